/*
 * Binds a layout whose whole content is a single TextView, so the root and the one public view
 * field are the same object. Callers either use an inflate overload, which builds the view and
 * hands it to bind, or call bind on a view inflated elsewhere; getRoot then returns that TextView
 * for placing in a hierarchy.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oplus.member.R;

public final class UcvipPortalItemColorSystemUpdateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView ucvipPortalItemColorSystemUpdate;

  private UcvipPortalItemColorSystemUpdateBinding(@NonNull TextView rootView,
      @NonNull TextView ucvipPortalItemColorSystemUpdate) {
    this.rootView = rootView;
    this.ucvipPortalItemColorSystemUpdate = ucvipPortalItemColorSystemUpdate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemColorSystemUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemColorSystemUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_item_color_system_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemColorSystemUpdateBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null argument is rejected here with
    // a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same TextView fills both fields; a root of any other type fails here with
    // ClassCastException.
    TextView ucvipPortalItemColorSystemUpdate = (TextView) rootView;

    return new UcvipPortalItemColorSystemUpdateBinding((TextView) rootView,
        ucvipPortalItemColorSystemUpdate);
  }
}
