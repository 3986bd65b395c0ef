/*
 * Shows the fixed common-services section of the member page: an optional title above a
 * four-column grid of service items. initView finds the views and applies screen-dependent side
 * padding. The first non-empty bind creates the grid adapter, and later binds pass the whole bean
 * to it through updateList. Every non-empty bind also reports the joined item titles with the
 * card's position and code.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.GridLayoutManager;

import trace.TraceReporter;

import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.mine.adapter.VipMineLanternGridItemAdapter;

import java.util.List;

/**
 * 会员中心-我的页面-常用服务-固定模式
 */
public class VipMineLanternGridHolder extends BaseVH<MineListVo.UnSlideBean> {
    private static final String TAG = "VipMineLanternGridHolder";
    private TextView mTitleTv;
    /**
     * Converted from 10dp once, when the class loads, using the application context rather than
     * the holder's.
     */
    private static final int RV_LESS_GRID8_MARGIN = McDisplayUtil.dip2px(McBaseApp.getContext(), 10f);
    private COUIRecyclerView mRecyclerView;
    private VipMineLanternGridItemAdapter mAdapter;

    public VipMineLanternGridHolder(Context mContext, View itemView) {
        super(mContext, itemView);
    }

    @Override
    protected void initView() {
        mTitleTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_lantern_grid_title);

        mRecyclerView = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_lantern_grid_title_rv);

        adapterScreen();
    }

    @Override
    public void bindData(MineListVo.UnSlideBean entity) {
        // Null or empty contents hide only the grid and return early; the title is left as it was
        // and nothing is reported.
        if (entity == null || entity.getContents() == null || entity.getContents().size() == 0) {
            McLogUtil.w(TAG, "lantern data is valid");
            mRecyclerView.setVisibility(View.GONE);
            return;
        }

        mRecyclerView.setVisibility(View.VISIBLE);

        List<MineListVo.UnSlideBean.Contents> datum = entity.getContents();

        if (!TextUtils.isEmpty(entity.title)) {
            mTitleTv.setText(entity.title);
            mTitleTv.setVisibility(View.VISIBLE);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }

        if (mAdapter == null) {
            mAdapter = new VipMineLanternGridItemAdapter(mContext, entity);
            mRecyclerView.setAdapter(mAdapter);
            // Four spans per row, e.g. nine items fill two full rows plus one item on a third.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        } else {
            // The whole bean is handed over on every later bind, with no check for unchanged data.
            mAdapter.updateList(entity);
        }

        showStatistic(entity.pos, entity.cardCode, datum);
    }

    /**
     * 打点是使用 title 进行打点的
     */
    private void showStatistic(int pos, String cardCode, List<MineListVo.UnSlideBean.Contents> datum) {
        // Skips null items and empty titles, so items titled A, empty and B give "A,B"; pos is
        // sent as its decimal string, e.g. 3 becomes "3".
        StringBuilder title = new StringBuilder();
        for (int i = 0; i < datum.size(); i++) {
            MineListVo.UnSlideBean.Contents item = datum.get(i);
            if (item == null || TextUtils.isEmpty(item.title)) {
                continue;
            }

            if (title.length() > 0) {
                title.append(",");
            }
            title.append(item.title);
        }


        TraceReporter.report(VipMinePageTrace.commomService(title.toString(), String.valueOf(pos), cardCode));
    }

    /**
     * Called from initView, so the padding is chosen once per holder from the current screen.
     */
    public void adapterScreen() {
        if (ScreenAdapterUtil.isGridLeast8(mContext)) {
            // 栅格数不少于 8 时不留边距
            mRecyclerView.setPadding(0, 0, 0, 0);
        } else {
            // 栅格数少于 8 时左右留边距
            mRecyclerView.setPadding(RV_LESS_GRID8_MARGIN, 0, RV_LESS_GRID8_MARGIN, 0);
        }
    }
}
