/*
 * Binds a layout whose root is itself a COUIRecyclerView. inflate builds it, and bind hands that
 * same view back both as the root and as the public recycler field, without any child lookup.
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

public final class UcvipPortalMineFragmentRvImgRvBinding implements ViewBinding {
    @NonNull
    private final COUIRecyclerView rootView;
    
    /**
     * Same object as rootView; the layout has no children to look up.
     */
    @NonNull
    public final COUIRecyclerView ucvipPortalMineFragmentRvImgRv;
    
    @NonNull
    public static UcvipPortalMineFragmentRvImgRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static UcvipPortalMineFragmentRvImgRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent with attach false, so the inflater can size the root for parent but still
        // returns the root itself.
        View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_img_rv, parent, false);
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
    
    private UcvipPortalMineFragmentRvImgRvBinding(@NonNull COUIRecyclerView rootView, @NonNull COUIRecyclerView ucvipPortalMineFragmentRvImgRv) {
        this.rootView = rootView;
        this.ucvipPortalMineFragmentRvImgRv = ucvipPortalMineFragmentRvImgRv;
    }
    
    @NonNull
    public static UcvipPortalMineFragmentRvImgRvBinding bind(@NonNull View rootView) {
        // Explicit check because nothing else here would catch a null root: casting null succeeds,
        // so without it bind would build a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        COUIRecyclerView ucvipPortalMineFragmentRvImgRv = (COUIRecyclerView) rootView;
        
        return new UcvipPortalMineFragmentRvImgRvBinding((COUIRecyclerView) rootView, ucvipPortalMineFragmentRvImgRv);
    }
}
