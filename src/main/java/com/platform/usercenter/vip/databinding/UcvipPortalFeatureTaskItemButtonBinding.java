/*
 * Binds two COUIButton references to a layout whose views are merged into a container the caller
 * supplies. Its only inflate overload takes a required parent: it inflates the layout into parent
 * and then binds parent itself. After inflate, getRoot therefore returns the caller's container,
 * not a view from the layout. bind also accepts any view under which both button ids can be found.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.member.R;

@SuppressWarnings("all")
public final class UcvipPortalFeatureTaskItemButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final COUIButton btnLight;

  @NonNull
  public final COUIButton btnNormal;

  private UcvipPortalFeatureTaskItemButtonBinding(@NonNull View rootView,
      @NonNull COUIButton btnLight, @NonNull COUIButton btnNormal) {
    // rootView is whichever view was passed to bind; after inflate it is the caller's parent
    // container.
    this.rootView = rootView;
    this.btnLight = btnLight;
    this.btnNormal = btnNormal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalFeatureTaskItemButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_light;
      COUIButton btnLight = ViewBindings.findChildViewById(rootView, id);
      if (btnLight == null) {
        break missingId;
      }

      id = R.id.btn_normal;
      COUIButton btnNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnNormal == null) {
        break missingId;
      }

      // No cast is applied, so any container holding both buttons can serve as the root.
      return new UcvipPortalFeatureTaskItemButtonBinding(rootView, btnLight, btnNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate and merge this layout hierarchy into {@code parent}.
   */
  @NonNull
  public static UcvipPortalFeatureTaskItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // If a caller ignores the annotation and passes null, this throws a NullPointerException with
    // the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent, so
    // bind(parent) can find both buttons among parent's descendants.
    inflater.inflate(R.layout.ucvip_portal_feature_task_item_button, parent);
    return bind(parent);
  }
}
