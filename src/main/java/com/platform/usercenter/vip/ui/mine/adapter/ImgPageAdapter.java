/*
 * Supplies one ViewPager page per banner in a ResourceSwiperBean. Each page inflates an item
 * layout, loads its image with 16dp rounded corners, and on click opens the banner's link and
 * reports a click trace with the card code and page position. refresh swaps in a new bean and
 * contents. Because getItemPosition always answers POSITION_NONE, the pager then destroys and
 * rebuilds every page.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import trace.TraceReporter;

import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ImgPageAdapter extends PagerAdapter {
    /**
     * Computed once, when the class loads, from the application context rather than from any
     * page's context.
     */
    private static final int FIX_ROUND = McDisplayUtil.dip2px(McBaseApp.getContext(), 16);
    private final Context mContext;
    /**
     * A private copy of the bean's contents, so the page count changes only through the
     * constructor or refresh.
     */
    private final List<MineListVo.ResourceSwiperBean.Contents> mLists = new ArrayList<>();
    private MineListVo.ResourceSwiperBean mBean;

    public ImgPageAdapter(Context context, MineListVo.ResourceSwiperBean bean) {
        this.mContext = context;
        this.mBean = bean;
        this.mLists.addAll(bean.getContents());
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as changed forces a full rebuild after notifyDataSetChanged, so
        // refreshed contents are never shown in stale page views.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // mLists is final and set at construction, so this returns the list size, which is 0 for a
        // bean with no contents.
        return null != mLists ? mLists.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_mine_fragment_rv_img_viewpage_item, container, false);
        ImageView iv_bg = view.findViewById(R.id.ucvip_portal_mine_fragment_rv_img_viewpage_item_bg);
        // 设置数据
        MineListVo.ResourceSwiperBean.Contents contents = mLists.get(position);
        // An empty image URL skips loading, and the page shows the layout's default background.
        if (!TextUtils.isEmpty(contents.imageUrl)) {
            GlideManager.getInstance().setCircularImage(iv_bg, contents.imageUrl, true, FIX_ROUND);
        }
        // 设置点击事件
        iv_bg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                VipMineListAdapter.openLinkInfo(mContext, contents.linkInfo);
                // Reports the pager position as the banner index, matching the 0-based indices
                // sent by VipMineImgPageHolder.showStatistics.
                TraceReporter.report(VipMinePageTrace.bannerClk("",mBean.cardCode,String.valueOf(position), contents.linkInfo));
            }
        });
        // The page view itself is returned as the page key, which is what isViewFromObject and
        // destroyItem rely on.
        container.addView(view);
        PressAnimHelper.setAnimation(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    public void refresh(MineListVo.ResourceSwiperBean bean) {
        this.mBean = bean;
        mLists.clear();
        mLists.addAll(bean.getContents());
        notifyDataSetChanged();
    }
}
