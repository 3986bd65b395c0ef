/*
 * Binds one carousel page, a FrameLayout root with one ImageView. inflate builds the view and
 * calls bind, which finds the image by id and throws a NullPointerException naming that id if it
 * is missing, so the public field is never null.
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

public final class UcvipPortalMineFragmentRvImgViewpageItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    
    /**
     * Set once by bind; a caller gets it only after the lookup has succeeded.
     */
    @NonNull
    public final ImageView ucvipPortalMineFragmentRvImgViewpageItemBg;
    
    @NonNull
    public static UcvipPortalMineFragmentRvImgViewpageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static UcvipPortalMineFragmentRvImgViewpageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the page root, not parent. The
        // attach, if wanted, follows by hand.
        View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_img_viewpage_item, parent, false);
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
    
    private UcvipPortalMineFragmentRvImgViewpageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ucvipPortalMineFragmentRvImgViewpageItemBg) {
        this.rootView = rootView;
        this.ucvipPortalMineFragmentRvImgViewpageItemBg = ucvipPortalMineFragmentRvImgViewpageItemBg;
    }
    
    @NonNull
    public static UcvipPortalMineFragmentRvImgViewpageItemBinding bind(@NonNull View rootView) {
        int id = R.id.ucvip_portal_mine_fragment_rv_img_viewpage_item_bg;
        ImageView ucvipPortalMineFragmentRvImgViewpageItemBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ucvipPortalMineFragmentRvImgViewpageItemBg == null) {
            // getResourceName gives the id's package:type/name form, making the missing view
            // readable in the message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        
        // The cast assumes a FrameLayout root and throws ClassCastException otherwise.
        return new UcvipPortalMineFragmentRvImgViewpageItemBinding((FrameLayout) rootView, ucvipPortalMineFragmentRvImgViewpageItemBg);
    }
}
