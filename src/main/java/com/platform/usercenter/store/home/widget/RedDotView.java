/*
 * Shows one red-dot node as a small badge that follows the node's LiveData from RedDotManager. A
 * bindNode variant registers the node id and sends every change through observerChange, either
 * tied to a LifecycleOwner or observed forever and re-added as the view enters and leaves its
 * window. observerChange hides the badge unless the node is SHOWED and the user is logged in.
 * setRedDotStyle then picks a plain dot, text, number or image style by displayStyle, setting
 * size, padding, background shape, colour and text. An optional extra observer hears every change,
 * whatever is shown.
 */
package com.platform.usercenter.store.home.widget;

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
     * Extra callback run after each change is applied, including when the node is null or hidden;
     * set by the bindNode variants that take an Observer.
     */
    private Observer<? super RedDotNode> mObserver;
    /**
     * One fixed observer instance, so removeObserver during rebinding and on detach removes
     * exactly the one that was added.
     */
    private final Observer<RedDotNode> mNodeObserver = this::observerChange;
    // The node data observed; without an owner it is observed only while the view is attached.
    private LiveData<RedDotNode> mNodeData;
    /**
     * True only after bindNode(String); then the window attach and detach hooks add and remove the
     * observer, which they skip in lifecycle mode.
     */
    private boolean mObserveForever;

    public RedDotView(Context context) {
        super(context);
    }

    public void bindNode(String nodeId, LifecycleOwner lifecycleOwner, Observer<? super RedDotNode> observer) {
        this.mObserver = observer;
        bindNode(nodeId, lifecycleOwner);
    }

    public RedDotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedDotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * An empty id returns before anything changes, keeping any earlier binding, and a null owner
     * throws. The current node is applied at once so the badge is right before LiveData delivers
     * anything, then the observer moves from the old node's LiveData to the new one.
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
        observerChange(RedDotManager.getInstance().getRedDotNode(nodeId));
        if (mNodeData != null) {
            mNodeData.removeObserver(mNodeObserver);
        }
        mNodeData = RedDotManager.getInstance().register(nodeId);
        // In lifecycle mode the owner's lifecycle, not the window hooks, decides when the observer
        // is active.
        mObserveForever = false;
        mNodeData.observe(lifecycleOwner, mNodeObserver);
    }

    /**
     * Only stores the extra callback; it runs on the next change delivered through an existing
     * binding.
     */
    public void bindNode(String nodeId, Observer<? super RedDotNode> observer) {
        this.mObserver = observer;
    }

    /**
     * observeForever is not tied to a lifecycle, so the observer is removed on a rebind and when the
     * view leaves its window, and added again when it comes back.
     */
    public void bindNode(String nodeId) {
        LogUtils.INSTANCE.i("RedDotView nodeId = " + nodeId);
        if (TextUtils.isEmpty(nodeId)) {
            return;
        }
        mNodeId = nodeId;
        if (mNodeData != null) {
            mNodeData.removeObserver(mNodeObserver);
        }
        mNodeData = RedDotManager.getInstance().register(nodeId);
        mObserveForever = true;
        // Unlike the owner variant, nothing is applied directly: LiveData hands a newly added,
        // always-active observer the latest value if one has been set.
        mNodeData.observeForever(mNodeObserver);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mObserveForever) {
            // mObserveForever is set only after mNodeData is assigned, so it is non-null here;
            // LiveData ignores re-adding the observer it already holds forever, as happens when
            // binding while attached.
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
     * Decodes to RGB_565 (2 bytes per pixel instead of 4), caches the decoded resource on disk and
     * keeps bitmaps out of hardware-only memory.
     */
    public static RequestOptions getDefaultRequestOptions() {
        return new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .disallowHardwareConfig();
    }


    /**
     * Visibility is set before styling, and a style may hide the view again, as a zero count or
     * null display info does. The extra callback is told in every case, including a null node.
     */
    private void observerChange(RedDotNode redDotNode) {
        //判断登录状态，未登录不展示红点
        if (redDotNode != null && redDotNode.redDotState == RedDotState.SHOWED &&
                CommonAccountHelper.syncIsLogin(ContextGetterUtils.INSTANCE.getApp())) {
            setVisibility(VISIBLE);
            setRedDotStyle(redDotNode);
        } else {
            setVisibility(GONE);
        }
        if (mObserver != null) {
            mObserver.onChanged(redDotNode);
        }
    }

    private void setBackgroundColor(RedDotNode redDotNode) {
        // An empty colour leaves the background as the drawable resource defines it. A value like
        // 'ff4d4f' is stored back into the node as '#ff4d4f', so later calls skip the prefix step;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (!TextUtils.isEmpty(redDotNode.redDotInfo.backgroudColor)) {
            if (!redDotNode.redDotInfo.backgroudColor.startsWith("#")) {
                redDotNode.redDotInfo.backgroudColor = "#" + redDotNode.redDotInfo.backgroudColor;
            }
            int colorInt = Color.parseColor(redDotNode.redDotInfo.backgroudColor);
            Drawable background = this.getBackground();
            // mutate() gives this view its own drawable state, so the colour does not reach other
            // views sharing the same resource; backgrounds of any other type keep their colour.
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background.mutate()).setColor(colorInt);
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background.mutate()).setColor(colorInt);
            }
        }
    }

    private void setCircleBackground(RedDotNode redDotNode) {
        setBackgroundResource(R.drawable.uc_store_shape_reddot_circle_bg);
        setBackgroundColor(redDotNode);
    }

    private void setDefaultRedStyle(RedDotNode redDotNode) {
        // A fixed 6 dp square; with the circle background it draws as a plain dot without text.
        int width = DisplayUtil.dip2px(6);
        setWidth(width);
        setHeight(width);
        setCircleBackground(redDotNode);
    }

    private void setImageRedStyle(RedDotNode redDotNode) {
        // With no image URL it returns before touching size or background, so the previous style's
        // look stays.
        if (TextUtils.isEmpty(redDotNode.redDotInfo.content)) {
            return;
        }
        // WRAP_CONTENT is negative, so setViewWH takes its setWidth and setHeight branches, not
        // the minimum-size ones, and horizontal padding drops to 0.
        setViewWH(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        Glide.with(this)
                .asBitmap()
                .load(redDotNode.redDotInfo.content)
                .apply(getDefaultRequestOptions())
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide; the view keeps its
                        // current background.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                                                   Target<Bitmap> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // The loaded bitmap becomes the background, on the main thread since
                        // submit() calls back on a loader thread. Returning false lets Glide
                        // continue its normal handling.
                        post(() -> setBackground(new BitmapDrawable(resource)));
                        return false;
                    }
                })
                .submit();
    }

    private void setNumRedStyle(RedDotNode redDotNode) {
        int count = redDotNode.redDotInfo.count;
        // Zero or negative counts hide the badge even though observerChange just made it visible.
        // For example 7 shows '7' and 150 shows '99+'.
        if (count <= 0) {
            setVisibility(GONE);
        } else {
            if (count > 99) {
                setTextStyle(redDotNode, "99+");
            } else {
                setTextStyle(redDotNode, String.valueOf(count));
            }
            // 16 dp is only a minimum, so wider labels such as '99+' can stretch it; the padding
            // is 6 raw pixels on each side, not dp.
            setViewWH(DisplayUtil.dip2px(16), DisplayUtil.dip2px(16), 6);
            setCircleBackground(redDotNode);
        }
    }

    private void setRectBackground(RedDotNode redDotNode) {
        setBackgroundResource(R.drawable.uc_store_shape_reddot_rect_bg);
        setBackgroundColor(redDotNode);
    }

    private void setRedDotStyle(RedDotNode redDotNode) {
        if (redDotNode.redDotInfo != null) {
            LogUtils.INSTANCE.i("RedDotView style = " + redDotNode.redDotInfo.displayStyle + " content = " + redDotNode.redDotInfo.content);

            // Codes 1 to 4 choose dot, text, number and image. Any other code only logs, so the
            // view stays visible with whatever styling it had before.
            int style = redDotNode.redDotInfo.displayStyle;
            if (style == 1) {
                //默认
                setDefaultRedStyle(redDotNode);
            } else if (style == 2) {
                //文案
                setTxtRedStyle(redDotNode);
            } else if (style == 3) {
                //数字
                setNumRedStyle(redDotNode);
            } else if (style == 4) {
                //图片
                setImageRedStyle(redDotNode);
            } else {
                LogUtils.INSTANCE.e("RedDotView current displayStyle not exist= " + redDotNode.nodeId);
            }
        } else {
            // Without display info nothing can be drawn, so the badge is hidden even for a SHOWED
            // node.
            setVisibility(GONE);
            LogUtils.INSTANCE.i("RedDotView redDotNode or redDotInfo is null");
        }
    }

    private void setTextStyle(RedDotNode redDotNode, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // fontSize goes to setTextSize(float), which reads it as sp, so '12' gives 12 sp; an
        // unparsable value is logged and the earlier size stays. Without a fontSize the size is 10
        // dp.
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
            // Text colour gets the same '#' prefixing and write-back as the background colour,
            // falling back to white when empty.
            if (!redDotNode.redDotInfo.color.startsWith("#")) {
                redDotNode.redDotInfo.color = "#" + redDotNode.redDotInfo.color;
            }
            int colorInt = Color.parseColor(redDotNode.redDotInfo.color);
            setTextColor(colorInt);
        } else {
            setTextColor(Color.WHITE);
        }
        setGravity(Gravity.CENTER);
        setText(text);
    }

    private void setTxtRedStyle(RedDotNode redDotNode) {
        // Same 16 dp minimum and 6 px padding as the number style, but on the rectangle
        // background; empty content leaves the previous text in place.
        setViewWH(DisplayUtil.dip2px(16), DisplayUtil.dip2px(16), 6);
        setRectBackground(redDotNode);
        setTextStyle(redDotNode, redDotNode.redDotInfo.content);
    }

    private void setViewWH(int width, int height, int padding) {
        // Positive sizes become minimums, so the content can grow past them; other values go to
        // setWidth and setHeight as given. Padding applies left and right only, in pixels.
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
     * Last non-empty id passed to the owner or plain bindNode variant; null before any such call.
     */
    public String getNodeId() {
        return mNodeId;
    }
}
