/*
 * Shows a badge for one node tracked by RedDotManager, as a dot, a text tag, a count or an image.
 * A bind call registers the node id and observes its LiveData. Each update goes through
 * observerChange, which shows the view only when the node is SHOWED and the user is logged in,
 * then picks a style from displayStyle. A style sets size, background and text, then tints the
 * background. With no lifecycle owner the observer is added and removed on attach and detach; with
 * an owner, LiveData follows that owner.
 */
package com.platform.usercenter.shop.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.platform.tools.DisplayUtil;
import com.heytap.store.platform.tools.LogUtils;
import com.oplus.member.R;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.reddot.model.RedDotNode;
import com.platform.usercenter.reddot.model.RedDotState;
import com.platform.usercenter.util.CommonAccountHelper;

@SuppressLint("AppCompatCustomView")
public class RedDotView extends TextView {
    private String mNodeId;
    /**
     * Optional extra observer; it gets every node value after the view has updated itself,
     * including null.
     */
    private Observer<? super RedDotNode> mObserver;
    /**
     * Held as one instance so removeObserver gets the same object that was added; a fresh method
     * reference would be a different object and would not be found.
     */
    private final Observer<RedDotNode> mNodeObserver = this::observerChange;
    // The node data observed; without an owner it is observed only while the view is attached.
    private LiveData<RedDotNode> mNodeData;
    /**
     * Set to true only after mNodeData is assigned, so attach and detach can use mNodeData without
     * a null check.
     */
    private boolean mObserveForever;

    public RedDotView(Context context) {
        super(context);
    }

    public RedDotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedDotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Observes with no lifecycle owner, so updates keep arriving while the view is attached to a
     * window; a rebind replaces the earlier node. An empty id returns early and leaves any earlier
     * binding in place.
     */
    public void bindNode(String nodeId) {
        LogUtils.INSTANCE.i("RedDotView nodeId = " + nodeId);
        if (TextUtils.isEmpty(nodeId)) {
            return;
        }
        mNodeId = nodeId;
        // Detaches from the earlier node's LiveData so the old node stops driving this view after
        // a rebind.
        if (mNodeData != null) {
            mNodeData.removeObserver(mNodeObserver);
        }
        mNodeData = RedDotManager.getInstance().register(nodeId);
        mObserveForever = true;
        mNodeData.observeForever(mNodeObserver);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is true only after the no-owner bind, so a view bound to a lifecycle owner is
        // not also given a forever observer here.
        if (mObserveForever) {
            mNodeData.observeForever(mNodeObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mObserveForever) {
            mNodeData.removeObserver(mNodeObserver);
        }
    }

    /**
     * An empty id returns before the owner check, so a null owner with an empty id raises nothing.
     * The current node is applied at once, so the badge is correct before LiveData delivers.
     */
    public void bindNode(String nodeId, LifecycleOwner lifecycleOwner) {
        LogUtils.INSTANCE.i("RedDotView nodeId = " + nodeId);
        if (TextUtils.isEmpty(nodeId)) {
            return;
        }
        if (lifecycleOwner == null) {
            throw new IllegalArgumentException("lifecycleOwner can not null");
        }
        mNodeId = nodeId;
        //先贴初始值
        observerChange(RedDotManager.getInstance().getRedDotNode(nodeId));
        if (mNodeData != null) {
            mNodeData.removeObserver(mNodeObserver);
        }
        mNodeData = RedDotManager.getInstance().register(nodeId);
        // Clearing the flag keeps attach and detach from adding or removing this observer, so the
        // owner-bound registration alone controls delivery.
        mObserveForever = false;
        mNodeData.observe(lifecycleOwner, mNodeObserver);
    }

    // Only stores the observer; the node id is not bound here.
    public void bindNode(String nodeId, Observer<? super RedDotNode> observer) {
        mObserver = observer;
    }

    /**
     * The observer is stored before delegating, so the initial value applied inside bindNode also
     * reaches it.
     */
    public void bindNode(String nodeId, LifecycleOwner lifecycleOwner, Observer<? super RedDotNode> observer) {
        mObserver = observer;
        bindNode(nodeId, lifecycleOwner);
    }

    public String getNodeId() {
        return mNodeId;
    }

    /**
     * Visibility is decided before styling, so a style method can still hide the view, for example
     * a count of 0. The extra observer is called in both branches.
     */
    private void observerChange(RedDotNode redDotNode) {
        if (redDotNode != null && redDotNode.redDotState.ordinal() == RedDotState.SHOWED.ordinal() && CommonAccountHelper.syncIsLogin(ContextGetterUtils.INSTANCE.getApp())) {
            setVisibility(VISIBLE);
            setRedDotStyle(redDotNode);
        } else {
            setVisibility(GONE);
        }
        if (mObserver != null) {
            mObserver.onChanged(redDotNode);
        }
    }

    /**
     * Styles: 1 is a plain dot, 2 a text tag, 3 a count and 4 an image. An unknown style only
     * logs, so the view stays VISIBLE with its earlier look.
     */
    private void setRedDotStyle(RedDotNode redDotNode) {
        if (redDotNode.redDotInfo != null) {
            LogUtils.INSTANCE.i("RedDotView style = " + redDotNode.redDotInfo.displayStyle + " content = " + redDotNode.redDotInfo.content);
            switch (redDotNode.redDotInfo.displayStyle) {
                case 1:
                    setDefaultRedStyle(redDotNode);
                    break;
                case 2:
                    setTxtRedStyle(redDotNode);
                    break;
                case 3:
                    setNumRedStyle(redDotNode);
                    break;
                case 4:
                    setImageRedStyle(redDotNode);
                    break;
                default:
                    LogUtils.INSTANCE.e("RedDotView current displayStyle not exist= " + redDotNode.nodeId);
                    break;
            }
        } else {
            setVisibility(GONE);
            LogUtils.INSTANCE.i("RedDotView redDotNode or redDotInfo is null");
        }
    }

    /**
     * Fixed 6dp square. setWidth and setHeight set an exact size, unlike the minimum sizes other
     * styles use.
     */
    private void setDefaultRedStyle(RedDotNode redDotNode) {
        int circleSize = DisplayUtil.dip2px(6);
        setWidth(circleSize);
        setHeight(circleSize);
        setCircleBackground(redDotNode);
    }

    /**
     * A count of 0 or less hides the view. Above 99 it is capped: 150 shows "99+" and 7 shows "7".
     * Minimum size is 16dp with 6px of side padding.
     */
    private void setNumRedStyle(RedDotNode redDotNode) {
        int count = redDotNode.redDotInfo.count;
        if (count <= 0) {
            setVisibility(GONE);
        } else {
            if (count > 99) {
                setTextStyle(redDotNode, "99+");
            } else {
                setTextStyle(redDotNode, String.valueOf(count));
            }
            setViewWH(DisplayUtil.dip2px(16f), DisplayUtil.dip2px(16f), 6);
            setCircleBackground(redDotNode);
        }
    }

    /**
     * If content is empty, setTextStyle returns early and the earlier text stays, but the rect
     * background is still applied.
     */
    private void setTxtRedStyle(RedDotNode redDotNode) {
        setViewWH(DisplayUtil.dip2px(16f), DisplayUtil.dip2px(16f), 6);
        setRectBackground(redDotNode);
        setTextStyle(redDotNode, redDotNode.redDotInfo.content);
    }

    /**
     * An empty URL returns before any sizing, so the view keeps its earlier style. On failure
     * nothing changes, since the listener only acts on success.
     */
    private void setImageRedStyle(RedDotNode redDotNode) {
        if (TextUtils.isEmpty(redDotNode.redDotInfo.content)) {
            return;
        }
        setViewWH(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        Glide.with(this).asBitmap().load(redDotNode.redDotInfo.content).apply(getDefaultRequestOptions())
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                                boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // submit() calls back on a loader thread, so the background is set on the main thread.
                        post(() -> setBackground((new BitmapDrawable(resource))));
                        return false;
                    }
                }).submit();
    }

    /**
     * Decodes to RGB_565 where possible, caches the decoded resource on disk, and excludes
     * hardware bitmaps.
     */
    public static RequestOptions getDefaultRequestOptions() {
        return new RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .disallowHardwareConfig();
    }

    /**
     * Positive sizes become minimums, so longer text can widen the view. Other values, such as
     * WRAP_CONTENT, go to setWidth and setHeight as given. Padding is in pixels and applies to the
     * sides only.
     */
    private void setViewWH(int width, int height, int padding) {
        if (width > 0) {
            setMinWidth(width);
        } else {
            setWidth(width);
        }
        if (height > 0) {
            setMinHeight(height);
        } else {
            setHeight(height);
        }
        setPadding(padding, 0, padding, 0);
    }

    /**
     * Empty text returns before any styling. fontSize goes to setTextSize without a unit argument;
     * a parse failure is logged and leaves the size unchanged.
     */
    private void setTextStyle(RedDotNode redDotNode, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!TextUtils.isEmpty(redDotNode.redDotInfo.fontSize)) {
            try {
                setTextSize(Float.parseFloat(redDotNode.redDotInfo.fontSize));
            } catch (Exception e) {
                LogUtils.INSTANCE.e(e.toString());
            }
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        if (!TextUtils.isEmpty(redDotNode.redDotInfo.color)) {
            // The '#' prefix is written back into the node, so "FF0000" becomes "#FF0000" for this
            // and later calls.
            if (!redDotNode.redDotInfo.color.startsWith("#")) {
                redDotNode.redDotInfo.color = "#" + redDotNode.redDotInfo.color;
            }
            setTextColor(Color.parseColor(redDotNode.redDotInfo.color));
        } else {
            setTextColor(Color.WHITE);
        }
        setGravity(Gravity.CENTER);
        setText(text);
    }

    /**
     * The resource is set first, so the tint below applies to this drawable and not to an earlier
     * background.
     */
    private void setCircleBackground(RedDotNode redDotNode) {
        setBackgroundResource(R.drawable.uc_store_shape_reddot_circle_bg);
        setBackgroundColor(redDotNode);
    }

    /**
     * Overloads View.setBackgroundColor(int). mutate() keeps the tint from reaching other views
     * that share the drawable's state. An empty color keeps the resource's color, and backgrounds
     * of other types are not tinted.
     */
    private void setBackgroundColor(RedDotNode redDotNode) {
        if (!TextUtils.isEmpty(redDotNode.redDotInfo.backgroudColor)) {
            if (!redDotNode.redDotInfo.backgroudColor.startsWith("#")) {
                redDotNode.redDotInfo.backgroudColor = "#" + redDotNode.redDotInfo.backgroudColor;
            }
            Drawable background = getBackground();
            int color = Color.parseColor(redDotNode.redDotInfo.backgroudColor);
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background.mutate()).setColor(color);
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background.mutate()).setColor(color);
            }
        }
    }

    private void setRectBackground(RedDotNode redDotNode) {
        setBackgroundResource(R.drawable.uc_store_shape_reddot_rect_bg);
        setBackgroundColor(redDotNode);
    }
}
