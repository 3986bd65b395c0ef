/*
 * Kotlin three-argument function that opens a web page in a new fragment of the same class as the
 * current web fragment. The activity it needs comes from that class's Style annotation, falling
 * back to UcVipWebCompatActivity. The fragment is pushed onto the current host when the page is
 * not flagged main and the live activity is exactly that class with a fragment host. Otherwise
 * WebProRouter starts the fragment inside that activity class. The activity and fragment are held
 * weakly so this object does not keep them alive.
 */
package com.platform.usercenter.webview.data;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.heytap.webpro.annotation.Style;
import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.core.WebProRouter;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.webview.ui.BaseWebFragment;
import com.platform.usercenter.webview.ui.UcVipWebCompatActivity;

import kotlin.jvm.functions.Function3;

import java.lang.ref.WeakReference;

import kotlin.Unit;

/**
 * fragment 跳转函数
 */
@Keep
public class FragmentFunction implements Function3 {

    private static final String TAG = "FragmentFunction";
    private final WeakReference<FragmentActivity> mFragmentActivity;
    private final WeakReference<BaseWebFragment> mWebExtFragment;
    private final JsApiObject mJsApiObject;
    private final IJsApiCallback mIJsApiCallback;


    public FragmentFunction(FragmentActivity fragmentActivity, BaseWebFragment baseWebFragment, JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) {
        mFragmentActivity = new WeakReference<>(fragmentActivity);
        mWebExtFragment = new WeakReference<>(baseWebFragment);
        mJsApiObject = jsApiObject;
        mIJsApiCallback = iJsApiCallback;
    }

    @SuppressWarnings("unchecked")
    public final void invoke(Uri uri, String cancelDragType, Bundle args) {
        // New fragments reuse the runtime class of the current web fragment, so they share its
        // Style annotation.
        Class<? extends WebProFragment> targetClass = mWebExtFragment.get().getClass();
        Class<? extends FragmentActivity> activityClass = null;

        Style style = targetClass.getAnnotation(Style.class);
        if (style != null) {
            // Void.class means the annotation named no activity, which takes the same default as
            // having no annotation.
            if (Void.class != style.activity()) {
                activityClass = (Class<? extends FragmentActivity>) style.activity();
            } else {
                activityClass = UcVipWebCompatActivity.class;
            }
        } else {
            activityClass = UcVipWebCompatActivity.class;
        }

        // Reads the JS argument main, default false; true always sends navigation through the
        // router.
        boolean isMain = mJsApiObject.getBoolean("main", false);
        if (!isMain && mFragmentActivity.get() != null && fit(activityClass, mFragmentActivity.get())
                && mWebExtFragment.get().getFragmentHost() != null) {
            WebProFragment.Builder builder = new WebProFragment.Builder().addBundle(args).setUri(uri);
            builder.disableDarkModel();
            WebProFragment fragment = builder.build(mFragmentActivity.get(), targetClass);
            mWebExtFragment.get().getFragmentHost().push(fragment);
        } else {
            // need to find a fragment activity
            WebProRouter webProRouter = new WebProRouter();
            webProRouter.setUri(uri).addExt(args).setFragment(targetClass, activityClass).startUrl(mFragmentActivity.get());
        }
    }

    /**
     * Exact class match only: a subclass of the wanted activity does not count, which sends such
     * cases through the router.
     */
    private boolean fit(Class<? extends FragmentActivity> fragmentActivityClass, FragmentActivity host) {
        return fragmentActivityClass == host.getClass();
    }

    /**
     * Untyped entry point used by Kotlin callers; a failed cast or any navigation exception is
     * logged and Unit is still returned.
     */
    @Override
    public Object invoke(Object uri, Object cancelDragType, Object args) {
        try {
            invoke((Uri) uri, (String) cancelDragType, (Bundle) args);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return Unit.INSTANCE;
    }
}
