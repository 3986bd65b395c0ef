/*
 * Grants or withholds sensitive permissions based on the CTA provider found through ARouter. When
 * no provider is found, or its status is anything but 2, both methods grant at once. In basic mode
 * hasPermission reports false, and requestPermission shows the full consent guide and grants only
 * when the guide reports 1. The permission name is never consulted.
 */
package com.platform.usercenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcnetwork.safe.permission.ISensitivePermission;

/**
 * The member app's sensitive permissions follow the privacy consent: in basic-function mode
 * (CTA status 2) they are withheld until the user accepts the full consent guide.
 */
public class McSensitivePermissionImpl implements ISensitivePermission {

    private static final int CTA_BASIC_MODE = 2;
    private static final int GUIDE_ACCEPTED = 1;

    /**
     * A route that resolves to nothing, or to another type, gives null, which both methods then
     * treat as granted.
     */
    private static IPublicCtaProvider ctaProvider() {
        Object provider = ARouter.getInstance().build("/cta/provider").navigation();
        return provider instanceof IPublicCtaProvider ? (IPublicCtaProvider) provider : null;
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        IPublicCtaProvider provider = ctaProvider();
        // Status 0 or 1 gives true, and status 2 gives false.
        return provider == null || provider.getCtaStatus() != CTA_BASIC_MODE;
    }

    @Override
    public LiveData<PermissionResponse> requestPermission(FragmentActivity activity, String permission) {
        IPublicCtaProvider provider = ctaProvider();
        if (provider == null || provider.getCtaStatus() != CTA_BASIC_MODE) {
            return new MutableLiveData<>(new PermissionResponse(true));
        }
        MediatorLiveData<PermissionResponse> result = new MediatorLiveData<>();
        LiveData<Integer> guide = provider.showCtaFullGuideView(activity.getSupportFragmentManager());
        result.addSource(guide, status -> {
            // The source is removed before answering, so only the guide's first value counts. A
            // null status counts as refused.
            result.removeSource(guide);
            result.setValue(new PermissionResponse(status != null && status == GUIDE_ACCEPTED));
        });
        return result;
    }
}
