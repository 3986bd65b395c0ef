/*
 * Opens credit web pages by type, looking up each page's link in a config list that is cached as
 * JSON in SharedPreferences and refreshed from the advert config endpoint. jumpStoreWeb reads the
 * cache first. On a miss, it fetches the config, saves the first entry's details, then reads the
 * cache again in onComplete and opens the link through LinkInfo. On a hit, it opens the cached
 * link and, once per process, triggers a background refresh. It also fetches sign-in info and
 * passes on the raw JSON, or a serialized error response, through LiveData.
 */
package com.heytap.store.sdk.jfstore.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.heytap.store.base.facade.HTStoreFacade;
import com.heytap.store.platform.tools.GsonUtils;
import com.heytap.store.platform.tools.LogUtils;
import com.heytap.store.platform.tools.SPUtils;
import com.heytap.store.sdk.jfstore.api.ServerApiService;
import com.heytap.store.sdk.jfstore.response.ConfigDateBean;
import com.heytap.store.sdk.jfstore.response.ConfigDetailBean;
import com.heytap.store.sdk.jfstore.response.CreditResponse;
import com.oppo.store.webview.jfstore.linkinfo.LinkInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class CreditAgentWrapper {
    private static final String TAG = "CreditAgentWrapper";

    /**
     * Config code substituted into the {code} path of getConfigForCode.
     */
    private static final String CONFIG_CODE_URL = "027400";

    private static final String SP_JUMP_CACHE_KEY = "SP_JUMP_CACHE_KEY";

    /**
     * Static, so it is shared by all instances; once the first cache hit sets it, it stays set,
     * which limits background refreshes to one per process.
     */
    private static AtomicBoolean upOnlineDataOnce = new AtomicBoolean();

    private enum CREDIT_JUMP_TYPE{
        /**
         * Each key is matched case-insensitively against a config entry's title; NONE is only
         * passed by the background refresh.
         */
        NONE("none"),SIGN("creditsign_page"), CREDIT_STORE("credit_store"), CREDIT_HISTORY("credit_history"), MEMBER_PAGE("member_page"), CREDIT_INSTRUCTIONS("credit_Instructions");
        private final String key;

        CREDIT_JUMP_TYPE(String key) {
            this.key = key;
        }

        static String keyOf(CREDIT_JUMP_TYPE type){
            return type.key;
        }

        public String getKey(){
            return key;
        }
    }

    /**
     * 获取线上的数据保存
     */
    public void jumpByHttpApi(final Context context, final CREDIT_JUMP_TYPE type){
        HTStoreFacade.Companion.getInstance().getNetworkProxy().getApiService(com.heytap.store.sdk.jfstore.api.ServerApiService.class, "")
                .getConfigForCode(CONFIG_CODE_URL)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreditResponse<List<ConfigDateBean>>>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CreditResponse<List<ConfigDateBean>>  response) {
                        // Any failure here, such as null data or an empty list making get(0)
                        // throw, is logged and leaves the cache unchanged.
                        try{
                            if(response != null && response.code == 200){
                                saveListDataToSp(response.getData().get(0).getDetails());
                            }
                        }catch (Exception e){
                            LogUtils.INSTANCE.e(e.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onComplete() {
                        //跳转
                        List<ConfigDetailBean> datas = getListDataFromSp();
                        String url = getLinkByData(datas, type);
                        if(!TextUtils.isEmpty(url)) {
                            jumpStoreWebByUrl(context, url);
                        }

                    }
                });
    }

    /**
     * Returns the link of the first entry whose title equals the type's key ignoring case:
     * CREDIT_INSTRUCTIONS, with key credit_Instructions, matches a title of credit_instructions.
     * It returns an empty string when the list is null or empty, when nothing matches, or when an
     * exception is logged.
     */
    public String getLinkByData(List<ConfigDetailBean> datas, CREDIT_JUMP_TYPE type){
        String url = "";
        try{
            if(datas != null && datas.size() != 0) {
                for (ConfigDetailBean bean : datas) {
                    if (CREDIT_JUMP_TYPE.keyOf(type).equalsIgnoreCase(bean.getTitle())) {
                        url = bean.getLink();
                        break;
                    }
                }
            }
        }catch (Exception e){
            LogUtils.INSTANCE.e(e.toString());
        }
        return url;
    }

    /**
     * 跳转webview
     */
    public void jumpStoreWeb(Context context, CREDIT_JUMP_TYPE type){
            //先获取SP缓存数据
            List<ConfigDetailBean> datas = getListDataFromSp();
            //跳转
            String url = getLinkByData(datas, type);
            // A miss defers the jump to jumpByHttpApi, which opens the page only after the fetched
            // config has been cached.
            if(TextUtils.isEmpty(url)){
                jumpByHttpApi(context, type);
            } else{
                jumpStoreWebByUrl(context, url);
                //异步更新SP数据
                if(upOnlineDataOnce.compareAndSet(false, true)){
                    jumpByHttpApi(context, CREDIT_JUMP_TYPE.NONE);
                }
            }
    }

    /**
     * 交给组件跳转
     */
    public boolean jumpStoreWebByUrl(Context context, String url){
        // Returns whether LinkInfo opened the deeplink; the callers in this class ignore the
        // result.
        return LinkInfo.Companion.openDeeplink(context, url);
    }

    /**
     * 用Sp缓存配置，用户的积分跳转
     */
    public void saveListDataToSp(List<ConfigDetailBean> datas){
        try{
            // Null or empty lists are skipped, so an empty config response never wipes the
            // existing cache.
            if(datas != null && datas.size() != 0){
                SPUtils.INSTANCE.putString(SP_JUMP_CACHE_KEY, GsonUtils.INSTANCE.toJsonString(datas));
            }
        }catch (Exception e){
            LogUtils.INSTANCE.e(e.toString());
        }
    }

    public List<ConfigDetailBean> getListDataFromSp(){
        try{
            String json = SPUtils.INSTANCE.getString(SP_JUMP_CACHE_KEY, "");
            // Returns null, not an empty list, when nothing is cached or parsing fails;
            // getLinkByData treats null as no link.
            if(TextUtils.isEmpty(json)){
                return null;
            }
            return GsonUtils.INSTANCE.fromJson(json,new TypeToken<List<ConfigDetailBean>>() {}.getType());
        }catch (Exception e){
            LogUtils.INSTANCE.e(e.toString());
        }
        return null;
    }

    public LiveData<String> getSignInfo(Context context) {
        final MutableLiveData<String> retLiveData = new MutableLiveData<>();
        HTStoreFacade.Companion.getInstance().getNetworkProxy().getApiService(com.heytap.store.sdk.jfstore.api.ServerApiService.class, "")
                .getSignInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>(){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Posts the body unparsed; parsing into CreditResponse is left to the
                        // caller.
                        retLiveData.postValue(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CreditResponse<Object> creditResponse = new CreditResponse<>();
                        // Errors are posted on the same LiveData as successes, as JSON carrying
                        // this code and the throwable's message, so observers can tell them apart
                        // only by the code.
                        creditResponse.code = 986001;
                        creditResponse.message = e.getMessage();
                        retLiveData.postValue(GsonUtils.INSTANCE.toJsonString(creditResponse));
                        LogUtils.INSTANCE.e("getSignInfo", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return retLiveData;
    }

    /**
     * 启动积分明细页
     */
    public boolean startCreditHistoryActivity(Context context, @Nullable Bundle bundle){
        // Always returns true, because the page opens asynchronously or not at all and no outcome
        // is known here.
        jumpStoreWeb(context, CREDIT_JUMP_TYPE.CREDIT_HISTORY);
        return true;
    }

    /**
     * 启动积分说明页
     */
    public boolean startCreditInstructionsActivity(Context context, @Nullable Bundle bundle){
        jumpStoreWeb(context, CREDIT_JUMP_TYPE.CREDIT_INSTRUCTIONS);
        return true;
    }

    /**
     * 启动积分商城
     */
    public boolean startCreditMarketActivity(Context context, @Nullable Bundle bundle){
        jumpStoreWeb(context, CREDIT_JUMP_TYPE.CREDIT_STORE);
        return true;
    }

    /**
     * 启动签到页
     */
    public boolean startCreditSignActivity(Context context, @Nullable Bundle bundle){
        jumpStoreWeb(context, CREDIT_JUMP_TYPE.SIGN);
        return true;
    }

    /**
     * 启动会员主页
     */
    public boolean startMemberActivity(Context context, @Nullable Bundle bundle){
        jumpStoreWeb(context, CREDIT_JUMP_TYPE.MEMBER_PAGE);
        return true;
    }
}
