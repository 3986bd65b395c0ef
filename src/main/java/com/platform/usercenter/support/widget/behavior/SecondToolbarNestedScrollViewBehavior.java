/*
 * Changes the second-level toolbar as content scrolls. When a qualifying vertical nested scroll
 * starts, it caches the AppBarLayout's measured size, its divider and the scrolling target, then
 * hooks the target's scroll callback. On each scroll it reads the screen Y of the target's first
 * visible child. Within the app bar height, that Y sets the divider's alpha, the divider's width
 * and the app bar's elevation. The three mappings share mLocationY, mNewOffset and mCurrentOffset,
 * so onListScroll must fill them before the two inner steps run. Separately, every sibling gets a
 * top margin that places it below the app bar.
 */
package com.platform.usercenter.support.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.oplus.member.R;
import com.platform.usercenter.tools.ui.DisplayUtil;

/**
 * 滚动时改变二级页面的toolbar：divider+阴影
 */
public class SecondToolbarNestedScrollViewBehavior extends CoordinatorLayout.Behavior<AppBarLayout> implements AbsListView.OnScrollListener {

    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the screen Y that drives every mapping.
     */
    private int[] mLocation = new int[2];
    private AppBarLayout mAppBarLayout;
    private int mMinHeight;
    private int mMaxHeight;
    /**
     * Scroll span in pixels (100dp); half of it is the band over which alpha and elevation go from
     * 0 to full.
     */
    private int mStandardScroll;
    /**
     * Screen Y below which divider alpha and elevation stay at full; set to mMaxHeight minus half
     * of mStandardScroll.
     */
    private int mAlphaMinHeight;
    private View mDivider;
    private ViewGroup.LayoutParams mDividerParams;
    private int mMaxWidth;
    private int mMarginLeftRight;
    private int mCurrentOffset;
    private int mNewOffset;
    private int mLocationY;
    private Context mContext;
    private View mScrollView;
    private View mChild;

    /**
     * Skips init, so the side margin and scroll span stay zero with this constructor.
     */
    public SecondToolbarNestedScrollViewBehavior() {

    }

    public SecondToolbarNestedScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mMarginLeftRight = context.getResources().getDimensionPixelOffset(R.dimen.usercenter_ui_size_moudle_l);
        // For example, at density 3 this is 300px, so each fade covers 150px.
        mStandardScroll = DisplayUtil.dip2px(context, 100);
        mMinHeight = 0;
    }

    private void onListScroll() {
        //取第一个可见的子View作为定位参照，没有则用滚动View本身
        mChild = null;
        if (mScrollView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) mScrollView;
            if (viewGroup.getChildCount() > 0) {
                for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                    if (viewGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                        mChild = viewGroup.getChildAt(i);
                        break;
                    }
                }
            }
        }
        if (mChild == null) {
            mChild = mScrollView;
        }
        // Uses screen position rather than scrollY, so the result depends on where the content
        // sits on screen, not only on how far it scrolled.
        mChild.getLocationOnScreen(mLocation);
        onListScrollInner1();
    }

    private void onListScrollInner1() {
        mLocationY = mLocation[1];
        mNewOffset = 0;
        //设置divider alpha
        if (null != mDivider) {
            // With mMaxHeight 300 and mStandardScroll 300, mAlphaMinHeight is 150: Y 100 gives
            // offset 150 and alpha 1, Y 225 gives 75/150 = 0.5, and Y 320 gives 0.
            if (mLocationY < mAlphaMinHeight) {
                mNewOffset = mStandardScroll / 2;
            } else if (mLocationY > mMaxHeight) {
                mNewOffset = 0;
            } else {
                mNewOffset = mMaxHeight - mLocationY;
            }
            mCurrentOffset = mNewOffset;
            float alpha = (float) Math.abs(mCurrentOffset) / (mStandardScroll / 2);
            mDivider.setAlpha(alpha);
        }

        //设置divider宽度
        if (null != mDivider) {
            // The width band sits higher. With the same numbers, Y below 0 gives ratio 1 and the
            // full mMaxWidth. Y above 150 gives ratio 0, which is mMaxWidth minus both margins. Y
            // 75 gives ratio 0.5, which removes one margin in total.
            if (mLocationY < mMaxHeight - mStandardScroll) {
                mNewOffset = mStandardScroll - mStandardScroll / 2;
            } else if (mLocationY > mMaxHeight - mStandardScroll / 2) {
                mNewOffset = 0;
            } else {
                mNewOffset = mMaxHeight - mStandardScroll / 2 - mLocationY;
            }
            mCurrentOffset = mNewOffset;
            float ratio = (float) Math.abs(mCurrentOffset) / (mStandardScroll - mStandardScroll / 2);
            mDividerParams.width = (int) (mMaxWidth - mMarginLeftRight * 2 * (1 - ratio));
            mDivider.setLayoutParams(mDividerParams);
        }
        onListScrollInner2();
    }

    /**
     * Repeats the alpha mapping, so elevation runs from 0 to 8 over the same band. It runs even
     * without a divider, so mAppBarLayout must already be set by onStartNestedScroll.
     */
    private void onListScrollInner2() {
        if (mLocationY < mAlphaMinHeight) {
            mNewOffset = mStandardScroll / 2;
        } else if (mLocationY > mMaxHeight) {
            mNewOffset = 0;
        } else {
            mNewOffset = mMaxHeight - mLocationY;
        }
        mCurrentOffset = mNewOffset;
        float ratio = (float) Math.abs(mCurrentOffset) / (mStandardScroll / 2);
        mAppBarLayout.setElevation(8 * ratio);
    }

    /**
     * Returning true makes every sibling in the CoordinatorLayout a dependency, so each one gets
     * the margin set in onDependentViewChanged.
     */
    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View dependency) {
        return true;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View dependency) {
        //需要重新知道AppBarLayout的高度
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //AppBarLayout加载之后的高度:child.getMeasuredHeight()
        //NestedScrollView重新设置TopMargin，防止遮挡头部
        lp.topMargin = child.getMeasuredHeight() + dependency.getPaddingTop();
        // Replaces the sibling's layout params with fresh MATCH_PARENT ones, so only this top
        // margin carries over.
        dependency.setLayoutParams(lp);
        // False tells CoordinatorLayout that the app bar itself was not moved or resized.
        return false;
    }

    /**
     * 竖向滚动开始时记录尺寸并监听滚动
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Reacts only to vertical scrolls where the space above the target, the coordinator height
        // minus the target height, is at most the app bar height.
        boolean inflate = (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && (coordinatorLayout.getHeight() - directTargetChild.getHeight()) <= child.getHeight();
        if (inflate) {
            // Sizes, divider and target are cached once, on the first qualifying start; later
            // starts keep those first values.
            if (mMaxHeight <= 0) {
                mContext = coordinatorLayout.getContext();
                //获取AppBarLayout的高度，MeasuredHeight=Height:AppBarLayout不收缩
                mMaxHeight = child.getMeasuredHeight();
                //定义距离底部还有多高度，递减小于这个高度准备收起toolbar
                mAlphaMinHeight = mMaxHeight - mStandardScroll / 2;
                mScrollView = target;
                mDivider = child.findViewById(R.id.divider_line);
                //Divider可能找不到
                if (mDivider != null) {
                    mDividerParams = mDivider.getLayoutParams();
                }
                mMaxWidth = child.getMeasuredWidth();
                mAppBarLayout = child;
            }
            // Set on every qualifying start, replacing any earlier scroll listener on the target.
            target.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onListScroll();
                }
            });
        }
        // Returns false, so the behavior never takes part in the nested scroll and only observes
        // through the listener.
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Lets the same object serve as an AbsListView scroll listener, running the same update.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        onListScroll();
    }
}
