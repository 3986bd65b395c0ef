/*
 * Carousel pager that moves forward one page every mDelayTime milliseconds through a WeakHandler
 * and wraps from the last page to the first. startAutoPlay does nothing until setAutoPlay(true)
 * has been called, the delay is positive and an adapter is set. Touches pause playback on down and
 * resume it on up, cancel or outside. A page change listener keeps mCurrentPage in step with
 * manual swipes, so the next tick continues from the page the user left. The task reschedules
 * itself while there is more than one page and clears isPlaying otherwise.
 */
package com.platform.usercenter.vip.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.platform.usercenter.support.widget.banner.WeakHandler;
import com.platform.usercenter.vip.ui.home.dynamic.viewpager.RtlViewPager;

/**
 * @Desc viewpage
 */
@Keep
public class AutoPlayViewPager extends RtlViewPager {
    private int mCurrentPage;
    /**
     * 轮播的时间间隔，单位毫秒
     */
    private long mDelayTime;
    private final WeakHandler handler = new WeakHandler();
    /**
     * 是否轮播
     */
    private boolean isPlaying = false;
    private int state;
    private boolean isAutoPlay;


    /**
     * 轮播任务
     */
    private final Runnable task = new Runnable() {

        @Override
        public void run() {
            if (getAdapter() == null) {
                return;
            }

            if (getAdapter().getCount() > 1) {
                //改变轮播图下标
                mCurrentPage++;
                if (mCurrentPage >= getAdapter().getCount()) {
                    mCurrentPage = 0;
                }

                // While the view is hidden the index still advances but the page does not move, so
                // the next visible tick jumps to whatever index has been reached.
                if (isShown()) {
                    setCurrentItem(mCurrentPage, true);
                }
                // Removing before posting keeps at most one pending task in the handler.
                handler.removeCallbacks(task);
                handler.postDelayed(task, mDelayTime);
            } else {
                // With zero or one page the loop ends, and only another startAutoPlay call
                // restarts it.
                isPlaying = false;
            }
        }
    };

    public AutoPlayViewPager(@NonNull Context context) {
        this(context, null);
        init();
    }

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the carousel index in sync with manual or programmatic page changes.
                mCurrentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoPlay) {
            int action = ev.getAction();
            // On release the carousel resumes, and startAutoPlay ignores the call if it is already
            // playing.
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                // Stopping on press keeps a scheduled tick from moving the page under the user's
                // finger.
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getState() {
        return state;
    }


    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    /**
     * 设置轮播间隔时间
     *
     * @param delayTime 轮播间隔时间
     */
    public long getDelayTime() {
        return mDelayTime;
    }

    public void setDelayTime(long delayTime) {
        mDelayTime = delayTime;
    }

    /**
     * 开始轮播
     */
    public void startAutoPlay() {
        if (getAdapter() == null) {
            return;
        }
        if (!isAutoPlay) {
            return;
        }

        if (mDelayTime <= 0) {
            return;
        }
        // The isPlaying guard stops repeated calls, such as one on every touch release, from
        // resetting the timer.
        if (!isPlaying) {
            isPlaying = true;
            //先移除之前的
            handler.removeCallbacks(task);
            handler.postDelayed(task, mDelayTime);
        }
    }

    /**
     * 停止轮播
     */
    public void stopAutoPlay() {
        // With no adapter the flag and any pending task are left as they are.
        if (getAdapter() == null) {
            return;
        }
        isPlaying = false;
        handler.removeCallbacks(task);
    }
}
