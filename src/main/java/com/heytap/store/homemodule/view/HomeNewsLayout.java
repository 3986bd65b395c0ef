/*
 * Shows a news ticker row: a RecyclerView driven by BannerLayoutManager rolls through news items,
 * the icon beside it switches to each upcoming item's light or dark image, and the icon and arrow
 * open a deep link. setContent reads the first detail's NewsTitleForm and hides the row when it
 * has no news. On the first call it builds the layout manager and adapter, and later calls only
 * refill them. Because of that, setLifecycle, setTabName and setOmsId take effect only if called
 * before the first setContent. The layout manager's scroll callback keeps the icon in step with
 * the rolling item.
 */
package com.heytap.store.homemodule.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.base.widget.recycler.BannerLayoutManager;
import com.heytap.store.business.util.interceptor.LoginInterceptor;
import com.heytap.store.homemodule.adapter.NewsMessageAdapter;
import com.heytap.store.homemodule.data.HomeDataBean;
import com.heytap.store.homemodule.data.NewsTitleForm;
import com.heytap.store.homemodule.utils.RouterJumpKt;
import com.heytap.store.homemodule.utils.ThemeUtils;
import com.heytap.store.platform.imageloader.ImageLoader;
import com.oplus.member.R;

import java.util.List;

import com.garberex.appcompat.darkmode.COUIDarkModeUtil;

public class HomeNewsLayout extends ConstraintLayout implements BannerLayoutManager.OnScrollStartListener {
    private static final String TAG = "HomeNewsLayout";
    private BannerLayoutManager mLayoutManager;
    private NewsMessageAdapter mAdapter;
    private Lifecycle mLifecycle;

    private ImageView mIcon;

    private RecyclerView mRv;

    private ImageView mMore;

    /**
     * Set from the form by updateMoreInfo; while it is empty, clicks on the icon or arrow do
     * nothing.
     */
    private String mNewsMoreLink = "";

    private boolean mNewsMoreNeedLogin = false;

    private String mTabName = "";

    private String mOmsId = "";

    @Override
    public void onScrollStart(View view, int position) {
        if (mAdapter == null) return;


        // Looks up the item at position + 1, so the icon is loaded for the entry the scroll is
        // moving to rather than the one leaving.
        NewsTitleForm.Detail bean = mAdapter.getRealData(position + 1);
        updateIconDisplay(bean);
    }

    public HomeNewsLayout(Context context) {
        super(context);
    }

    public HomeNewsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateIconDisplay(NewsTitleForm.Detail bean) {
        if (bean == null) return;

        // Picks the dark image URL in night mode and the light one otherwise, loading it into
        // mIcon.
        ImageLoader.load(COUIDarkModeUtil.isNightMode(getContext())
                ? bean.getDarkUrl() : bean.getLightUrl()).into(mIcon);
    }

    private void updateMoreInfo(NewsTitleForm form) {
        if (form == null) return;

        mNewsMoreLink = form.getMoreLink();

        // Only a value of exactly 1 requires login; any other number, for example 0 or 2, opens
        // the link directly.
        mNewsMoreNeedLogin = form.getMoreIsLogin() == 1;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Opts this view out of the system's automatic dark recolouring, since updateIconDisplay
        // chooses dark images itself.
        setForceDarkAllowed(false);
        mIcon = findViewById(R.id.home_news_icon);
        mRv = findViewById(R.id.home_news_rv);
        mMore = findViewById(R.id.home_news_more_arrow);

        // mutate gives this arrow its own drawable state, so later tint or colour changes don't
        // spread to other views that share the same drawable resource.
        mMore.getDrawable().mutate();

        ThemeUtils.parseColorSafely("#CCCCCC",
                Color.BLACK);

        mIcon.setOnClickListener(mNewsMoreClickListener);
        mMore.setOnClickListener(mNewsMoreClickListener);
    }

    private final OnClickListener mNewsMoreClickListener = v -> {
        if (getContext() == null || TextUtils.isEmpty(mNewsMoreLink)) {
            return;
        }

        // Deep links open only from an Activity context; with any other context, such as an
        // application context, the click is dropped.
        if (getContext() instanceof Activity) {
            RouterJumpKt.jumpDeepLink(
                    (Activity) getContext(),
                    mNewsMoreLink,
                    mNewsMoreNeedLogin ? new LoginInterceptor() : null,null

            );
        }
    };

    public void setLifecycle(Lifecycle lifecycle) {
        this.mLifecycle = lifecycle;
    }

    public void setTabName(String tabName) {
        this.mTabName = tabName;
    }

    public void setOmsId(String omsId) {
        this.mOmsId = omsId;
    }

    public void setContent(HomeDataBean bean, String pathSegment) {
        if (bean == null || bean.getDetails() == null || bean.getDetails().isEmpty()
            ||bean.getDetails().get(0).getNewsTitleForm() == null
            ||bean.getDetails().get(0).getNewsTitleForm().getNewsDetailss() == null
            ||bean.getDetails().get(0).getNewsTitleForm().getNewsDetailss().isEmpty()) {
            // The row collapses when any link in the chain down to the news list is null or the
            // list is empty.
            setVisibility(GONE);
            return;
        }
        NewsTitleForm form = bean.getDetails().get(0).getNewsTitleForm();
        if (form == null) return;

        List<NewsTitleForm.Detail> newsMessages = form.getNewsDetailss();
        if (newsMessages == null) return;
        setVisibility(VISIBLE);
        if (mLayoutManager == null) {
            // The manager is built once and reused; it is given the number of details here, while
            // setRealCount below receives the news count on every call.
            mLayoutManager = new BannerLayoutManager(getContext(), mRv, bean.getDetails().size(), 1, 0);
            mLayoutManager.setTimeSmooth(1500);
            mLayoutManager.setOnScrollStartListener(this);
            mRv.setLayoutManager(mLayoutManager);

            if (mLifecycle != null) {
                // Registered only if a lifecycle was set before this first call, letting the
                // manager observe lifecycle events.
                mLifecycle.addObserver(mLayoutManager);
            }
        }
        if (mAdapter == null) {
            // Tab name, OMS id and seq are captured only here, so setter calls made later never
            // reach an existing adapter.
            mAdapter = new NewsMessageAdapter(mTabName, mOmsId, bean.getSeq());
            mAdapter.setContent(newsMessages, pathSegment, String.valueOf(bean.getId()));
            mRv.setAdapter(mAdapter);
        }

        mLayoutManager.setRealCount(newsMessages.size());
        mAdapter.setContent(newsMessages, pathSegment, String.valueOf(bean.getId()));
        // The list was checked non-empty above, so index 0 exists; the icon starts on the first
        // item before any scroll callback arrives.
        NewsTitleForm.Detail bean1 = newsMessages.get(0);
        //初始化第一项的显示
        updateIconDisplay(bean1);
        updateMoreInfo(form);
    }
}
