package com.platform.usercenter.vip.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.support.base.SimpleActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @Description 透明中转activity，弹CTA协议
 */
public class StoreTransparentActivity extends SimpleActivity {

  /**
   * Only one callback is held at a time. A later setResult replaces it, and onDestroy clears it
   * unless the screen is recreated for a configuration change.
   */
  private static CtaResult ctaResult;

  /**
   * Must be set before startActivity, or the result is dropped and the screen just closes.
   */
  public static void setResult(CtaResult ctaResult1) {
    ctaResult = ctaResult1;
  }

  public static void startActivity(Activity activity) {
    activity.startActivity(new Intent(activity, StoreTransparentActivity.class));
  }

  public interface CtaResult {

    void onResult(Integer code);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    IPublicCtaProvider provider = (IPublicCtaProvider) ARouter.getInstance()
        .build("/cta/provider").navigation();
    // Without the CTA provider the screen closes and no callback is made.
    if (provider == null) {
      this.finish();
      return;
    }
    // 弹CTA协议，完成之后回调
    provider.showCtaFullGuideView(getSupportFragmentManager())
        .observe(StoreTransparentActivity.this, code -> {
              // Only code 1 reaches the callback. Any other code just closes this screen.
              if (code == 1) {
                if (ctaResult == null) {
                  this.finish();
                  return;
                }
                ctaResult.onResult(code);
              }
              this.finish();
            }
        );

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the static callback so it does not keep the caller alive after this screen is gone;
    // across a configuration change it stays for the recreated screen.
    if (!isChangingConfigurations()) {
      setResult(null);
    }
  }

}
