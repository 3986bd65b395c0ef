package com.heytap.store.business.component.listener;

import android.view.View;

/**
 * What a banner's video manager asks of the list that shows the banner: positions (the adapter's and
 * the real one in the data), the view at a position, and pausing or resuming the auto-scroll.
 */
public interface IBannerAction {

    int getFirstPosition();

    int getRealPosition(int position);

    int getCurrentPosition();

    View findViewByPosition(int position);

    void pause();

    void resume();

    /** Whether the page at this adapter position may play (a looping list's copies may not). */
    default boolean available(int position) {
        return true;
    }
}
