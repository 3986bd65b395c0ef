/*
 * Binds a ResourceSwiperBean to an auto-playing banner pager with a page indicator. The
 * constructor casts its context to AppCompatActivity and observes that activity's lifecycle. Auto
 * play is started on each bind and on ON_RESUME, and stopped on ON_STOP. Pager scroll and
 * selection events are forwarded to the indicator through getRealPosition. showStatistics reports
 * a banner exposure trace and is shared with VipMineImgRvHolder.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import trace.TraceReporter;

import com.oplus.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.dynamic.indicator.PageIndicator;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.widget.viewpager.AutoPlayViewPager;

import java.util.List;

public class VipMineImgPageHolder extends BaseVH<MineListVo.ResourceSwiperBean> implements LifecycleObserver {
    private static final String TAG = "VipMineImgPageHolder";

    /**
     * Created through initView; it is used unconditionally by the lifecycle callbacks, so initView
     * must have run before the activity resumes or stops.
     */
    private AutoPlayViewPager mViewPager;
    private PageIndicator mIndicator;
    /**
     * Created on the first bind that has content, then reused through refresh on later binds.
     */
    private ImgPageAdapter mAdapter;
    private ViewGroup mContainer;

    public VipMineImgPageHolder(Context context, View itemView) {
        super(context, itemView);
        ((AppCompatActivity) context).getLifecycle().addObserver(this);
    }

    @Override
    protected void initView() {
        mContainer = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_img_container);
        mViewPager = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_img_viewpage);
        mIndicator = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_img_indicator);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int realPosition = getRealPosition(position);
                mIndicator.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
            }

            // With four pages, selecting page 2 updates the dot at once. Selecting page 0 or 3
            // while the pager is dragging or settling is skipped until the pager is idle.
            @Override
            public void onPageSelected(int selectPosition) {
                // 首尾页仅在滚动停止时同步指示器
                if ((selectPosition != 0 && selectPosition != mAdapter.getCount() - 1)
                        || mViewPager.getState() == ViewPager.SCROLL_STATE_IDLE) {
                    int realPosition = getRealPosition(selectPosition);
                    mIndicator.onPageSelected(realPosition);
                }
            }
        });
    }

    /**
     * Maps a pager position to an indicator position. ImgPageAdapter holds no copies of the first
     * and last banner, so each page is its own dot.
     */
    private int getRealPosition(int position) {
        return position;
    }

    @Override
    public void bindData(MineListVo.ResourceSwiperBean data) {
        if (null != data && null != data.getContents()
                && 0 != data.getContents().size()) {
            mContainer.setVisibility(View.VISIBLE);
            List<MineListVo.ResourceSwiperBean.Contents> lists = data.getContents();
            int size = lists.size();
            if (size == 1) {
                mViewPager.setAutoPlay(false);
                mIndicator.setVisibility(View.GONE);
            } else {
                mViewPager.setAutoPlay(true);
                mViewPager.setDelayTime(5000);
                mIndicator.setTotalCount(size);
                mIndicator.setCurrentPosition(0);
                mIndicator.setVisibility(View.VISIBLE);
            }
            // The pager gets its adapter only once. Later binds refresh the existing adapter,
            // which rebuilds all of its pages.
            if (mAdapter == null) {
                mAdapter = new ImgPageAdapter(mContext, data);
                mViewPager.setAdapter(mAdapter);
            } else {
                mAdapter.refresh(data);
            }
            mViewPager.startAutoPlay(); // 滚动开始
            // An exposure trace is sent on every bind, including rebinds of the same data.
            showStatistics(data.cardCode, lists);
        }else{
            // Null or empty contents hide the whole banner area, indicator included.
            McLogUtil.w(TAG,"img page data is valid");
            mContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the 0-based indices and each item's linkInfo with commas. For three banners the index
     * string is "0,1,2", and the link string holds the three linkInfo values in the same order. An
     * empty list reports two empty strings.
     */
    public static void showStatistics(String cardCode,List<MineListVo.ResourceSwiperBean.Contents> lists) {
        StringBuilder sb = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < lists.size(); i++) {
            MineListVo.ResourceSwiperBean.Contents cur = lists.get(i);
            sb.append(i);
            ids.append(cur.linkInfo);
            if (i != lists.size() - 1) {
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(",");
                }
                if (!TextUtils.isEmpty(ids.toString())) {
                    ids.append(",");
                }
            }
        }
        TraceReporter.report(VipMinePageTrace.banner("",cardCode,sb.toString(),ids.toString()));
    }

    /**
     * Restarts auto play when the activity resumes, for example after returning from another
     * screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        mViewPager.startAutoPlay();
    }

    /**
     * Pauses auto play once the activity is no longer visible.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        mViewPager.stopAutoPlay();
    }
}
