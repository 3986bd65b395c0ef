package com.heytap.store.base.widget.recyclerview;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The inner list of a nested feed (a tab of recommendations inside a {@link ParentRecyclerView}):
 * a fling that reaches its top goes on in the parent list, and its scroll position is kept while
 * it is off screen ({@link #restoreSaveState}).
 */
public class ChildRecyclerView extends RecyclerView {

    @Nullable
    private Parcelable savedLayoutState;
    private int lastFlingVelocityY;

    public ChildRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (lastFlingVelocityY < 0 && isScrollTop()) {
                    ParentRecyclerView parent = findParentRecyclerView();
                    if (parent != null) {
                        parent.fling(0, lastFlingVelocityY);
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

    /** True when the list shows its first row at the top (it cannot scroll further up). */
    public boolean isScrollTop() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean flung = super.fling(velocityX, velocityY);
        lastFlingVelocityY = flung ? velocityY : 0;
        return flung;
    }

    @Nullable
    private ParentRecyclerView findParentRecyclerView() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ParentRecyclerView)) {
            parent = parent.getParent();
        }
        return (ParentRecyclerView) parent;
    }

    @Override
    protected void onDetachedFromWindow() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null) {
            savedLayoutState = layoutManager.onSaveInstanceState();
        }
        super.onDetachedFromWindow();
    }

    /** Puts the list back where it was when it last left the screen. */
    public void restoreSaveState() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && savedLayoutState != null) {
            layoutManager.onRestoreInstanceState(savedLayoutState);
        }
    }
}
