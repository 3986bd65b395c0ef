/*
 * Shows the image tiles of one resource-swiper card in a horizontal list, two tiles across the
 * screen width. The adapter keeps its own list of the bean's contents, and keeps the bean for its
 * card code. updateList swaps both and redraws every tile. On each bind, a holder sizes its image
 * from the current screen width and loads the image with rounded corners. On click, it opens the
 * tile's link and reports a banner click with the card code and the holder's current position.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import trace.TraceReporter;

import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

import java.util.ArrayList;
import java.util.List;

public class VipMineImgRvItemAdapter extends RecyclerView.Adapter<VipMineImgRvItemAdapter.VipMineImgRvItemHolder> {

    private final Context mContext;
    /**
     * Its own list, filled with the bean's contents. Later changes to the bean's list reach the
     * adapter only through updateList.
     */
    private final List<MineListVo.ResourceSwiperBean.Contents> mDatum = new ArrayList<>();
    private MineListVo.ResourceSwiperBean mBean;

    public VipMineImgRvItemAdapter(Context mContext, MineListVo.ResourceSwiperBean bean) {
        this.mContext = mContext;
        this.mBean = bean;
        this.mDatum.addAll(bean.getContents());
    }

    @Override
    public int getItemCount() {
        return mDatum.size();
    }

    @NonNull
    @Override
    public VipMineImgRvItemAdapter.VipMineImgRvItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_rv_img_rv_item, parent, false);
        // The card code is passed once, here, and a holder keeps it for its whole life. Holders
        // built before an updateList still report the earlier code.
        return new VipMineImgRvItemHolder(mContext, mBean.cardCode, root);
    }

    @Override
    public void onBindViewHolder(@NonNull VipMineImgRvItemAdapter.VipMineImgRvItemHolder holder, int position) {
        MineListVo.ResourceSwiperBean.Contents data = mDatum.get(position);
        holder.bindData(data);
    }

    public void updateList(MineListVo.ResourceSwiperBean bean) {
        mDatum.clear();
        mBean = bean;
        mDatum.addAll(bean.getContents());
        // Every visible tile is bound again; no per-item change is worked out.
        this.notifyDataSetChanged();
    }

    static class VipMineImgRvItemHolder extends BaseVH<MineListVo.ResourceSwiperBean.Contents> {
        private static final String TAG = "VipMineImgRvItemHolder";

        /**
         * Gap between the two tiles and corner radius of the image, in pixels. Both are computed
         * once, from the application context, when the class loads.
         */
        private static final int FIX_DIVIDE = McDisplayUtil.dp2px(McBaseApp.getContext(), 8);
        private static final int FIX_ROUND = McDisplayUtil.dip2px(McBaseApp.getContext(), 16);

        private ImageView mBg;

        private final String mCardCode;

        public VipMineImgRvItemHolder(Context context, String code, View itemView) {
            super(context, itemView);
            this.mCardCode = code;
        }

        @Override
        protected void initView() {
            mBg = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_img_rv_item_bg);
        }

        @Override
        public void bindData(MineListVo.ResourceSwiperBean.Contents data) {
            if (data == null) {
                McLogUtil.w(TAG, "img item data is null");
                return;
            }
            // The size is worked out again on every bind, so a reused holder follows the current
            // screen width.
            adapterScreen();
            // An empty URL skips the load and leaves whatever image the view already shows.
            if (!TextUtils.isEmpty(data.imageUrl)) {
                GlideManager.getInstance().setCircularImage(mBg, data.imageUrl, true, FIX_ROUND);
            }

            // Each bind sets a new listener in place of the last one, and the new listener holds
            // this bind's data.
            this.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    VipMineListAdapter.openLinkInfo(VipMineImgRvItemHolder.this.mContext, data.linkInfo);
                    // The position is read when the click happens, not when the item was bound.
                    TraceReporter.report(VipMinePageTrace.bannerClk("", mCardCode, String.valueOf(VipMineImgRvItemHolder.this.getAdapterPosition()), data.linkInfo));
                }
            });

            PressAnimHelper.setAnimation(this.itemView);
        }

        /**
         * Two tiles share the width left after both screen-edge margins and one gap, and the
         * height is the width divided by 2.66. Example: real width 1080, edge distance 48 and gap
         * 24 give (1080 - 96 - 24) / 2 = 480 wide, and 480 / 2.66 ≈ 180.45, cut to 180 high.
         */
        private void adapterScreen() {
            int screenEdgeDistance = ScreenAdapterUtil.getScreenEdgeDistance(mContext instanceof Activity ? (Activity) mContext : mContext, false);
            final int horizontalPadding = screenEdgeDistance * 2;
            int itemWidth = (McDisplayUtil.getRealScreenWidth(McBaseApp.getContext()) - horizontalPadding - FIX_DIVIDE) / 2;
            ViewGroup.LayoutParams layoutParams = mBg.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = (int) (itemWidth / 2.66f);
            mBg.setLayoutParams(layoutParams);
        }
    }
}
