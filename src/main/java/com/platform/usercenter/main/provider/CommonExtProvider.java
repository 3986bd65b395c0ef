/*
 * ARouter-registered provider of shared app parameters. The resource ids, the fixed version number
 * and the app name come from this class directly. Region, open id, instant version, Wi-Fi SSID,
 * switch status, register id, upload and white-list refresh all forward straight to
 * CommonExtProviderHelper. init hands that helper the context together with the version converted
 * to text.
 */
package com.platform.usercenter.main.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.usercenter.cta.utils.UcCtaUtils;
import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.util.CommonExtProviderHelper;

import java.util.Map;

@Route(path = "/CommonBusiness/CommonExtProvider", name = "获取公共参数信息")
public class CommonExtProvider implements ICommonExtProvider {

    @Override
    public void init(Context context) {
        // Concatenating with an empty string turns the int into its decimal text, so 87407 becomes
        // "87407".
        CommonExtProviderHelper.INSTANCE.init(context,getAppVersion()+"");
    }

    @Override
    public int getSplashIconId() {
        return R.drawable.vip_ic_vip_splash_logo;
    }

    @Override
    public int getAppIconId() {
        return R.drawable.oplus_uc_launcher_icon;
    }

    @Override
    public int getAppVersion() {
        // Fixed value, so it changes only when this code changes.
        return 87407;
    }

    @Override
    public String getAppName() {
        return UcCtaUtils.getAppName();
    }

    public String getBuzRegion() {
        return CommonExtProviderHelper.INSTANCE.getBuzRegion();
    }

    @Override
    public String getOpenId() {
        return CommonExtProviderHelper.INSTANCE.getOpenId();
    }

    @Override
    public String instantVerson() {
        return CommonExtProviderHelper.INSTANCE.instantVerson();
    }

    @Override
    public String getWifiSsid() {
        return CommonExtProviderHelper.INSTANCE.getWifiSsid();
    }

    /**
     * The key is forwarded unchanged, so how an unknown or null key resolves is decided by the
     * helper.
     */
    public boolean getSwitchStatus(String key) {
        return CommonExtProviderHelper.INSTANCE.getSwitchStatus(key);
    }

    @Override
    public void upload(Map<String, String> allArgs) {
        CommonExtProviderHelper.INSTANCE.upload(allArgs);
    }

    @Override
    public String getRegisterID() {
        return CommonExtProviderHelper.INSTANCE.getRegisterID();
    }

    @Override
    public void refreshWhiteList() {
        CommonExtProviderHelper.INSTANCE.refreshWhiteList();
    }

}
