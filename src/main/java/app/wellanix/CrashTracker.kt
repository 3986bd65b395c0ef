/*
 * Sets up crash reporting for the tracking library. init hands a CrashRecorder to a_2.b, a
 * TrackModuleConfig to the instance from TrackApi.r.k(), and a TrackSelfFilter to the result of
 * e_2.a. CrashRecorder sends each crash entity to its module's TrackApi as a preset app-crash
 * event and then logs it.
 */
package app.wellanix

import com.oplus.nearx.track.TrackApi
import com.oplus.nearx.track.e_2
import com.oplus.nearx.track.internal.common.content.GlobalConfigHelper
import com.oplus.nearx.track.internal.utils.PhoneMsgUtil
import com.oplus.nearx.track.internal.utils.TrackParseUtil
import com.oplus.nearx.track.internal.utils.s_2
import com.oplus.nearx.track.a_2
import com.oplus.nearx.track.b
import org.json.JSONObject

object CrashTracker {

    fun init() {
        a_2.b(CrashRecorder())
        val trackApiImpl = TrackApi.r.k()
        // A null result from k() also makes this test true, but the safe call then skips I, so
        // configuration happens only for an existing instance whose t() is null.
        if (trackApiImpl?.t() == null) {
            trackApiImpl?.I(TrackModuleConfig())
        }
        e_2.a(GlobalConfigHelper.a.c(), 30388L)
            .c(TrackSelfFilter())
    }

    private class CrashRecorder : a_2() {
        override fun a(trackEntity: t5.b): Boolean {
            TrackApi.r.j(trackEntity.moduleId).O(
                "\$preset_event",
                "\$app_crash",
                JSONObject().also { TrackParseUtil.a.e(trackEntity, it) }
            )
            s_2.e().b("TrackCrash", "recordException----->${trackEntity.exception}")
            return true
        }

    }

    private class TrackModuleConfig : b {
        override fun getModuleVersion(): String = PhoneMsgUtil.a.y().toString()
        override fun filter(thread: Thread?, throwable: Throwable?): Boolean = true
        override fun getKvProperties(): i6.b? = null
    }

    // Only accepts crashes whose stack trace comes from the track SDK itself.
    private class TrackSelfFilter : b {
        /**
         * This is a substring match over the full trace text, so any mention of the library's
         * package anywhere in it passes.
         */
        override fun filter(t: Thread, e: Throwable): Boolean {
            val stackTrace = s_2.f(e)
            return stackTrace.contains("com.oplus.nearx.track")
        }

        override fun getModuleVersion(): String = "3.4.31.2"
        override fun getKvProperties(): i6.b? = null
    }
}
