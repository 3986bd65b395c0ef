/*
 * Bottom-bar tab widget that inflates its own layout, shows a title and an icon, and binds a
 * red-dot indicator. Callers pass a TabVo through setData and may later supply remotely fetched
 * bitmaps through setBitmap. setSelected then picks the bitmap and title color that match the
 * state. The selection is stored in mSelected, so bitmaps that arrive after selection are applied
 * to the right state. The red-dot exposure trace is uploaded at most once per view instance.
 */
package com.platform.usercenter.vip.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.oplus.member.R;
import com.platform.usercenter.reddot.model.RedDotNode;
import com.platform.usercenter.reddot.model.RedDotState;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.vip.VipMainPageTrace;
import com.platform.usercenter.vip.data.vo.TabVo;

import com.garberex.appcompat.contextutil.COUIContextUtil;

public class VipTabView extends RelativeLayout {

    private TextView tvTitle;
    public ImageView ivTab;
    public RedDotView redDotView;
    //云控图片
    Bitmap mSelectedBitmap;
    Bitmap mUnSelectedBitmap;

    boolean mSelected;
    TabVo mTabVo;
    //避免重复上报曝光
    boolean mUpload;

    public VipTabView(Context context) {
        this(context, null);
    }

    public VipTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VipTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's children directly to this
        // RelativeLayout, which is why the three lookups below search this view's own children.
        LayoutInflater.from(getContext()).inflate(R.layout.ucvip_portal_tab_view, this);
        tvTitle = (TextView) findViewById(R.id.tv_tab_title);
        ivTab = (ImageView) findViewById(R.id.iv_tab);
        redDotView = (RedDotView) findViewById(R.id.iv_tab_red);
    }

    public boolean isCloudPic() {
        // Only the unselected bitmap decides this, so a view that has only a selected bitmap
        // counts as not cloud.
        return mUnSelectedBitmap != null;
    }

    public void setBitmap(Bitmap unSelectedBitmap, Bitmap selectedBitmap) {
        // When both bitmaps are null, the TabVo drawable is shown and the stored bitmaps are kept.
        // setData must therefore run first for this fallback to apply. With no TabVo or a
        // drawableId of 0, the stored bitmaps are cleared to null instead.
        if (unSelectedBitmap == null && selectedBitmap == null && ivTab != null && mTabVo != null && mTabVo.drawableId != 0) {
            ivTab.setImageResource(mTabVo.drawableId);
            return;
        }
        mUnSelectedBitmap = unSelectedBitmap;
        mSelectedBitmap = selectedBitmap;
        // Re-applies the current selection so the new bitmap is shown at once, not only on the
        // next state change.
        setSelected(mSelected);
    }

    public void setData(TabVo tabVo) {
        mTabVo = tabVo;
        if (tvTitle != null) {
            tvTitle.setText(tabVo.tabName);
        }
        if (redDotView != null) {
            // The lifecycle owner is looked up from the view tree, so it is null unless this view
            // or an ancestor has one set.
            redDotView.bindNode(tabVo.redDotId, ViewTreeLifecycleOwner.get(this), redDotNode -> {
                if (redDotNode == null || redDotNode.redDotState == null) {
                    return;
                }
                // The trace is uploaded only for the SHOWED state and only the first time,
                // whatever states are emitted later.
                if (redDotNode.redDotState.ordinal() == RedDotState.SHOWED.ordinal() && !mUpload) {
                    AutoTrace.Companion.get().upload(VipMainPageTrace.tabRedPointPage(tabVo.tabId));
                    mUpload = true;
                }
            });
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        super.setSelected(isSelected);
        mSelected = isSelected;
        // If either child is missing, only the superclass state and mSelected change.
        if (ivTab != null && tvTitle != null) {
            ivTab.setSelected(isSelected);

            if (isSelected) {
                // A null bitmap leaves the current image untouched, which may still be the other
                // state's bitmap.
                if (mSelectedBitmap != null) {
                    ivTab.setImageBitmap(mSelectedBitmap);
                }
                tvTitle.setTextColor(COUIContextUtil.getAttrColor(getContext(), R.attr.couiColorLabelPrimary));
            } else {
                if (mUnSelectedBitmap != null) {
                    ivTab.setImageBitmap(mUnSelectedBitmap);
                }
                tvTitle.setTextColor(COUIContextUtil.getAttrColor(getContext(), R.attr.couiColorLabelSecondary));
            }
        }
    }
}
