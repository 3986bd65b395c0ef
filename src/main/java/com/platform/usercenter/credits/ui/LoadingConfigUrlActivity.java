/*
 * A loading screen started through openActivity with a key and an optional bundle. It asks for the
 * server's configuration, then reads the address stored under the key from the local cache. It
 * opens the market on that address only when the request succeeded and the address isn't empty,
 * and closes itself once the request ends.
 */
package com.platform.usercenter.credits.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.platform.usercenter.credits.sdk.CreditNetWrapper;
import com.platform.usercenter.credits.util.CreditJumpHelper;
import com.platform.usercenter.credits.util.CreditSpHelper;
import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * Shown while the credits pages' addresses are fetched from the server (none is cached yet): then
 * opens the market on the address under the given key, or closes when there is none.
 */
public class LoadingConfigUrlActivity extends AppCompatActivity {

    private static final String EXTRA_KEY = "extra_config_url_key";
    private static final String EXTRA_BUNDLE = "extra_config_url_bundle";

    public static void openActivity(Context context, String key, Bundle bundle) {
        Intent intent = new Intent(context, LoadingConfigUrlActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        // From a context that isn't an Activity, startActivity throws unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        String key = getIntent().getStringExtra(EXTRA_KEY);
        Bundle extras = getIntent().getBundleExtra(EXTRA_BUNDLE);
        new CreditNetWrapper().getServerConfig().observe(this, resource -> {
            // Only a finished request, success or error, goes on.
            if (!Resource.isSuccessed(resource.status) && !Resource.isError(resource.status)) {
                return;
            }
            // Read from the cache after the request, not from the reply.
            String url = CreditSpHelper.getConfigCacheUrl(this, key);
            if (Resource.isSuccessed(resource.status) && !TextUtils.isEmpty(url)) {
                // The caller's bundle carries the address under "url"; a new one is used when none
                // was passed.
                Bundle bundle = extras == null ? new Bundle() : extras;
                bundle.putString("url", url);
                CreditJumpHelper.deeplinkUserCentMarker(this, bundle);
            }
            finish();
        });
    }
}
