/*
 * Wraps a layout whose root is itself a RecyclerView with no child views to look up. bind checks
 * only that the view is non-null and stores that same view both as the root and as the public
 * field. Both inflate overloads route through bind.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;

import com.oplus.member.R;

public final class UcvipPortalMineFragmentRvCardRvBinding implements ViewBinding {
  @NonNull
  private final COUIRecyclerView rootView;

  @NonNull
  public final COUIRecyclerView ucvipPortalMineFragmentRvCardRv;

  @NonNull
  public static UcvipPortalMineFragmentRvCardRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvCardRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_card_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public COUIRecyclerView getRoot() {
    return rootView;
  }

  private UcvipPortalMineFragmentRvCardRvBinding(@NonNull COUIRecyclerView rootView,
      @NonNull COUIRecyclerView ucvipPortalMineFragmentRvCardRv) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentRvCardRv = ucvipPortalMineFragmentRvCardRv;
  }

  @NonNull
  public static UcvipPortalMineFragmentRvCardRvBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the child lookups, since the root itself is the
    // only view held.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view fills both constructor arguments, so getRoot and the public field return one
    // object. The casts throw ClassCastException if the view is not a COUIRecyclerView.
    return new UcvipPortalMineFragmentRvCardRvBinding((COUIRecyclerView) rootView,
        (COUIRecyclerView) rootView);
  }
}
