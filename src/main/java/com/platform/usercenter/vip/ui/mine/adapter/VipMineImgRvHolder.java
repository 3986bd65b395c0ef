/*
 * Binds a ResourceSwiperBean as a horizontally scrolling RecyclerView of banner images instead of
 * a pager. The adapter and a horizontal LinearLayoutManager are created on the first bind that has
 * content. Later binds pass the new bean to updateList. Every bind with content reports the same
 * exposure trace as the pager holder, through VipMineImgPageHolder.showStatistics.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oplus.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

import java.util.List;

public class VipMineImgRvHolder extends BaseVH<MineListVo.ResourceSwiperBean> {

    private static final String TAG = "VipMineImgRvHolder";

    private COUIRecyclerView mRecyclerView;
    private VipMineImgRvItemAdapter mAdapter;

    public VipMineImgRvHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void initView() {
        mRecyclerView = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_img_rv);
    }

    @Override
    public void bindData(MineListVo.ResourceSwiperBean data) {
        if (null != data && null != data.getContents()
                && 0 != data.getContents().size()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            List<MineListVo.ResourceSwiperBean.Contents> lists = data.getContents();
            // The adapter and layout manager are attached only once; reusing them keeps the list's
            // layout setup across rebinds.
            if (mAdapter == null) {
                mAdapter = new VipMineImgRvItemAdapter(mContext, data);
                mRecyclerView.setAdapter(mAdapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(layoutManager);
            } else {
                mAdapter.updateList(data);
            }
            // Reuses the pager holder's trace format, so both banner styles report indices and
            // links the same way.
            VipMineImgPageHolder.showStatistics(data.cardCode, lists);
        } else {
            McLogUtil.w(TAG, "img rv data is valid");
            // Null or empty contents hide the list instead of showing an empty strip.
            mRecyclerView.setVisibility(View.GONE);
        }
    }
}
