/*
 * Tries to swap a ShareBean's url for a short link before sharing, then returns the bean to
 * ShareModel.shareAfterGetShortLink on every path. Thread and video links on the listed hosts skip
 * the network entirely. Other urls are sent as a JSON request through ShareNetApi. Only a
 * non-empty first result sets shortUrl; an empty result or a failure passes the bean on unchanged.
 */
package com.heytap.store.platform.share

import com.google.gson.Gson
import com.heytap.network.RetrofitManager
import com.heytap.store.platform.share.api.ShareNetApi
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.share.bean.SortLinkReq
import com.heytap.store.platform.share.bean.SortLinkReqParam
import com.heytap.store.platform.tools.request
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object SortLinkUtils {

    fun getShortUrl(model: ShareModel, shareBean: ShareBean) {
        //如果当前url是帖子或视频的链接，就不转换短链接
        if (shareBean.url?.startsWith("https://www.community.example/shop/thread-") == true ||
            shareBean.url?.startsWith("https://bbs.forum.example/shop/thread-") == true ||
            shareBean.url?.startsWith("https://pre.community.example/shop/thread-") == true ||
            shareBean.url?.startsWith("https://bbs.forum.example/shop/video-") == true ||
            shareBean.url?.startsWith("https://www.community.example/shop/video-") == true ||
            shareBean.url?.startsWith("https://pre.community.example/shop/video-") == true ) {
            // Hands the bean back at once, with no request made.
            model.shareAfterGetShortLink(shareBean)
        } else {
            val list = ArrayList<SortLinkReqParam>()
            // A null url is sent as an empty string. With one param in the list, only the first
            // result is used.
            list.add(SortLinkReqParam(shareBean.url ?: "", shareBean.title))
            val sortLinkReq = SortLinkReq("shorturl.getShortUrlByLonUrl", list)
            val gson = Gson()
            val json = gson.toJson(sortLinkReq)
            val requestBody: RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
            val shopHttpApi = RetrofitManager.getApiService(ShareNetApi::class.java)
            // Both success and failure call shareAfterGetShortLink exactly once, so the caller
            // always continues sharing.
            request(shopHttpApi.getShortUrl(requestBody), successBlock = {
                val shortUrl = it.data?.getOrNull(0)?.shortUrl
                if (shortUrl.isNullOrEmpty()) {
                    model.shareAfterGetShortLink(shareBean)
                } else {
                    // shortUrl is set only when the response has a non-empty value; otherwise it
                    // is left as it was.
                    shareBean.shortUrl = shortUrl
                    model.shareAfterGetShortLink(shareBean)
                }

            }, failureBlock = {
                model.shareAfterGetShortLink(shareBean)
            })
        }


    }
}
