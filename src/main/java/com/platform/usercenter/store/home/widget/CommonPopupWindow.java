/*
 * Wraps a PopupWindow that sizes to its content and closes on an outside touch without taking
 * focus. Its setters return the same instance, so calls can be chained. setContentView(int) has to
 * run first: it inflates the layout into mParentView, which findViewById, setView and
 * showTopCenter all read, and only setView checks for this and throws. showTopCenter measures the
 * content and shows it centred above the anchor.
 */
package com.platform.usercenter.store.home.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

public class CommonPopupWindow extends PopupWindow {

    private View mParentView;

    private Context mContext;

    public CommonPopupWindow(Context context) {
        mContext = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        // Back-key presses and input focus stay with the window beneath, because the popup is not
        // focusable.
        setFocusable(false);
    }

    public final <T extends View> T findViewById(int id) {
        return mParentView.findViewById(id);
    }


    public CommonPopupWindow setContentView(@LayoutRes int resource) {
        // Inflating with a null parent means the root's layout_ attributes are not applied, so the
        // popup's own WRAP_CONTENT size governs.
        mParentView = LayoutInflater.from(mContext).inflate(resource, null);
        setContentView(mParentView);
        return this;
    }

    public CommonPopupWindow setDismissListener(OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    public CommonPopupWindow setView(int viewId, View.OnClickListener listener) {
        if (mParentView == null) throw new NullPointerException("should call setContentView before");

        View view = mParentView.findViewById(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public CommonPopupWindow showTopCenter(View anchor) {
        // Measuring with UNSPECIFIED specs gives the content's natural size before it is shown,
        // when its width and height would still be zero.
        mParentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int popupWidth = mParentView.getMeasuredWidth();
        int popupHeight = mParentView.getMeasuredHeight();

        // 计算 X
        int x = (anchor.getWidth() - popupWidth) / 2;

        // 计算 Y：在锚点上方
        int y = -(anchor.getHeight() + popupHeight); // 负值向上移动

        // Example: anchor 200x80 px, popup 120x50 px gives x = 40, centring it, and y = -130,
        // lifting the bottom edge to the anchor's top.
        showAsDropDown(anchor, x, y);

        return this;
    }
}
