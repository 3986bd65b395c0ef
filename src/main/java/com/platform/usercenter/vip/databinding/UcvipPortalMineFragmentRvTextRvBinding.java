/*
 * Binds a layout whose root is itself the recycler view, so no child lookup is needed. bind casts
 * the given root and stores it both as the root and as the only public field, and both inflate
 * paths end in bind.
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

public final class UcvipPortalMineFragmentRvTextRvBinding implements ViewBinding {
  @NonNull
  private final COUIRecyclerView rootView;

  @NonNull
  public final COUIRecyclerView ucvipPortalMineFragmentRvTextRv;

  private UcvipPortalMineFragmentRvTextRvBinding(@NonNull COUIRecyclerView rootView,
      @NonNull COUIRecyclerView ucvipPortalMineFragmentRvTextRv) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentRvTextRv = ucvipPortalMineFragmentRvTextRv;
  }

  @Override
  @NonNull
  public COUIRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMineFragmentRvTextRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvTextRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_text_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvTextRvBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this guard a null root would give a binding that
    // holds null. Here it fails at once with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not this recycler view type. The same reference
    // fills both fields, so getRoot and the public field return one object.
    COUIRecyclerView ucvipPortalMineFragmentRvTextRv = (COUIRecyclerView) rootView;

    return new UcvipPortalMineFragmentRvTextRvBinding((COUIRecyclerView) rootView, ucvipPortalMineFragmentRvTextRv);
  }
}
