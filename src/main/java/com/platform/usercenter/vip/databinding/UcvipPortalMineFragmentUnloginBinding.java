/*
 * Binds the not-logged-in layout, a LinearLayout root that holds one required button. Either
 * inflate overload inflates the layout and calls bind. bind creates an instance only once the
 * button is found, so the button field is never null.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.member.R;

public final class UcvipPortalMineFragmentUnloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final COUIButton unLoginButton;

  private UcvipPortalMineFragmentUnloginBinding(@NonNull LinearLayout rootView,
      @NonNull COUIButton unLoginButton) {
    this.rootView = rootView;
    this.unLoginButton = unLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMineFragmentUnloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentUnloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root rather than parent. parent only
    // provides layout params unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_unlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMineFragmentUnloginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // There is one lookup, so any failure reports the button's id. The error path uses
    // getResourceName to put the id's full resource name in the NullPointerException message.
    missingId: {
      id = R.id.unLogin_button;
      COUIButton unLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (unLoginButton == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after the button is found, and throws
      // ClassCastException if the root is another type.
      return new UcvipPortalMineFragmentUnloginBinding((LinearLayout) rootView, unLoginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
