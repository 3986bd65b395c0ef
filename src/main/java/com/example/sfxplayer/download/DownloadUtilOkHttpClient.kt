/*
 * Supplies a new OkHttpClient each time it is invoked, usable as a factory function.
 */
package com.example.sfxplayer.download

import okhttp3.OkHttpClient

object DownloadUtilOkHttpClient : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        return OkHttpClient()
    }
}
