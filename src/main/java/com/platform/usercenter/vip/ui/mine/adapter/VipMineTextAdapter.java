/*
 * Shows a list of asset entries, each as a name and a value, and opens the entry's link when it is
 * tapped. The adapter inflates one item layout per row and hands each entry to
 * TextHolder.bindData. That method fills the two text views, then sets a click listener that
 * passes the entry's linkInfo to VipMineListAdapter.openLinkInfo and reports a "user_assets_btn"
 * trace event.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import trace.TraceReporter;

import com.oplus.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo.AssetAllocationBean;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

import java.util.List;

public class VipMineTextAdapter extends RecyclerView.Adapter<VipMineTextAdapter.TextHolder> {
    private static final String TAG = "VipMineTextAdapter";

    private final Context mContext;
    /**
     * Stored by reference, so updateList clears and refills the caller's list object as well.
     */
    private final List<AssetAllocationBean.Contents> mDatum;

    public VipMineTextAdapter(Context context, List<AssetAllocationBean.Contents> list) {
        this.mContext = context;
        this.mDatum = list;
    }

    @Override
    public int getItemCount() {
        return mDatum.size();
    }

    /**
     * Replaces every row in place, then redraws the whole list rather than individual items.
     */
    public void updateList(List<AssetAllocationBean.Contents> l) {
        mDatum.clear();
        mDatum.addAll(l);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VipMineTextAdapter.TextHolder holder, int position) {
        final AssetAllocationBean.Contents item = mDatum.get(position);
        holder.bindData(item);
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.ucvip_portal_mine_fragment_rv_text_rv_item, parent, false);
        return new TextHolder(mContext, itemView);

    }

    static class TextHolder extends BaseVH<AssetAllocationBean.Contents> {
        private static final String TAG = "TextHolder";
        private TextView mNumTv;
        private TextView mNameTv;

        public TextHolder(Context context, View view) {
            super(context, view);
        }

        @Override
        protected void initView() {
            mNumTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_text_rv_item_num);
            mNameTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_text_rv_item_name);
        }

        @Override
        public void bindData(final AssetAllocationBean.Contents item) {
            // A null entry is logged and skipped, so the holder keeps its earlier texts and click
            // listener.
            if (item == null) {
                McLogUtil.w(TAG, "text item bean is null");
                return;
            }

            // An empty title or value leaves the view's current text as it is, so a reused holder
            // keeps what it showed for its previous entry.
            if (!TextUtils.isEmpty(item.title)) {
                mNameTv.setText(item.title);
            }

            if (!TextUtils.isEmpty(item.assetValue)) {
                mNumTv.setText(item.assetValue);
            }

            // Set again on each bind, replacing the old listener, so a tap always acts on the
            // entry bound last.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    VipMineListAdapter.openLinkInfo(mContext, item.linkInfo);
                    // The trace text is the title followed by the value only when both are
                    // non-empty: "Points" and "120" give "Points120"; otherwise it stays empty.
                    String text = "";
                    if (!TextUtils.isEmpty(item.title) && !TextUtils.isEmpty(item.assetValue)) {
                        text = item.title + item.assetValue;
                    }
                    TraceReporter.report(VipMinePageTrace.myClickMap("user_assets_btn", "", text));
                }
            });
        }
    }
}
