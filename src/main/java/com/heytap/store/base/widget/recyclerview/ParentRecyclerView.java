package com.heytap.store.base.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.base.widget.recycler.INestView;

/**
 * The outer list of a nested feed whose last row holds a {@link ChildRecyclerView} (the adapter
 * names it through {@link INestView}): the outer list scrolls until its end, then the child takes
 * over, and a fling that reaches the end goes on in the child.
 */
public class ParentRecyclerView extends RecyclerView {

    private int lastFlingVelocityY;
    private float downY;

    public ParentRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (lastFlingVelocityY > 0 && isScrollEnd()) {
                    ChildRecyclerView child = findNestedScrollingChildRecyclerView();
                    if (child != null) {
                        child.fling(0, lastFlingVelocityY);
                    }
                    lastFlingVelocityY = 0;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    lastFlingVelocityY = 0;
                }
            }
        });
    }

    /**
     * A vertical layout manager that stops the outer list while the child list is scrolled away
     * from its top (the child scrolls back first).
     */
    public void initLayoutManager() {
        setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                ChildRecyclerView child = findNestedScrollingChildRecyclerView();
                return child == null || child.isScrollTop();
            }
        });
    }

    /** At its end, the outer list lets an upward drag through to the child list. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getY() < downY && isScrollEnd()
                && findNestedScrollingChildRecyclerView() != null) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean flung = super.fling(velocityX, velocityY);
        lastFlingVelocityY = flung ? velocityY : 0;
        return flung;
    }

    /** The child list the adapter shows now, or null. */
    @Nullable
    public ChildRecyclerView findNestedScrollingChildRecyclerView() {
        Adapter<?> adapter = getAdapter();
        if (adapter instanceof INestView) {
            return ((INestView) adapter).getCurrentChildRv();
        }
        return null;
    }

    /** True when the outer list cannot scroll further down. */
    public boolean isScrollEnd() {
        return !canScrollVertically(1);
    }

    /** True when the child list is scrolled away from its top. */
    public boolean isChildRecyclerViewCanScrollUp() {
        ChildRecyclerView child = findNestedScrollingChildRecyclerView();
        return child != null && child.canScrollVertically(-1);
    }
}
