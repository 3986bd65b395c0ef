/*
 * Routed activity for the device-management page: it initializes VipInject with the application
 * context, inflates its device layout and gives its decor view the theme's card-background color.
 */
package com.platform.usercenter.vip.ui.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.tech.support.visit.annotation.VisitPage;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.vip.core.VipInject;

import com.garberex.appcompat.contextutil.COUIContextUtil;

/**
 * @Description 登录的设备列表
 */
@Route(path = "/vip/vip_device_activity", name = "设备管理页")
@VisitPage(ignore = true)
public class VipDeviceActivity extends BaseActivity {

  /**
   * Any Context works as the starter, since the explicit intent only needs it for the package.
   */
  public static void startActivity(Context activity) {
    activity.startActivity(new Intent(activity, VipDeviceActivity.class));
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before inflation, so VipInject's setup is in place before the layout's views are
    // created.
    VipInject.init(McBaseApp.getContext());
    setContentView(
        getLayoutInflater().inflate(R.layout.ucvip_portal_activity_vip_device_main, null, false));
  }

  @Override
  public int getDecorViewBgColor() {
    // The color is resolved from the current theme attribute, so it follows the active theme.
    return COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard);
  }
}
