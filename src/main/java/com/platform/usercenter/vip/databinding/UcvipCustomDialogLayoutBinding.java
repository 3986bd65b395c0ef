/*
 * Binds a layout whose root is itself a DialogRecyclerView, with no child lookups. bind rejects a
 * null view, casts it, and stores the same object as both the root and the public field. inflate
 * builds the layout from its resource and passes that root to bind.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oplus.member.R;
import com.platform.usercenter.vip.ui.widget.DialogRecyclerView;

public final class UcvipCustomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final DialogRecyclerView rootView;

  /**
   * Same object as rootView, since no separate lookup is done. Both references always point to one
   * view.
   */
  @NonNull
  public final DialogRecyclerView ucvipPortalCustomDialogLayoutName;

  private UcvipCustomDialogLayoutBinding(@NonNull DialogRecyclerView rootView,
      @NonNull DialogRecyclerView ucvipPortalCustomDialogLayoutName) {
    this.rootView = rootView;
    this.ucvipPortalCustomDialogLayoutName = ucvipPortalCustomDialogLayoutName;
  }

  @Override
  @NonNull
  public DialogRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipCustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipCustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_custom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipCustomDialogLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a DialogRecyclerView. The null check above runs
    // first, so a null argument fails with the message rootView instead.
    DialogRecyclerView ucvipPortalCustomDialogLayoutName = (DialogRecyclerView) rootView;

    return new UcvipCustomDialogLayoutBinding((DialogRecyclerView) rootView, ucvipPortalCustomDialogLayoutName);
  }
}
