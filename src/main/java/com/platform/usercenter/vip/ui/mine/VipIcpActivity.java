/*
 * Shows the app's ICP filing details as a two-row card list: the filing number, and a link row
 * with an arrow. initData looks up an IAppDiffProvider through ARouter, reads its IcpInfo and
 * hands the rows to the inner adapter. The adapter binds text, card backgrounds and dividers by
 * position. Tapping the link row builds a URL from the stored IcpInfo, with the filing number as
 * an htTitle query parameter, and opens it through LinkInfo. Horizontal padding is recalculated at
 * creation and on each configuration change.
 */
package com.platform.usercenter.vip.ui.mine;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;
import com.torlevex.usercenter.api.entity.IcpInfo;
import com.torlevex.usercenter.api.provider.IAppDiffProvider;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;

import java.util.ArrayList;
import java.util.List;

import com.garberex.appcompat.contextutil.COUIContextUtil;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipIcpActivity extends BaseActivity
{
    private static final String TAG = "VipIcpActivity";
    private COUIRecyclerView mRecyclerView;
    private IcpAdapter mIcpAdapter;
    /**
     * Kept after initData so that click handlers read the link and number at tap time; it stays
     * null when the provider or its info is missing.
     */
    private IcpInfo mIcpInfo;
    private View mRootView;

    // 跳转类型  不跳
    private static final int JUMP_TYPE_NO = 0;
    // 跳转类型 链接
    private static final int JUMP_TYPE_LINK = 1;

    /**
     * One display row. A jumpType left at its default 0 equals JUMP_TYPE_NO, so only rows set to
     * JUMP_TYPE_LINK become clickable.
     */
    @Keep
    private class IcpData {
        public String title;
        public String des;
        public boolean bShowArrow;
        public int jumpType;
    }

    private void adapterScreen() {
        // Padding is the screen edge distance minus one module_m dimension, truncated to int. With
        // an edge distance of 40 px and a 16 px dimension, each side gets 24 px.
        int horPadding = (int) (ScreenAdapterUtil.getScreenEdgeDistance(getActivity(), true)
                - getResources().getDimension(R.dimen.usercenter_ui_size_moudle_m));
        mRootView.setPadding(horPadding, 0, horPadding, 0);
    }

    @Override
    public boolean supportBaseToolBar() {
        return true;
    }

    @Override
    public boolean isTransparentStatusBar() {
        // The status bar is transparent only outside flexible activity mode.
        return !FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adapterScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucvip_portal_activity_icp);
        mRootView = findViewById(R.id.ucvip_portal_activity_icp_rootview);
        // Flexible mode uses the elevated card background for both toolbar and root; otherwise
        // both use the plain card background.
        if (FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration())) {
            int color = COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundElevatedWithCard);
            mToolbarObserver.getColorAppBarLayout().setBackgroundColor(color);
            mRootView.setBackgroundColor(color);
        } else {
            mRootView.setBackgroundColor(COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard));
            mToolbarObserver.getColorAppBarLayout()
                    .setBackgroundColor(COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard));
        }

        mRecyclerView = (COUIRecyclerView) findViewById(R.id.ucvip_portal_activity_icp_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mIcpAdapter = new IcpAdapter(this);
        mRecyclerView.setAdapter(mIcpAdapter);
        mRecyclerView.addItemDecoration(new COUIRecyclerView.COUIRecyclerViewItemDecoration(this));

        // Runs after mRootView is found, since adapterScreen pads it; initData runs last because
        // it fills mIcpAdapter.
        adapterScreen();
        initData();
    }

    private class IcpAdapter extends RecyclerView.Adapter<IcpAdapter.IcpViewHolder> {
        private Context mContext;
        private List<IcpData> mIcpDataList = new ArrayList<>();

        public IcpAdapter(Context context) {
            mContext = context;
        }

        @Override
        @NonNull
        public IcpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.ucvip_portal_viewholder_vip_icp, parent, false);
            return new IcpViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull IcpViewHolder holder, int position) {
            final IcpData data = mIcpDataList.get(position);
            if (data == null) {
                return;
            }
            holder.tvTitle.setText(data.title);
            holder.tvDes.setText(data.des);
            if (data.bShowArrow) {
                holder.ivArrow.setVisibility(View.VISIBLE);
            } else {
                holder.ivArrow.setVisibility(View.GONE);
            }
            // The card shape depends on position, and the click listener for link rows is attached
            // again on each bind.
            setItemCardBackground(holder.itemView, position);

            // 设置点击事件
            setClickJump(data, holder.itemView);
        }

        private void setClickJump(final IcpData data, View view) {
            if (data == null || view == null) {
                return;
            }
            final int jumpType = data.jumpType;
            // Only JUMP_TYPE_LINK attaches a listener; any other value leaves the view's click
            // handling unchanged.
            if (jumpType == JUMP_TYPE_NO) {
                // do nothing
            } else if (jumpType == JUMP_TYPE_LINK) {
                view.setOnClickListener(v -> {
                    LinkInfo linkInfo = new LinkInfo();
                    linkInfo.linkType = "";
                    // The link and number are read from mIcpInfo when the row is tapped, not from
                    // the row's displayed text.
                    String htLink = mIcpInfo.icpLink;
                    String htTitle = mIcpInfo.icpNo;
                    // The number is appended as a query parameter, joined with & when the link
                    // already has a query. For example, "page" becomes "page?htTitle=N1", and
                    // "page?a=1" becomes "page?a=1&htTitle=N1".
                    if (htLink.contains("?")) {
                        htLink = htLink + "&htTitle=" + htTitle;
                    } else {
                        htLink = htLink + "?htTitle=" + htTitle;
                    }
                    linkInfo.linkUrl = htLink;
                    linkInfo.open(VipIcpActivity.this);
                });
            }
        }

        private void setItemCardBackground(View itemView, int position) {
            // The first row gets card style 1, the last gets 3, and any others get 2. A one-item
            // list takes the first branch. The two rows that initData supplies get 1 and 3.
            if (position == 0) {
                com.garberex.appcompat.cardlist.COUICardListHelper.setItemCardBackground(itemView, 1);
            } else if (position == mIcpDataList.size() - 1) {
                com.garberex.appcompat.cardlist.COUICardListHelper.setItemCardBackground(itemView, 3);
            } else {
                com.garberex.appcompat.cardlist.COUICardListHelper.setItemCardBackground(itemView, 2);
            }
        }

        @Override
        public int getItemCount() {
            if (mIcpDataList != null) {
                return mIcpDataList.size();
            }
            return 0;
        }

        /**
         * Replaces all rows and redraws the whole list.
         */
        public void setData(List<IcpData> dataList) {
            mIcpDataList.clear();
            mIcpDataList.addAll(dataList);
            notifyDataSetChanged();
        }

        private class IcpViewHolder extends RecyclerView.ViewHolder
                implements COUIRecyclerView.ICOUIDividerDecorationInterface {
            private TextView tvTitle;
            private TextView tvDes;
            private ImageView ivArrow;

            public IcpViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTitle = (TextView) itemView.findViewById(R.id.ucvip_portal_item_vip_icp_title);
                tvDes = (TextView) itemView.findViewById(R.id.ucvip_portal_item_vip_icp_subtitle);
                ivArrow = (ImageView) itemView.findViewById(R.id.ucvip_portal_item_vip_icp_arrow);
            }

            /**
             * The divider insets on both sides are twice the module_m dimension.
             */
            @Override
            public int getDividerStartInset() {
                return (int) (getResources().getDimension(R.dimen.usercenter_ui_size_moudle_m) * 2);
            }

            @Override
            public int getDividerEndInset() {
                return (int) (getResources().getDimension(R.dimen.usercenter_ui_size_moudle_m) * 2);
            }

            @Override
            public boolean drawDivider() {
                // Dividers are drawn under every row except the last; with two rows, only the
                // first gets one.
                return getItemCount() - 1 != getBindingAdapterPosition();
            }
        }
    }

    /**
     * Leaves the list empty when no provider is found at this route, or when it returns no
     * IcpInfo.
     */
    public void initData() {
        IAppDiffProvider appDiff = (IAppDiffProvider) ARouter.getInstance()
                .build("/AppDiff/Provider").navigation();
        if (appDiff == null) {
            return;
        }

        mIcpInfo = appDiff.getIcpInfo(this);
        if (mIcpInfo == null) {
            McLogUtil.w(TAG, "IcpInfo is null");
            return;
        }

        // The number row has no arrow and keeps the default no-jump type.
        IcpData icpNo = new IcpData();
        icpNo.title = getResources().getString(R.string.ucvip_portal_icp_code_title);
        icpNo.des = mIcpInfo.icpNo;
        icpNo.bShowArrow = false;

        IcpData icpLink = new IcpData();
        icpLink.title = getResources().getString(R.string.ucvip_portal_icp_http_link);
        icpLink.des = mIcpInfo.icpLink;
        icpLink.bShowArrow = true;
        icpLink.jumpType = JUMP_TYPE_LINK;

        List<IcpData> icpDataList = new ArrayList<>();
        icpDataList.add(icpNo);
        icpDataList.add(icpLink);

        mIcpAdapter.setData(icpDataList);
    }
}
