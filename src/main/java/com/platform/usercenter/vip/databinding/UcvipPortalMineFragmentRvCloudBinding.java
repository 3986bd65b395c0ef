/*
 * Binds the cloud-space card layout to typed fields. The inflate overloads build the view tree
 * from the layout resource and hand its root to bind. bind finds ten child views by id and passes
 * them, with the root, to the private constructor. It checks the children in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException that names that id, so a
 * returned binding never holds a null view. Callers either inflate a new card or bind a view they
 * already have, then reach its parts through the public final fields and getRoot.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.member.R;
import com.platform.usercenter.vip.ui.widget.CloudBackupAndGalleryLayout;

/**
 * Class Description: 云空间卡片
 */
public final class UcvipPortalMineFragmentRvCloudBinding implements ViewBinding {
    /**
     * Root of the card: the view given to bind, cast to LinearLayout, so bind throws
     * ClassCastException if the layout's top view is some other type.
     */
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * Each public field is set once by bind and never changes. None can be null, because bind
     * throws before building the object if any of these views is absent.
     */
    @NonNull
    public final CloudBackupAndGalleryLayout ucvipPortalMineFragmentCloudLayout;
    
    @NonNull
    public final COUIButton ucvipPortalMineFragmentCloudStorageBtn;
    
    @NonNull
    public final ProgressBar ucvipPortalMineFragmentCloudStorageProgress;
    
    @NonNull
    public final TextView ucvipPortalMineFragmentCloudTotal;
    
    @NonNull
    public final FrameLayout ucvipPortalMineFragmentRvCloudEntrance;
    
    @NonNull
    public final ImageView ucvipPortalMineFragmentRvCloudEntranceArrow;
    
    @NonNull
    public final TextView ucvipPortalMineFragmentRvCloudEntranceTitle;
    
    @NonNull
    public final ConstraintLayout ucvipPortalMineFragmentRvCloudStorage;
    
    @NonNull
    public final ImageView ucvipPortalMineFragmentRvCloudStorageDivide;
    
    @NonNull
    public final TextView ucvipPortalMineFragmentRvCloudStorageUsed;
    
    /**
     * Same as the three-argument form with no parent and no attach. With no parent, the inflater
     * has no container for which to build the root's layout params.
     */
    @NonNull
    public static UcvipPortalMineFragmentRvCloudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * When attachToParent is true, parent must be non-null, because it is used directly in
     * addView.
     */
    @NonNull
    public static UcvipPortalMineFragmentRvCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for parent while
        // returning the layout's own root. With attach true, inflate would return parent instead,
        // and bind would search the wrong view.
        View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_cloud, parent, false);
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
    
    /**
     * Only bind calls this, after it has found every view, so the arguments are stored as given
     * without further checks.
     */
    private UcvipPortalMineFragmentRvCloudBinding(@NonNull LinearLayout rootView, @NonNull CloudBackupAndGalleryLayout ucvipPortalMineFragmentCloudLayout, @NonNull COUIButton ucvipPortalMineFragmentCloudStorageBtn, @NonNull ProgressBar ucvipPortalMineFragmentCloudStorageProgress, @NonNull TextView ucvipPortalMineFragmentCloudTotal, @NonNull FrameLayout ucvipPortalMineFragmentRvCloudEntrance, @NonNull ImageView ucvipPortalMineFragmentRvCloudEntranceArrow, @NonNull TextView ucvipPortalMineFragmentRvCloudEntranceTitle, @NonNull ConstraintLayout ucvipPortalMineFragmentRvCloudStorage, @NonNull ImageView ucvipPortalMineFragmentRvCloudStorageDivide, @NonNull TextView ucvipPortalMineFragmentRvCloudStorageUsed) {
        this.rootView = rootView;
        this.ucvipPortalMineFragmentCloudLayout = ucvipPortalMineFragmentCloudLayout;
        this.ucvipPortalMineFragmentCloudStorageBtn = ucvipPortalMineFragmentCloudStorageBtn;
        this.ucvipPortalMineFragmentCloudStorageProgress = ucvipPortalMineFragmentCloudStorageProgress;
        this.ucvipPortalMineFragmentCloudTotal = ucvipPortalMineFragmentCloudTotal;
        this.ucvipPortalMineFragmentRvCloudEntrance = ucvipPortalMineFragmentRvCloudEntrance;
        this.ucvipPortalMineFragmentRvCloudEntranceArrow = ucvipPortalMineFragmentRvCloudEntranceArrow;
        this.ucvipPortalMineFragmentRvCloudEntranceTitle = ucvipPortalMineFragmentRvCloudEntranceTitle;
        this.ucvipPortalMineFragmentRvCloudStorage = ucvipPortalMineFragmentRvCloudStorage;
        this.ucvipPortalMineFragmentRvCloudStorageDivide = ucvipPortalMineFragmentRvCloudStorageDivide;
        this.ucvipPortalMineFragmentRvCloudStorageUsed = ucvipPortalMineFragmentRvCloudStorageUsed;
    }
    
    /**
     * Inflates nothing; it works on any view that holds the card's children with the expected ids.
     */
    @NonNull
    public static UcvipPortalMineFragmentRvCloudBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a failed lookup it still
        // names the missing view for the exception message.
        int id;
        // Labelled block: every failed lookup falls out of its if-chain to the break, which jumps
        // past the block to the throw. Only the path on which all lookups succeed returns from
        // inside it.
        missingId: {
            id = R.id.ucvip_portal_mine_fragment_cloud_layout;
            // ViewBindings.findChildViewById searches the views beneath rootView, not rootView
            // itself, and returns null when none has the id.
            CloudBackupAndGalleryLayout ucvipPortalMineFragmentCloudLayout = (CloudBackupAndGalleryLayout) ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalMineFragmentCloudLayout != null) {
                id = R.id.ucvip_portal_mine_fragment_cloud_storage_btn;
                COUIButton ucvipPortalMineFragmentCloudStorageBtn = (COUIButton) ViewBindings.findChildViewById(rootView, id);
                if (ucvipPortalMineFragmentCloudStorageBtn != null) {
                    id = R.id.ucvip_portal_mine_fragment_cloud_storage_progress;
                    ProgressBar ucvipPortalMineFragmentCloudStorageProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (ucvipPortalMineFragmentCloudStorageProgress != null) {
                        id = R.id.ucvip_portal_mine_fragment_cloud_total;
                        TextView ucvipPortalMineFragmentCloudTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (ucvipPortalMineFragmentCloudTotal != null) {
                            id = R.id.ucvip_portal_mine_fragment_rv_cloud_entrance;
                            FrameLayout ucvipPortalMineFragmentRvCloudEntrance = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (ucvipPortalMineFragmentRvCloudEntrance != null) {
                                id = R.id.ucvip_portal_mine_fragment_rv_cloud_entrance_arrow;
                                ImageView ucvipPortalMineFragmentRvCloudEntranceArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ucvipPortalMineFragmentRvCloudEntranceArrow != null) {
                                    id = R.id.ucvip_portal_mine_fragment_rv_cloud_entrance_title;
                                    TextView ucvipPortalMineFragmentRvCloudEntranceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (ucvipPortalMineFragmentRvCloudEntranceTitle != null) {
                                        id = R.id.ucvip_portal_mine_fragment_rv_cloud_storage;
                                        ConstraintLayout ucvipPortalMineFragmentRvCloudStorage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (ucvipPortalMineFragmentRvCloudStorage != null) {
                                            id = R.id.ucvip_portal_mine_fragment_rv_cloud_storage_divide;
                                            ImageView ucvipPortalMineFragmentRvCloudStorageDivide = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ucvipPortalMineFragmentRvCloudStorageDivide != null) {
                                                id = R.id.ucvip_portal_mine_fragment_rv_cloud_storage_used;
                                                TextView ucvipPortalMineFragmentRvCloudStorageUsed = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (ucvipPortalMineFragmentRvCloudStorageUsed != null) {
                                                    // Reached only when all ten lookups succeeded. The
                                                    // root is cast only here, so a wrong root type
                                                    // surfaces after the child checks.
                                                    return new UcvipPortalMineFragmentRvCloudBinding((LinearLayout) rootView, ucvipPortalMineFragmentCloudLayout, ucvipPortalMineFragmentCloudStorageBtn, ucvipPortalMineFragmentCloudStorageProgress, ucvipPortalMineFragmentCloudTotal, ucvipPortalMineFragmentRvCloudEntrance, ucvipPortalMineFragmentRvCloudEntranceArrow, ucvipPortalMineFragmentRvCloudEntranceTitle, ucvipPortalMineFragmentRvCloudStorage, ucvipPortalMineFragmentRvCloudStorageDivide, ucvipPortalMineFragmentRvCloudStorageUsed);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // For example, if the cloud layout and the storage button are found but the progress
            // bar is not, id still equals the progress bar's id when control arrives here.
            break missingId;
        }
        // getResourceName turns the int id into its package:type/name form, so the message names
        // the layout entry rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
