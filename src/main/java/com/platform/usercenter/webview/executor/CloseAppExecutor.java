/*
 * Handles the web call "h5CloseApp" by finishing the hosting activity together with the activities
 * below it in its task affinity, then ending the process. exitApp finishes the activities first
 * and schedules System.exit(0) on a background work handler 300 ms later, so the finish requests
 * can be processed before the process dies. Success is reported to the page immediately.
 */
package com.platform.usercenter.webview.executor;

import android.app.Activity;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;

import org.json.JSONException;

@JsApi(method = "h5CloseApp", product = "vip")
@Keep
@SecurityExecutor(score = 1)
public class CloseAppExecutor extends MwsBaseExecutor {
    /**
     * One shared runnable is reused for every scheduled exit.
     */
    private static final Runnable EXIT_APP_RUNNABLE = () -> {
        exitProcess();
    };

    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) throws JSONException, IllegalArgumentException {
        if (iJsApiFragment != null && iJsApiFragment.getActivity() != null) {
            exitApp(iJsApiFragment.getActivity());
        }
        // Sent even when there is no fragment or activity; in that case exitApp is not called and
        // the process keeps running.
        invokeSuccess(iJsApiCallback);
    }

    /**
     * 退出当前应用进程
     */
    public static void exitApp(Activity activity) {
        // With a null activity only the delayed process exit is scheduled.
        if (null != activity) {
            activity.finishAffinity();
        }
        BackgroundExecutor.runOnWorkHandlerDelay(EXIT_APP_RUNNABLE, 300L);
    }

    private static void exitProcess() {
        System.exit(0);
    }

}
