/*
 * Keeps an activity's root content clear of the soft keyboard. adjustForActivity registers a
 * global layout listener on the first child of android.R.id.content. On each layout pass, the
 * visible window bottom is compared with the last one seen. When more than a quarter of the root
 * height is hidden, the child's height shrinks to the visible part, and the saved height is
 * restored once the keyboard is gone. Both state fields are static, so they are shared by every
 * adjusted activity.
 */
package screen;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 布局动态调整。当软键盘弹起/收起时，调整根布局的高度以避免遮挡内容。
 */
public abstract class LayoutAdjuster {
    /** 上一次记录的可见屏幕底部位置。用于判断软键盘状态变化 */
    private static int lastVisibleBottom;
    /** 保存布局的原始高度，键盘收起时恢复使用 */
    private static int savedParamHeight;

    private static void attachLayoutListener(Activity activity){
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // With no content child, nothing is registered.
        final View child = content.getChildAt(0);
        if (child == null) {
            return;
        }
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
        ViewTreeObserver observer = child.getViewTreeObserver();
        observer.addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayoutHeight(child,  params);
            }
        });
    }

    public static void adjustForActivity(Activity activity) {
        if (activity != null) {
            attachLayoutListener(activity);
        }
    }

    /** 获取可见屏幕最底部位置（用于判断软键盘状态） */
    private static int getVisibleBottom(View view){
        if (view == null){
            return 0;
        }
        final Rect visibleRect = new Rect();
        view.getWindowVisibleDisplayFrame(visibleRect);
        return visibleRect.bottom;
    }

    /** 根据软键盘状态调整布局高度。键盘弹起：缩小布局高度 / 键盘收起：恢复原始高度 */
    private static void adjustLayoutHeight(View mContentView, FrameLayout.LayoutParams mParams ){
        if (mContentView == null || mParams == null){
            return;
        }
        int visibleBottom = getVisibleBottom(mContentView);
        // Acting only when the bottom changes stops the requestLayout below from re-triggering
        // itself on every layout pass.
        if (visibleBottom != lastVisibleBottom) {
            int screenHeight = mContentView.getRootView().getHeight();
            int hiddenHeight = screenHeight - visibleBottom;
            // Example: root height 2400 and visible bottom 1500 give 900 hidden, which is more
            // than 600, so the height becomes 1500.
            if (hiddenHeight > (screenHeight / 4)) {
                // 软键盘弹出
                if (savedParamHeight == 0) {
                    // Saved only on the first keyboard pass, so a later resize while the keyboard
                    // is up does not overwrite the original with a shrunk height.
                    savedParamHeight = mParams.height;
                }
                mParams.height = screenHeight - hiddenHeight;
            } else {
                if (savedParamHeight != 0){
                    // 软键盘收起
                    mParams.height = savedParamHeight;
                    savedParamHeight = 0;
                }
            }
            mContentView.requestLayout();
            lastVisibleBottom = visibleBottom;
        }
    }
}
