/*
 * Overseas implementation of the app-diff provider, registered with ARouter under
 * /AppDiff/Provider. init does nothing. jump2HeytapStore only shows a version-not-supported toast
 * and logs a warning.
 */
package com.platform.usercenter.diff.oversea;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.IAppDiffProvider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.CustomToast;

@Route(path = "/AppDiff/Provider", name = "DIFF对外接口")
public class AppDiffProviderImpl implements IAppDiffProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void jump2HeytapStore(Activity activity, String addToWishListUrl, Callback callback) {
        // The URL is not opened, and the callback is not invoked on this path.
        CustomToast.showToast(activity, activity.getResources().getString(R.string.diff_version_not_supported));
        McLogUtil.w("DiffProvider", "oversea AppDiffProviderImpl jump2HeytapStore");
    }
}
