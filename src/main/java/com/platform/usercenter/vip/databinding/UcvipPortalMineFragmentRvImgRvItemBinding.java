/*
 * Binds a single-image item layout, a FrameLayout root holding one ImageView. inflate creates the
 * tree and passes the root to bind, which looks up the image by id and throws if it is absent, so
 * the constructor only ever receives both views.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalMineFragmentRvImgRvItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    
    @NonNull
    public final ImageView ucvipPortalMineFragmentRvImgRvItemBg;
    
    @NonNull
    public static UcvipPortalMineFragmentRvImgRvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * attachToParent true requires a non-null parent, since the view is added with addView.
     */
    @NonNull
    public static UcvipPortalMineFragmentRvImgRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_img_rv_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    
    /**
     * Private, so every instance comes through bind and its check.
     */
    private UcvipPortalMineFragmentRvImgRvItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ucvipPortalMineFragmentRvImgRvItemBg) {
        this.rootView = rootView;
        this.ucvipPortalMineFragmentRvImgRvItemBg = ucvipPortalMineFragmentRvImgRvItemBg;
    }
    
    @NonNull
    public static UcvipPortalMineFragmentRvImgRvItemBinding bind(@NonNull View rootView) {
        // id is kept in a local so the same value serves both the lookup and the error message.
        int id = R.id.ucvip_portal_mine_fragment_rv_img_rv_item_bg;
        ImageView ucvipPortalMineFragmentRvImgRvItemBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ucvipPortalMineFragmentRvImgRvItemBg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        
        // The root cast assumes the layout's top view is a FrameLayout; any other type throws
        // ClassCastException.
        return new UcvipPortalMineFragmentRvImgRvItemBinding((FrameLayout) rootView, ucvipPortalMineFragmentRvImgRvItemBg);
    }
}
