/*
 * Fills a grid of lantern items for one unslide card, each item with a title and an icon. The
 * adapter holds its own list of the contents plus the card code and trace position. It pushes
 * those two values into each holder on every bind, so they follow updateList. A click first looks
 * up the IPublicCtaProvider through ARouter. When the status is 2 and the context is a
 * FragmentActivity, the full guide runs first; otherwise the item goes straight to jumpPage.
 * jumpPage opens the link for a logged-in user or asks for login, and reports the click either
 * way.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

import java.util.ArrayList;
import java.util.List;

import trace.TraceReporter;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipMineLanternGridItemAdapter extends RecyclerView.Adapter<VipMineLanternGridItemAdapter.LanternHolder> {

    private final Context mContext;
    /**
     * The adapter's own list of the bean's contents, replaced only by updateList.
     */
    private final List<MineListVo.UnSlideBean.Contents> mDatum = new ArrayList<>();

    public VipMineLanternGridItemAdapter(Context context, MineListVo.UnSlideBean bean) {
        this.mContext = context;
        this.mCardCode = bean.cardCode;
        this.mTracePos = bean.pos;
        this.mDatum.addAll(bean.getContents());
    }

    @Override
    public int getItemCount() {
        return this.mDatum.size();
    }

    @NonNull
    @Override
    public LanternHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_rv_lantern_grid_item, parent, false);
        // These values are set when the holder is created and refreshed on every bind.
        return new LanternHolder(mTracePos, mCardCode, mContext, root);
    }

    @Override
    public void onBindViewHolder(@NonNull LanternHolder holder, int position) {
        MineListVo.UnSlideBean.Contents data = mDatum.get(position);
        // Overwrites the values given at creation, since a reused holder may have been built
        // before the last updateList.
        holder.mTracePos = mTracePos;
        holder.mCardcode = mCardCode;
        holder.bindData(data);
    }

    public void updateList(MineListVo.UnSlideBean bean) {
        // The new code and position reach holders when they are next bound.
        this.mCardCode = bean.cardCode;
        this.mTracePos = bean.pos;
        this.mDatum.clear();
        this.mDatum.addAll(bean.getContents());
        notifyDataSetChanged();
    }

    /**
     * Card code and trace position of the current bean, sent with each click report.
     */
    private String mCardCode;
    private int mTracePos;

    static class LanternHolder extends BaseVH<MineListVo.UnSlideBean.Contents> {
        private static final String TAG = "LanternHolder";
        /**
         * Set at creation and overwritten by the adapter on each bind.
         */
        private int mTracePos;
        private ImageView mIconIv;
        private TextView mTitleTv;
        private String mCardcode;

        public LanternHolder(int tracePos, String cardCode, Context context, View itemView) {
            super(context, itemView);
            this.mTracePos = tracePos;
            this.mCardcode = cardCode;
        }

        @Override
        protected void initView() {
            mTitleTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_lantern_grid_item_title);
            mIconIv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_lantern_grid_item_icon);
        }

        @Override
        public void bindData(MineListVo.UnSlideBean.Contents data) {
            if (data == null) {
                McLogUtil.w(TAG, "lantern item data is valid");
                return;
            }
            // An empty title or URL clears the text or icon from the last bind.
            if (!TextUtils.isEmpty(data.title)) {
                mTitleTv.setText(data.title);
            } else {
                mTitleTv.setText("");
            }
            if (!TextUtils.isEmpty(data.imageUrl)) {
                GlideManager.getInstance().loadView(mContext, data.imageUrl, mIconIv);
            } else {
                mIconIv.setImageDrawable(null);
            }
            // The press animation is set up again on every bind.
            PressAnimHelper.setAnimation(this.itemView);
            this.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The provider is looked up on each click. When it is null, the click does
                    // nothing: no link opens and nothing is reported.
                    final IPublicCtaProvider service = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
                    if (null != service) {
                        // CTA status 2: show the full guide first and only continue once it reports 1
                        if (service.getCtaStatus() == 2 && LanternHolder.this.mContext instanceof FragmentActivity) {
                            FragmentActivity act = (FragmentActivity) LanternHolder.this.mContext;
                            // The observer is tied to the activity's lifecycle, so it stops
                            // getting values once the activity is destroyed. Any emitted value
                            // other than 1 leaves the click unhandled.
                            service.showCtaFullGuideView(act.getSupportFragmentManager()).observe(act, integer -> {
                                if (integer == 1) {
                                    onItemClicked(LanternHolder.this, data);
                                }
                            });
                        } else {
                            // Reached for any other status, and for status 2 when the context is
                            // not a FragmentActivity, so no guide is shown in those cases.
                            onItemClicked(LanternHolder.this, data);
                        }
                    }
                }
            });
        }

        /**
         * Static entry point for both click paths; it only forwards to the holder's jumpPage.
         */
        static void onItemClicked(LanternHolder holder, MineListVo.UnSlideBean.Contents data) {
            holder.jumpPage(data);
        }

        /**
         * Login state is checked at click time, not at bind time. The trace is reported even when
         * the user is sent to log in instead of to the link.
         */
        private void jumpPage(MineListVo.UnSlideBean.Contents data) {
            if (CommonAccountHelper.syncIsLogin(McBaseApp.getContext())) {
                VipMineListAdapter.openLinkInfo(mContext, data.linkInfo);
            } else {
                CommonAccountHelper.reqLogin(McBaseApp.getContext());
            }
            TraceReporter.report(VipMinePageTrace.commomServiceBtn(data.title, String.valueOf(mTracePos), mCardcode));
        }

    }
}
