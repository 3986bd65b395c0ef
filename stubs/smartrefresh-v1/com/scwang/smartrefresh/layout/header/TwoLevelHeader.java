// Stand-in for SmartRefreshLayout 1.x's TwoLevelHeader (not served; the served 2.x two-level header is built on the
// old support library): a header that wraps a plain refresh header and, pulled past the floor rate, opens the
// "second floor" through the served 2.x kernel's two-level states.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;

/**
 * Wraps an optional inner refresh header, forwarding its initialisation, state changes and moves
 * to it, and keeps the kernel it is handed in onInitialized. Later setter calls and the open and
 * close calls reach the layout only through that kernel, so before initialisation they just store
 * their values or do nothing. While dragging, onMoving compares the last drag percent with the new
 * one against the floor and refresh rates to switch the kernel between ReleaseToTwoLevel,
 * ReleaseToRefresh and PullDownToRefresh. The TwoLevelReleased state asks the OnTwoLevelListener,
 * if one is set, whether the second floor may open, and fades the wrapped header out over half the
 * floor duration; TwoLevelFinish fades it back in.
 */
public class TwoLevelHeader extends SimpleComponent implements RefreshHeader {

    protected float mPercent = 0;
    protected float mMaxRate = 2.5f;
    protected float mFloorRate = 1.9f;
    protected float mRefreshRate = 1f;
    protected boolean mEnableTwoLevel = true;
    protected boolean mEnablePullToCloseTwoLevel = true;
    protected int mFloorDuration = 1000;
    protected RefreshComponent mRefreshHeader;
    protected RefreshKernel mRefreshKernel;
    protected OnTwoLevelListener mTwoLevelListener;

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.FixedBehind;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
        kernel.requestFloorDuration(mFloorDuration);
        kernel.requestNeedTouchEventFor(this, !mEnablePullToCloseTwoLevel);
        if (mRefreshHeader != null) {
            mRefreshHeader.onInitialized(kernel, height, maxDragHeight);
        }
        float maxDragRate = (maxDragHeight + height) / (float) height;
        if (Math.abs(maxDragRate - mMaxRate) > 0.01f) {
            kernel.getRefreshLayout().setHeaderMaxDragRate(mMaxRate);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(refreshLayout, oldState, newState);
        }
        View header = mRefreshHeader == null ? null : mRefreshHeader.getView();
        switch (newState) {
            case TwoLevelReleased:
                if (header != null && header != this) {
                    header.animate().alpha(0).setDuration(mFloorDuration / 2);
                }
                if (mRefreshKernel != null) {
                    mRefreshKernel.startTwoLevel(mTwoLevelListener == null || mTwoLevelListener.onTwoLevel(refreshLayout));
                }
                break;
            case TwoLevelFinish:
                if (header != null && header != this) {
                    header.animate().alpha(1).setDuration(mFloorDuration / 2);
                }
                break;
            case PullDownToRefresh:
                if (header != null && header != this && header.getAlpha() == 0) {
                    header.setAlpha(1);
                }
                break;
            default:
                break;
        }
    }

    /** Passes the move to the wrapped header; while dragging, crossing the floor rate switches between refresh and second floor. */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
        if (isDragging && mRefreshKernel != null) {
            if (mPercent < mFloorRate && percent >= mFloorRate && mEnableTwoLevel) {
                mRefreshKernel.setState(RefreshState.ReleaseToTwoLevel);
            } else if (mPercent >= mFloorRate && percent < mRefreshRate) {
                mRefreshKernel.setState(RefreshState.PullDownToRefresh);
            } else if (mPercent >= mFloorRate && percent < mFloorRate) {
                mRefreshKernel.setState(RefreshState.ReleaseToRefresh);
            }
        }
        if (isDragging) {
            mPercent = percent;
        }
    }

    /** Puts [header] inside this header (replacing the one before), sized [width] x [height] (0 = wrap/match). */
    public TwoLevelHeader setRefreshHeader(RefreshHeader header, int width, int height) {
        if (header != null) {
            if (mRefreshHeader != null) {
                removeView(mRefreshHeader.getView());
            }
            View view = header.getView();
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null && parent != this) {
                parent.removeView(view);
            }
            LayoutParams params = new LayoutParams(width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width,
                    height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
            if (header.getSpinnerStyle() == SpinnerStyle.FixedBehind) {
                addView(view, 0, params);
            } else {
                addView(view, params);
            }
            mRefreshHeader = header;
            mWrappedInternal = header;
        }
        return this;
    }

    public TwoLevelHeader setMaxRate(float rate) {
        if (mMaxRate != rate) {
            mMaxRate = rate;
            if (mRefreshKernel != null) {
                mRefreshKernel.getRefreshLayout().setHeaderMaxDragRate(rate);
            }
        }
        return this;
    }

    public TwoLevelHeader setEnablePullToCloseTwoLevel(boolean enabled) {
        mEnablePullToCloseTwoLevel = enabled;
        if (mRefreshKernel != null) {
            mRefreshKernel.requestNeedTouchEventFor(this, !enabled);
        }
        return this;
    }

    public TwoLevelHeader setFloorRate(float rate) {
        mFloorRate = rate;
        return this;
    }

    public TwoLevelHeader setFloorDuration(int duration) {
        mFloorDuration = duration;
        if (mRefreshKernel != null) {
            mRefreshKernel.requestFloorDuration(duration);
        }
        return this;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        mTwoLevelListener = listener;
        return this;
    }

    /** Closes the second floor. */
    public TwoLevelHeader finishTwoLevel() {
        if (mRefreshKernel != null) {
            mRefreshKernel.finishTwoLevel();
        }
        return this;
    }

    /** Opens the second floor; with [withOnTwoLevelListener] the listener may refuse. */
    public TwoLevelHeader openTwoLevel(boolean withOnTwoLevelListener) {
        RefreshKernel kernel = mRefreshKernel;
        if (kernel != null) {
            OnTwoLevelListener listener = mTwoLevelListener;
            kernel.startTwoLevel(!withOnTwoLevelListener || listener == null
                    || listener.onTwoLevel(kernel.getRefreshLayout()));
        }
        return this;
    }
}
