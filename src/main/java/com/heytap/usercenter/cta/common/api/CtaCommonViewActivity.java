/*
 * Hosts the basic CTA dialog for an account. It fetches the dialog content from the provider at
 * "/ctaContent/cta_content", traces the page view, shows UcCta.showCtaView and then acts on the
 * result. A result of 0 schedules the app to exit after 300 ms. Any other result adds the account
 * id from the intent to a stored set, stores the privacy archives and finishes the activity.
 */
package com.heytap.usercenter.cta.common.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.heytap.usercenter.cta.UcCta;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyArchives;
import com.heytap.usercenter.cta.common.trace.TraceCtaCategory;
import com.heytap.usercenter.cta.common.trace.TraceCtaUpload;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.support.base.SimpleActivity;
import com.platform.usercenter.util.ActivityManager;

import java.util.HashSet;
import java.util.Set;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 展示CTA弹窗，同意后记录账号并保存隐私协议
 */
public class CtaCommonViewActivity extends SimpleActivity {
    private static final String ACCOUNT_ID = "encryptAccountId";
    /**
     * One shared runnable instance, posted with a delay when the user disagrees.
     */
    private static final Runnable EXIT_APP_RUNNABLE = ActivityManager::exit;

    /**
     * The encrypted account id travels as an intent extra and is read back only after the user
     * agrees.
     */
    public static void launch(Activity activity, String encryptAccountId) {
        Intent intent = new Intent(activity, CtaCommonViewActivity.class);
        intent.putExtra(ACCOUNT_ID, encryptAccountId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation result is cast and used without a null check.
        ICtaContentProvider ctaContentProvider = (ICtaContentProvider)
                ARouter.getInstance().build("/ctaContent/cta_content").navigation();
        TraceCtaUpload traceCtaUpload = new TraceCtaUpload();
        traceCtaUpload.traceCtaPage(TraceCtaCategory.CTAVIEW);
        new UcCta().showCtaView(getSupportFragmentManager(), ctaContentProvider.getCtaContent())
                .observe(this, state -> {
                    // Every result is traced before it is handled.
                    traceCtaUpload.traceCtaBtn(TraceCtaCategory.CTAVIEW, state);
                    // 0 表示不同意，延迟退出应用
                    if (state == 0) {
                        BackgroundExecutor.runOnWorkHandlerDelay(EXIT_APP_RUNNABLE, 300L);
                    } else {
                        // An empty set is the default when no account ids have been stored yet.
                        Set<String> storeSet = (Set<String>) BsSpHelper.getSpValue(McBaseApp.getContext(),
                                "cta_account_id_set", new HashSet<>(), Set.class);
                        // Adds to a copy, so the set read from preferences is not changed in place
                        // before the new set is written back.
                        final Set<String> newStoreSet = new HashSet<>(storeSet);
                        newStoreSet.add(getIntent().getStringExtra(ACCOUNT_ID));
                        BsSpHelper.setSpValue(McBaseApp.getContext(),
                                "cta_account_id_set", newStoreSet);
                        // Privacy archives are stored only after the account id has been recorded.
                        CtaPrivacyArchives ctaPrivacyArchives = new CtaPrivacyArchives();
                        ctaPrivacyArchives.storePrivacys();
                        finish();
                    }
                });
    }
}
