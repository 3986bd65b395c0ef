package com.heytap.store.base.widget.recycler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager of the store's banners and rolling hot words: one page at a time (a PagerSnapHelper
 * holds each page in place), the adapter repeats its {@code realCount} items, and while resumed it
 * moves on to the next page every {@link #AUTO_PLAY_INTERVAL} ms at {@code timeSmooth} ms per inch.
 * Bound to a lifecycle (addObserver), it plays while the page is resumed.
 */
public class BannerLayoutManager extends CrashCatchLinearLayoutManager implements LifecycleObserver {

    /** Called with the selected view and its real position when a page settles. */
    public interface OnSelectedViewListener {
        void onSelectedView(View view, int position);
    }

    /** Called with the page in place and its adapter position when a move to another page starts. */
    public interface OnScrollStartListener {
        void onScrollStart(View view, int position);
    }

    public static final long AUTO_PLAY_INTERVAL = 3000L;

    private final RecyclerView recyclerView;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int realCount;
    private int firstPosition;
    private float timeSmooth = 150f;
    private boolean playing;
    private int lastSelected = RecyclerView.NO_POSITION;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    @Nullable
    private OnSelectedViewListener onSelectedViewListener;
    @Nullable
    private OnScrollStartListener onScrollStartListener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            int count = getItemCount();
            if (count > 1 && realCount > 1) {
                int next = getCurrentPosition() + 1;
                if (next >= count) {
                    scrollToPosition(0);
                } else {
                    smoothScrollToPosition(recyclerView, null, next);
                }
            }
            handler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BannerLayoutManager(Context context, RecyclerView recyclerView, int orientation) {
        this(context, recyclerView, 0, orientation, 0);
    }

    public BannerLayoutManager(Context context, RecyclerView recyclerView, int realCount, int orientation,
            int firstPosition) {
        super(context, orientation, false);
        this.recyclerView = recyclerView;
        this.realCount = realCount;
        this.firstPosition = firstPosition;
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE && newState != RecyclerView.SCROLL_STATE_IDLE) {
                    notifyScrollStart();
                }
                scrollState = newState;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(autoPlay);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifySelected();
                    if (playing) {
                        handler.removeCallbacks(autoPlay);
                        handler.postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
                    }
                }
            }
        });
    }

    private void notifyScrollStart() {
        if (onScrollStartListener == null) {
            return;
        }
        int current = getCurrentPosition();
        View view = findViewByPosition(current);
        if (view != null) {
            onScrollStartListener.onScrollStart(view, current);
        }
    }

    private void notifySelected() {
        int current = getCurrentPosition();
        if (current == lastSelected || onSelectedViewListener == null) {
            return;
        }
        View view = findViewByPosition(current);
        if (view != null) {
            lastSelected = current;
            onSelectedViewListener.onSelectedView(view, getRealPosition(current));
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView rv, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(rv.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return timeSmooth / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        notifySelected();
    }

    public PagerSnapHelper getSnapHelper() {
        return snapHelper;
    }

    /** The adapter position of the page in place (the first visible one while none snaps). */
    public int getCurrentPosition() {
        View snapView = snapHelper.findSnapView(this);
        int position = snapView != null ? getPosition(snapView) : findFirstVisibleItemPosition();
        return position == RecyclerView.NO_POSITION ? Math.max(firstPosition, 0) : position;
    }

    /** The data index an adapter position shows (positions repeat every realCount). */
    public int getRealPosition(int position) {
        return realCount > 0 ? position % realCount : position;
    }

    public int getRealCount() {
        return realCount;
    }

    public void setRealCount(int realCount) {
        this.realCount = realCount;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    public float getTimeSmooth() {
        return timeSmooth;
    }

    /** Scroll speed of a page change, in ms per inch. */
    public void setTimeSmooth(float timeSmooth) {
        this.timeSmooth = timeSmooth;
    }

    public void setOnSelectedViewListener(@Nullable OnSelectedViewListener listener) {
        this.onSelectedViewListener = listener;
    }

    public void setOnScrollStartListener(@Nullable OnScrollStartListener listener) {
        this.onScrollStartListener = listener;
    }

    /** Starts moving on to the next page every interval. */
    public void resume() {
        playing = true;
        handler.removeCallbacks(autoPlay);
        handler.postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
    }

    /** Stops the automatic page changes. */
    public void pause() {
        playing = false;
        handler.removeCallbacks(autoPlay);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        resume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        pause();
        onSelectedViewListener = null;
        onScrollStartListener = null;
    }
}
