package model

/** What the SFX player shows: a background video, a foreground animation and a cover image shown until they play. */
class DataInfo(
    private val background: MediaSource,
    private val foreground: MediaSource,
    private val cover: String? = null
) {
    fun background() = background

    fun foreground() = foreground

    fun cover() = cover
}

/** One layer's media: its path (a local file or a URL) and the layer's settings. */
class MediaSource(private val path: String?, private val config: LayerConfig?) {
    fun path() = path
}

/** Settings of one layer of the SFX player. */
class LayerConfig
