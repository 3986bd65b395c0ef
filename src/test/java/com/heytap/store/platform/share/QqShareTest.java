package com.heytap.store.platform.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.heytap.store.platform.share.bean.ShareBean;
import com.heytap.store.platform.tools.ContextGetterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A share to QQ goes through the QQ SDK's wrapper; with QQ's package present but no QQ screen to take
 * the share, the caller hears that it failed.
 */
@RunWith(RobolectricTestRunner.class)
public class QqShareTest {

    @Test
    public void qqShareAnswersTheCaller() {
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication()); // as the store's start does
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        List<Integer> results = new ArrayList<>();
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle("Title");
        shareBean.setUrl("https://site01.example/page");
        shareBean.setShareResultCallback((result, msg, platform) -> results.add(result));

        boolean started = new ShareModel(activity).share(ShareModel.TAG_QQ, shareBean);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(started);
        assertEquals(List.of(ShareModel.SHARE_FAIL), results);
    }
}
