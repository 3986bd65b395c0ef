/*
 * Shows a row of user asset entries from an AssetAllocationBean in a grid with one column per
 * entry, capped at three. The first bind creates the adapter and later binds push the new list
 * through updateList. Each bind that shows entries also reports a "user_assets" trace built from
 * the entries' titles and values.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import trace.TraceReporter;

import com.oplus.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.mine.adapter.VipMineTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipMineTextRvHolder extends BaseVH<MineListVo.AssetAllocationBean> {

    private static final String TAG = "VipMineTextRvHolder";

    private RecyclerView mRecyclerView;
    private VipMineTextAdapter mAdapter;

    @Override
    public void bindData(MineListVo.AssetAllocationBean data) {
        // Null or empty content hides the whole list and returns before any trace is reported.
        if (data == null || data.getContents() == null || data.getContents().size() == 0) {
            McLogUtil.w(TAG, "text rv data is valid");
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        List<MineListVo.AssetAllocationBean.Contents> contents = data.getContents();
        // show at most three items
        if (contents.size() > 2) {
            // subList returns a view of the original list, so it is copied into a new ArrayList.
            // Five entries become the first three, while two entries are used unchanged.
            List<MineListVo.AssetAllocationBean.Contents> sublist = contents.subList(0, 3);
            contents = new ArrayList<>(sublist);
        }

        // The span count equals the item count, so the entries fill one row: three entries give
        // three columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, contents.size()));
        if (mAdapter == null) {
            mAdapter = new VipMineTextAdapter(mContext, contents);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.updateList(contents);
        }
        showStatistics(contents);
    }

    public VipMineTextRvHolder(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * Appends "title,value" for each non-null entry with no separator between entries, treating
     * null or empty fields as "". Titles A and B with values 1 and 2 give "A,1B,2".
     */
    private void showStatistics(List<MineListVo.AssetAllocationBean.Contents> data) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            MineListVo.AssetAllocationBean.Contents contentBean = data.get(i);
            if (contentBean != null) {
                String header = contentBean.title;
                if (TextUtils.isEmpty(header)) {
                    header = "";
                }
                String content = contentBean.assetValue;
                if (TextUtils.isEmpty(content)) {
                    content = "";
                }
                stringBuilder.append(header).append(",").append(content);
            }
        }
        TraceReporter.report(VipMinePageTrace.myShowMap("user_assets", stringBuilder.toString()));
    }

    @Override
    protected void initView() {
        mRecyclerView = Views.findViewById(itemView, R.id.ucvip_portal_mine_fragment_rv_text_rv);
    }
}
