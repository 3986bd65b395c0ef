package avatar

import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.http.api.AdApiService
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.protobuf.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs a page's account request by name on the store API: "getOpenAvatar" reads the signed-in
 * user's open profile (avatar, open id). Other names answer an error.
 */
object AvatarRequester {

    class Params(val openId: String?)

    fun request(method: String, params: Params, callback: ResultCallback) {
        if (method != "getOpenAvatar") {
            callback.onError(IllegalArgumentException("unknown request $method"))
            return
        }
        HTStoreFacade.getInstance().networkProxy
            .getApiService(AdApiService::class.java)
            .openAvatar
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<UserInfo>() {
                override fun onSuccess(userInfo: UserInfo?) = callback.onResult(userInfo)
                override fun onFailure(e: Throwable?) = callback.onError(e ?: IllegalStateException())
            })
    }
}
