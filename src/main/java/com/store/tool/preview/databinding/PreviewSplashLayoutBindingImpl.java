package com.store.tool.preview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.member.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PreviewSplashLayoutBindingImpl extends PreviewSplashLayoutBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ad_button, 1);
    sViewsWithIds.put(R.id.ad_layout, 2);
    sViewsWithIds.put(R.id.ad_layout_animation, 3);
    sViewsWithIds.put(R.id.ad_text, 4);
    sViewsWithIds.put(R.id.ad_text_animation, 5);
    sViewsWithIds.put(R.id.ad_tips_tv, 6);
    sViewsWithIds.put(R.id.splash_count_down, 7);
    sViewsWithIds.put(R.id.splash_img_view, 8);
    sViewsWithIds.put(R.id.splash_logo_view, 9);
    sViewsWithIds.put(R.id.splash_video_view, 10);
  }

  public PreviewSplashLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private PreviewSplashLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LottieAnimationView) bindings[1], (FrameLayout) bindings[2],
        (FrameLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6],
        (TextView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (TXCloudVideoView) bindings[10]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
