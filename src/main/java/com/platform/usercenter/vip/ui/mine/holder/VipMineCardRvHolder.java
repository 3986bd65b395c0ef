/*
 * Shows a horizontally scrolling row of VIP cards inside a larger list, and hides the row when
 * there is no card data. The first successful bindData builds the inner adapter, a horizontal
 * LinearLayoutManager and a scroll listener. Later binds reuse them and refresh the adapter only
 * when the card list differs item by item. The scroll listener records whether the user is
 * dragging and in which direction, and the inner adapter reads those two flags to animate cards
 * that attach mid-drag. Every successful bind also reports the joined card titles.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import trace.TraceReporter;

import com.oplus.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.databinding.UcvipPortalMineFragmentRvCardRvItemBinding;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 会员中心-我的页面-会员卡片横滑列表
 */
public class VipMineCardRvHolder extends BaseVH<MineListVo.VipCardBean> {
    private static final String TAG = "VipMineCardRvHolder";
    private COUIRecyclerView mRecyclerView;
    private VipMineCardItemAdapter mAdapter;
    private boolean mFlag;// 是否正在拖动滑动
    /**
     * True when the latest drag moved with a negative dx; it is only read while mFlag is true.
     */
    private boolean mScrollLeft;

    public VipMineCardRvHolder(Context mContext, View itemView) {
        super(mContext, itemView);
    }

    @Override
    protected void initView() {
        mRecyclerView = Views.findViewById(itemView, R.id.ucvip_portal_mine_fragment_rv_card_rv);
    }

    @Override
    public void bindData(MineListVo.VipCardBean entity) {
        // A null bean, a null list or an empty list all hide the inner list and skip the
        // statistics; the adapter and its old data stay as they were.
        if (entity == null || entity.getContents() == null || entity.getContents().size() == 0) {
            McLogUtil.w(TAG, "card rv data is valid");
            mRecyclerView.setVisibility(View.GONE);
            return;
        }

        mRecyclerView.setVisibility(View.VISIBLE);

        List<MineListVo.VipCardBean.Contents> data = entity.getContents();

        // The adapter, layout manager and listener are created only once per holder, so the scroll
        // listener is never added twice.
        if (mAdapter == null) {
            mAdapter = new VipMineCardItemAdapter(mContext, data);
            mRecyclerView.setAdapter(mAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            initRvListener();
        } else {
            // Skips notifyDataSetChanged when the new list matches the adapter's copy, so
            // unchanged cards are not rebound.
            if (!compare(mAdapter.getData(), data)) {
                mAdapter.updateList(data);
            }
        }

        showStatistic(data);
    }

    /**
     * Two lists are equal when both are null, or when they have the same size and every position
     * holds elements equal by Objects.equals; order matters, so [A,B] and [B,A] differ.
     */
    private boolean compare(List<MineListVo.VipCardBean.Contents> dataOld, List<MineListVo.VipCardBean.Contents> data) {
        if (dataOld == null && data == null) {
            return true;
        }

        if (dataOld == null || data == null) {
            return false;
        }

        if (dataOld.size() != data.size()) {
            return false;
        }

        for (int i = 0; i < dataOld.size(); i++) {
            if (!Objects.equals(dataOld.get(i), data.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 对 RecyclerView 添加监听，记录滑动状态
     */
    private void initRvListener() {
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Any scroll event outside an active drag, such as a fling settling, clears mFlag,
                // so cards that attach then get no slide-in.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mFlag = true;
                    // A negative dx, e.g. -12, sets mScrollLeft, so attached cards animate from
                    // -400 instead of 400.
                    mScrollLeft = dx < 0;
                } else {
                    mFlag = false;
                }
            }
        });
    }

    private class VipMineCardItemAdapter extends RecyclerView.Adapter<CardItemHolder> {

        /**
         * The adapter's own copy of the card list; the constructor and updateList copy elements
         * in, so the caller's list object is not kept.
         */
        private final List<MineListVo.VipCardBean.Contents> mDatum = new ArrayList<>();
        private final Context mContext;

        public VipMineCardItemAdapter(Context context, List<MineListVo.VipCardBean.Contents> cardDatum) {
            super();
            mContext = context;
            mDatum.addAll(cardDatum);
        }


        public List<MineListVo.VipCardBean.Contents> getData() {
            return mDatum;
        }

        @Override
        public int getItemCount() {
            return mDatum.size();
        }

        @NonNull
        @Override
        public CardItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardItemHolder(UcvipPortalMineFragmentRvCardRvItemBinding.inflate(LayoutInflater.from(parent.getContext())));
        }

        @Override
        public void onBindViewHolder(@NonNull CardItemHolder holder, int position) {
            holder.onBind(position, mDatum.get(position));
        }

        @Override
        public void onViewAttachedToWindow(@NonNull CardItemHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Only during a drag, the holder's animator gets values from -400 or 400 down to 0 and
            // is started, so cards that enter mid-drag animate in from one side.
            if (mFlag) {
                holder.getItemAnimator();

                if (mScrollLeft) {
                    holder.getItemAnimator().setFloatValues(-400f, 0f);
                } else {
                    holder.getItemAnimator().setFloatValues(400f, 0f);
                }

                holder.getItemAnimator().start();
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull CardItemHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Ends a running animator when the card leaves the window, so a recycled holder does
            // not carry a half-finished animation to its next position.
            if (holder.getItemAnimator().isRunning()) {
                holder.getItemAnimator().end();
            }
        }

        /**
         * Replaces the whole copy and calls notifyDataSetChanged, so every visible card is
         * rebound.
         */
        public void updateList(List<MineListVo.VipCardBean.Contents> dataList) {
            mDatum.clear();
            mDatum.addAll(dataList);
            notifyDataSetChanged();
        }
    }


    /**
     * Joins the titles that are non-null and non-empty with commas, e.g. Gold, empty and Silver
     * give "Gold,Silver", and reports the result through VipMinePageTrace.userId. It runs on every
     * successful bind, even when the adapter was not updated.
     */
    private void showStatistic(List<MineListVo.VipCardBean.Contents> contentsList) {
        StringBuilder title = new StringBuilder();
        for (int i = 0; i < contentsList.size(); i++) {
            MineListVo.VipCardBean.Contents contents = contentsList.get(i);
            if (contents != null && !TextUtils.isEmpty(contents.title)) {
                if (title.length() > 0) {
                    title.append(",");
                }
                title.append(contents.title);
            }
        }

        TraceReporter.report(VipMinePageTrace.userId(title.toString()));
    }
}
