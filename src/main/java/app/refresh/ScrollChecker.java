/*
 * Reports whether a given view can scroll further up or down.
 */
package app.refresh;

import android.view.View;

public interface ScrollChecker {
	boolean canScrollUp(View view);
	boolean canScrollDown(View view);
}
