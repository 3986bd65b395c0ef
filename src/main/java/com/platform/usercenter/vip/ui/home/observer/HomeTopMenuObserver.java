/*
 * Fills the home page's top toolbar with up to three entrance icons from server data, and adjusts
 * its background and divider as the page scrolls. setToolbarMenu ignores null or empty data.
 * Otherwise the layout stub is inflated on first use and kept in mRootView, which the scroll
 * methods need before they do anything. Each entrance gets an image, an optional red dot bound
 * through the dynamic UI helper, and a click handler that opens its deep link and reports a click
 * event with its slot number.
 */
package com.platform.usercenter.vip.ui.home.observer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.oplus.member.R;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.support.base.BaseObserver;
import com.platform.usercenter.vip.data.vo.VipHomeDto;
import com.platform.usercenter.vip.ui.widget.RedDotView;
import com.platform.usercenter.vip.utils.DeepLinkUtil;
import com.platform.usercenter.vip.utils.ImageLoaderUtil;
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod;
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod;

import com.garberex.appcompat.contextutil.COUIContextUtil;

public class HomeTopMenuObserver extends BaseObserver {

    View mRootView;

    Fragment mFragment;

    ViewStub vsTopView;

    public HomeTopMenuObserver(Fragment fragment, ViewStub vsTopView) {
        this.mFragment = fragment;
        this.vsTopView = vsTopView;
        // Registering here ties the observer to the fragment's lifecycle as soon as it is built.
        fragment.getLifecycle().addObserver(this);
    }

    private Context getContext() {
        return mFragment.getContext();
    }

    private void initTopViewByData(VipHomeDto.TopEntranceDto topEntranceDto) {
        // A ViewStub can be inflated only once, so the tag marks it as used and later calls reuse
        // the stored root view.
        if (vsTopView.getTag() == null) {
            mRootView = vsTopView.inflate();
            vsTopView.setTag(true);
        }
        if (mRootView == null) {
            return;
        }
        RelativeLayout rlToolbar1 = mRootView.findViewById(R.id.rl_vip_home_toolbar_1);
        RelativeLayout rlToolbar2 = mRootView.findViewById(R.id.rl_vip_home_toolbar_2);
        RelativeLayout rlToolbar3 = mRootView.findViewById(R.id.rl_vip_home_toolbar_3);
        ImageView ivToolbar1 = mRootView.findViewById(R.id.vip_home_toolbar_iv_1);
        ImageView ivToolbar2 = mRootView.findViewById(R.id.vip_home_toolbar_iv_2);
        ImageView ivToolbar3 = mRootView.findViewById(R.id.vip_home_toolbar_iv_3);
        RedDotView rvToolbar1 = mRootView.findViewById(R.id.vip_home_toolbar_reddot_1);
        RedDotView rvToolbar2 = mRootView.findViewById(R.id.vip_home_toolbar_reddot_2);
        RedDotView rvToolbar3 = mRootView.findViewById(R.id.vip_home_toolbar_reddot_3);

        int size = topEntranceDto.getContents().size();
        // Slots are shown by count: two entries show the first two slots and hide the third.
        rlToolbar1.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
        rlToolbar2.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
        rlToolbar3.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);

        for (final VipHomeDto.TopEntranceDto.EntranceContent content : topEntranceDto.getContents()) {
            // indexOf returns the first equal element, so equal entries share a slot. Every index
            // from 2 up falls into default: with four entries, the third and fourth both bind slot
            // 3, and the fourth, bound last, wins.
            int i = topEntranceDto.getContents().indexOf(content);
            switch (i) {
                case 0:
                    setToolbarImageView(content.getImageUrl(), content.getPoint(), ivToolbar1, rvToolbar1);
                    // Each listener captures its own content, so the link it opens and the title
                    // it reports belong to this slot. The last argument is the slot number.
                    rlToolbar1.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            DeepLinkUtil.deepLink(getContext(), content.getLinkInfo());
                            DyBuryingPointMethod.quickEntryClickStatisticMap("index", "toolbar_btn_click", "", null,
                                    "native_page", null, "", content.getTitle(), "1");
                        }
                    });
                    break;
                case 1:
                    setToolbarImageView(content.getImageUrl(), content.getPoint(), ivToolbar2, rvToolbar2);
                    rlToolbar2.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            DeepLinkUtil.deepLink(getContext(), content.getLinkInfo());
                            DyBuryingPointMethod.quickEntryClickStatisticMap("index", "toolbar_btn_click", "", null,
                                    "native_page", null, "", content.getTitle(), "2");
                        }
                    });
                    break;
                default:
                    setToolbarImageView(content.getImageUrl(), content.getPoint(), ivToolbar3, rvToolbar3);
                    rlToolbar3.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            DeepLinkUtil.deepLink(getContext(), content.getLinkInfo());
                            DyBuryingPointMethod.quickEntryClickStatisticMap("index", "toolbar_btn_click", "", null,
                                    "native_page", null, "", content.getTitle(), "3");
                        }
                    });
                    break;
            }
        }
    }

    private void setToolbarImageView(String imgUrl, String point, ImageView imageView, RedDotView redDotView) {
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoaderUtil.Companion.loadImageView(imageView, imgUrl, 0);
        }
        // A red dot is bound only when the entry has a point key. Otherwise the dot view stays as
        // the layout defines it.
        if (!TextUtils.isEmpty(point)) {//使用动态布局注册大红点回调
            DyUtilMethod.bindNode(redDotView, point, getContext());
        }
    }

    public void setAlpha(Float alpha) {
        if (mRootView != null) {
            View container = mRootView.findViewById(R.id.vip_home_container_toolbar);
            int backgroundColor = COUIContextUtil.getAttrColor(mRootView.getContext(), R.attr.couiColorBackgroundWithCard);
            // There is no partial fade. Zero makes the bar transparent, and any other alpha gives
            // the full themed card background.
            container.setBackgroundColor(alpha.floatValue() == 0 ? 0 : backgroundColor);
        }
    }

    /**
     * 设置下滑scroll的alpha值
     */
    public void setAlphaByVerticalOffset(int verticalOffset, boolean backgroundAlphaValueChange) {
        if (mRootView == null) {
            return;
        }
        View line = mRootView.findViewById(R.id.divider_line);
        // An offset above 1 px makes the bar opaque. An offset of 0 clears it only when the caller
        // asks. An offset of exactly 1, or 0 without the flag, keeps the current background.
        if (verticalOffset > 1) {
            setAlpha(1.0f);
        } else if (verticalOffset == 0 && backgroundAlphaValueChange) {
            setAlpha(0f);
        }

        // The divider stays hidden until the page has scrolled more than 60 dp, converted to
        // pixels for the current display.
        if (verticalOffset <= McDisplayUtil.dip2px(getContext(), 60f)) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    public void setToolbarMenu(VipHomeDto.TopEntranceDto topEntranceDto) {
        if (topEntranceDto == null || topEntranceDto.getContents() == null || topEntranceDto.getContents().size() == 0) {
            return;
        }
        initTopViewByData(topEntranceDto);
    }

}
