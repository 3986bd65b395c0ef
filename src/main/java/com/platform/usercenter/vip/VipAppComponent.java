/*
 * Runs as a ContentProvider, so it is created with the app process. onCreate subscribes to account
 * login and logout events to bind or unbind the push id. call() lets a caller sync CTA status and
 * returns an is_receive flag. Query, getType, insert, delete and update all throw
 * IllegalStateException. Push binding goes through an IVipProvider looked up by ARouter path.
 */
package com.platform.usercenter.vip;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.vip.sdk.storage.BsSpHelper;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.UserCenter_portal.GeneratedRegister;
import com.platform.usercenter.api.iprovider.IInnerCtaProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.thread.BackgroundExecutor;
import com.platform.usercenter.vip.utils.VipCtaUtils;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipAppComponent extends ContentProvider {
    private static final String TAG = "VipAppComponent";
    private static final String EXCEPTION_NOT_ALLOWED = "Not allowed.";

    private static final String SYNC_DATA_METHOD = "sync_data_method";
    //cta passed status
    private static final String CTA_STATUS = "cta_status";
    //is show icon
    private static final String ICON_SHOW = "icon_show";

    /**
     * Static entry that initialises the two generated registers without needing a provider
     * instance.
     */
    public static void initInForeground() {
        GeneratedRegister.init();
        com.platform.usercenter.memberWebview.GeneratedRegister.init();

    }

    private void registerAccountBus() {
        //账号的登出登录的通知
        LiveEventBus.get("usercenter_account_logout_event", Boolean.class).observeForever(aBoolean -> unbindPushId());
        LiveEventBus.get("usercenter_account_login_event", Boolean.class).observeForever(aBoolean -> bindPushId());
    }

    /**
     * 同步CTA状态：需为SYNC_DATA_METHOD、exBean不为空、CTA provider存在，且本地未同步过
     */
    private void syncCtaIfNeed(@NonNull String method, @Nullable Bundle exBean, Bundle bundle) {
        IInnerCtaProvider ctaInnerProvider = VipCtaUtils.getCtaInnerProvider();
        if (SYNC_DATA_METHOD.equals(method) && exBean != null && ctaInnerProvider != null) {
            // is_synced makes the sync one-shot: once it is stored true, later calls with
            // cta_status true only report is_receive.
            boolean isSynced = (Boolean) BsSpHelper.getSpValue(getContext(), "is_synced", Boolean.FALSE, Boolean.TYPE);
            if (exBean.getBoolean(CTA_STATUS, false) && !isSynced) {
                UCLogUtil.i(TAG, "update cta status true");
                BsSpHelper.setSpValue(getContext(), "is_synced", Boolean.TRUE);
                // forcePassCta and the push bind run only when no cta_status key is stored
                // locally; the is_synced flag is set either way.
                if (!BsSpHelper.contains(getContext(), CTA_STATUS)) {
                    ctaInnerProvider.forcePassCta();
                    bindPushId();
                }
            }
            // is_receive reports whether the request was accepted: the right method, a non-null
            // bundle and a present CTA provider. It does not report whether anything changed.
            bundle.putBoolean("is_receive", true);
        } else {
            bundle.putBoolean("is_receive", false);
        }
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @NonNull String arg, @Nullable String extra, @Nullable Bundle exBean) {
        Bundle bundle = new Bundle();
        UCLogUtil.i(TAG, "sync status");
        syncCtaIfNeed(method, exBean, bundle);
        return bundle;
    }

    /**
     * 延迟1秒绑定推送
     */
    private void bindPushId() {
        BackgroundExecutor.getMainHandler().postDelayed(() -> {
            // The provider is resolved when the delayed task runs, one second after posting; a
            // null result skips binding.
            IVipProvider provider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
            if (provider != null) {
                provider.bindPushId(getContext());
            }
        }, 1000);
    }

    private void unbindPushId() {
        IVipProvider provider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        if (provider != null) {
            provider.unbindPushId();
        }
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded.
        registerAccountBus();
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        throw new IllegalStateException(EXCEPTION_NOT_ALLOWED);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        throw new IllegalStateException(EXCEPTION_NOT_ALLOWED);
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        throw new IllegalStateException(EXCEPTION_NOT_ALLOWED);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new IllegalStateException(EXCEPTION_NOT_ALLOWED);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new IllegalStateException(EXCEPTION_NOT_ALLOWED);
    }
}
