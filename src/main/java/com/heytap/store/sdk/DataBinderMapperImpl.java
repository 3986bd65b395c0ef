/*
 * Maps this module's two layouts to their binding classes: each lookup must match both the layout
 * id and the root tag, and anything else gives null, or 0 from getLayoutId.
 */
package com.heytap.store.sdk;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.splash.databinding.HeytapStoreHomeActivityBindingImpl;
import com.heytap.store.splash.databinding.HeytapStoreSdkActionbarBindingImpl;
import com.oplus.member.R;

/**
 * The SDK module's mapper: its two binding layouts, the SDK home activity and the SDK action bar
 * (a merge layout, bound from its roots).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String HOME_ACTIVITY_TAG = "layout/heytap_store_home_activity_0";
  private static final String ACTIONBAR_TAG = "layout/heytap_store_sdk_actionbar_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A view of this layout without the matching tag is not bound.
    if (layoutId == R.layout.heytap_store_home_activity && HOME_ACTIVITY_TAG.equals(view.getTag())) {
      return new HeytapStoreHomeActivityBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The action bar is bound from several roots; its tag is read from the first, and an empty
    // array gives null.
    if (layoutId == R.layout.heytap_store_sdk_actionbar && views.length > 0 && ACTIONBAR_TAG.equals(views[0].getTag())) {
      return new HeytapStoreSdkActionbarBindingImpl(component, views);
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (HOME_ACTIVITY_TAG.equals(tag)) {
      return R.layout.heytap_store_home_activity;
    }
    // Any unknown tag gives 0.
    return ACTIONBAR_TAG.equals(tag) ? R.layout.heytap_store_sdk_actionbar : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only binding id 0 has a name, "_all"; every other id gives null.
    return localId == 0 ? "_all" : null;
  }
}
