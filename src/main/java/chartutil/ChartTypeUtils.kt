package chartutil

/**
 * How the usage chart's x marks are laid out (ChartMarkXView): types 0 and 1 spread or centre the
 * marks, 4000001 spaces them by their measured widths. The type follows the version of the
 * well-being app that gave the data.
 */
object ChartTypeUtils {
    /** The first well-being app version whose charts space their x marks by width. */
    private const val SPACED_MARKS_VERSION = 4000001

    /** Typed mark layouts are on: the marks are laid out by [resolveType]'s type. */
    @JvmStatic
    fun isEnabled(): Boolean = true

    /** Centred marks (1) before [SPACED_MARKS_VERSION], width-spaced marks (that version) from it on. */
    @JvmStatic
    fun resolveType(wellBeingApkVersion: Int): Int =
        if (isEnabled() && wellBeingApkVersion >= SPACED_MARKS_VERSION) SPACED_MARKS_VERSION else 1
}
