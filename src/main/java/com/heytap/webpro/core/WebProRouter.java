package com.heytap.webpro.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.heytap.webpro.WebProManager;

/**
 * Opens a web page: the router interceptors WebProManager holds may take the address over, else
 * the activity class starts and shows the fragment class with the page.
 */
public class WebProRouter {
    private Uri uri;
    private final Bundle ext = new Bundle();
    private int flags;
    private Class<? extends Fragment> fragmentClass = WebProFragment.class;
    private Class<? extends Activity> activityClass = WebProActivity.class;

    public WebProRouter setUrl(String url) {
        this.uri = url == null ? null : Uri.parse(url);
        return this;
    }

    public WebProRouter setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public WebProRouter addExt(Bundle bundle) {
        if (bundle != null) {
            ext.putAll(bundle);
        }
        return this;
    }

    public WebProRouter addFlag(int flag) {
        flags |= flag;
        return this;
    }

    public WebProRouter setFragment(Class<? extends Fragment> fragmentClass, Class<? extends Activity> activityClass) {
        this.fragmentClass = fragmentClass;
        this.activityClass = activityClass;
        return this;
    }

    /** True when the page opened (or an interceptor took it); false without an address or context. */
    public boolean startUrl(Context context) {
        if (context == null || uri == null) {
            return false;
        }
        String url = uri.toString();
        if (WebProManager.getInstance().getRouterInterceptor().intercept(context, new RouterData(url))) {
            return true;
        }
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(WebProActivity.EXTRA_FRAGMENT, fragmentClass.getName());
        intent.putExtra(WebProActivity.EXTRA_URI, uri);
        intent.putExtra("url", url);
        intent.putExtra(WebProActivity.EXTRA_EXT_BUNDLE, new Bundle(ext));
        intent.addFlags(flags);
        context.startActivity(intent);
        return true;
    }
}
