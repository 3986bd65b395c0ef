/*
 * Binds a titled grid section, a LinearLayout root holding a title TextView and a
 * COUIRecyclerView. inflate builds the tree and passes the root to bind. bind looks up the title
 * first and the recycler second, and throws a NullPointerException naming the first id it cannot
 * find. Only when both exist does it build the binding.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalMineFragmentRvLanternGridBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final TextView ucvipPortalMineFragmentRvLanternGridTitle;
    
    /**
     * The recycler, found by its own id separately from the title.
     */
    @NonNull
    public final COUIRecyclerView ucvipPortalMineFragmentRvLanternGridTitleRv;
    
    @NonNull
    public static UcvipPortalMineFragmentRvLanternGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * parent must be non-null when attachToParent is true. inflate itself never attaches, so bind
     * always receives the layout root.
     */
    @NonNull
    public static UcvipPortalMineFragmentRvLanternGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_lantern_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    private UcvipPortalMineFragmentRvLanternGridBinding(@NonNull LinearLayout rootView, @NonNull TextView ucvipPortalMineFragmentRvLanternGridTitle, @NonNull COUIRecyclerView ucvipPortalMineFragmentRvLanternGridTitleRv) {
        this.rootView = rootView;
        this.ucvipPortalMineFragmentRvLanternGridTitle = ucvipPortalMineFragmentRvLanternGridTitle;
        this.ucvipPortalMineFragmentRvLanternGridTitleRv = ucvipPortalMineFragmentRvLanternGridTitleRv;
    }
    
    @NonNull
    public static UcvipPortalMineFragmentRvLanternGridBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw, with id still set to the id
        // that failed.
        missingId: {
            id = R.id.ucvip_portal_mine_fragment_rv_lantern_grid_title;
            TextView ucvipPortalMineFragmentRvLanternGridTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalMineFragmentRvLanternGridTitle != null) {
                id = R.id.ucvip_portal_mine_fragment_rv_lantern_grid_title_rv;
                COUIRecyclerView ucvipPortalMineFragmentRvLanternGridTitleRv = (COUIRecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (ucvipPortalMineFragmentRvLanternGridTitleRv != null) {
                    // The root cast throws ClassCastException if the layout root isn't a
                    // LinearLayout.
                    return new UcvipPortalMineFragmentRvLanternGridBinding((LinearLayout) rootView, ucvipPortalMineFragmentRvLanternGridTitle, ucvipPortalMineFragmentRvLanternGridTitleRv);
                }
                // Title found, recycler not: the message names the recycler id.
                break missingId;
            }
            // Title not found: the recycler lookup is skipped, so the message names the title id.
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
