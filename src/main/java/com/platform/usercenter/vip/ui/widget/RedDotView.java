/*
 * Shows a red-dot badge for one node of RedDotManager. The view is gone unless the node is in the
 * SHOWED state and the user is logged in; otherwise it is drawn as a dot, a text label, a number
 * or a downloaded image, according to the node's displayStyle. Binding either follows a
 * LifecycleOwner or, without one, subscribes forever, with the attach and detach hooks adding and
 * removing that subscription. After the view is updated, every node change, including null, also
 * goes to an optional extra observer.
 */
package com.platform.usercenter.vip.ui.widget;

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

import com.bumptech.glide.load.engine.GlideException;
import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.reddot.model.RedDotNode;
import com.platform.usercenter.reddot.model.RedDotState;
import com.platform.usercenter.support.glide.GlideCallback;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.util.CommonAccountHelper;

@SuppressLint("AppCompatCustomView")
public class RedDotView extends TextView {

    private String mNodeId;
    /**
     * Optional extra callback, invoked from observerChange after the view's own update for every
     * delivered node.
     */
    private Observer<? super RedDotNode> mObserver;
    /**
     * A single method reference kept as a field so the same observer instance can be removed and
     * re-added across rebinds and attach cycles.
     */
    private final Observer<RedDotNode> mNodeObserver = this::observerChange;
    // The node data observed; without an owner it is observed only while the view is attached.
    private LiveData<RedDotNode> mNodeData;
    /**
     * True only after bindNode(String), which makes the attach and detach hooks manage the
     * subscription.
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

    public void bindNode(String nodeId, LifecycleOwner lifecycleOwner) {
        McLogUtil.i("RedDotView nodeId = " + nodeId);
        // An empty id returns before the owner check and leaves any earlier binding in place.
        if (TextUtils.isEmpty(nodeId)) {
            return;
        }

        if (lifecycleOwner == null) {
            throw new IllegalArgumentException("lifecycleOwner can not null");
        }

        mNodeId = nodeId;
        //初始化状态
        observerChange(RedDotManager.getInstance().getRedDotNode(nodeId));

        if (mNodeData != null) {
            // The previous subscription is dropped first so that only the latest node drives the
            // view.
            mNodeData.removeObserver(mNodeObserver);
        }
        mNodeData = RedDotManager.getInstance().register(nodeId);
        mObserveForever = false;
        // LiveData delivers only while the owner is at least STARTED and removes the observer
        // itself on DESTROYED.
        mNodeData.observe(lifecycleOwner, mNodeObserver);
    }


    public void bindNode(String nodeId, LifecycleOwner lifecycleOwner, @Nullable Observer<? super RedDotNode> observer) {
        this.mObserver = observer;
        bindNode(nodeId, lifecycleOwner);
    }

    public void bindNode(String nodeId, @Nullable Observer<? super RedDotNode> observer) {
        // Only stores the extra observer; it fires on changes delivered by an existing or later
        // binding.
        this.mObserver = observer;
    }

    public void bindNode(String nodeId) {
        McLogUtil.i("RedDotView nodeId = " + nodeId);
        if (TextUtils.isEmpty(nodeId)) {
            return;
        }

        mNodeId = nodeId;
        // This subscription is not tied to any lifecycle: it lasts while the view is attached to a
        // window, and a rebind replaces it.
        if (mNodeData != null) {
            mNodeData.removeObserver(mNodeObserver);
        }
        mNodeData = RedDotManager.getInstance().register(nodeId);
        mObserveForever = true;
        // observeForever delivers the current value at once if the LiveData already holds one.
        mNodeData.observeForever(mNodeObserver);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mObserveForever) {
            // mNodeData is non-null whenever mObserveForever is true, since bindNode(String) sets
            // both together. LiveData does not add an observer again that is already registered
            // forever, as this one is right after a bind made while attached.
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

    private void observerChange(RedDotNode redDotNode) {
        // Equal ordinals of the same enum mean the same constant; a null node, any other state or
        // a logged-out user hides the view.
        if (redDotNode == null || redDotNode.redDotState.ordinal() != RedDotState.SHOWED.ordinal() ||
                !CommonAccountHelper.syncIsLogin(McBaseApp.getContext())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setRedDotStyle(redDotNode);
        }

        // The extra observer is called even when the view was hidden, including with a null node.
        if (mObserver != null) {
            //回调数据
            mObserver.onChanged(redDotNode);
        }
    }

    private void setRedDotStyle(RedDotNode redDotNode) {
        // Without redDotInfo the view is hidden even though the node is SHOWED. An unknown
        // displayStyle is only logged and leaves the view visible with its previous look.
        if (redDotNode.redDotInfo != null) {
            McLogUtil.i("RedDotView style = " + redDotNode.redDotInfo.displayStyle + " content = " + redDotNode.redDotInfo.content);
            switch (redDotNode.redDotInfo.displayStyle) {//1:小红点样式，2：文本样式，3：数字样式，4：图片样式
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
                    McLogUtil.e("RedDotView current displayStyle not exist= " + redDotNode.nodeId);
                    break;
            }
        } else {
            setVisibility(GONE);
            McLogUtil.i("RedDotView redDotNode or redDotInfo is null");
        }
    }

    /**
     * 设置背景颜色
     * @param node Node
     */
    private void setBackgroundColor(RedDotNode node) {
        // A colour without a leading '#' is prefixed and written back into the node, so the stored
        // node keeps the prefixed form. Color.parseColor throws IllegalArgumentException on a
        // value it cannot parse.
        if (!TextUtils.isEmpty(node.redDotInfo.backgroudColor)) {
            if (!node.redDotInfo.backgroudColor.startsWith("#")) {
                node.redDotInfo.backgroudColor = "#" + node.redDotInfo.backgroudColor;
            }
            Drawable background = getBackground();
            int color = Color.parseColor(node.redDotInfo.backgroudColor);
            // mutate() gives this view its own drawable state so other views using the same shape
            // resource keep their colour; backgrounds of other types are not recoloured.
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background.mutate()).setColor(color);
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background.mutate()).setColor(color);
            }
        }
    }

    /**
     * 设置默认背景样式
     * @param node 红点Node
     */
    private void setCircleBackground(RedDotNode node) {
        // The shape resource supplies the form, and the node colour, if any, is applied on top;
        // without one the resource's own colour stays.
        setBackgroundResource(R.drawable.ucvip_portal_shape_reddot_circle_bg);
        setBackgroundColor(node);
    }

    /**
     * 设置矩形背景样式
     * @param redDotNode 红点Node
     */
    private void setRectBackground(RedDotNode redDotNode) {
        setBackgroundResource(R.drawable.ucvip_portal_shape_reddot_rect_bg);
        setBackgroundColor(redDotNode);
    }

    /**
     * 设置矩形字符区域样式
     * @param redDotNode 红点Node
     * @param data 数据源
     */
    private void setTextStyle(RedDotNode redDotNode, String data) {
        // Empty data returns before any size, colour or text change, so a badge with no content
        // keeps its earlier text.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // 设置字体大小
        if (!TextUtils.isEmpty(redDotNode.redDotInfo.fontSize)) {
            try {
                // setTextSize(float) reads the value as scaled pixels; a value that does not parse
                // is logged and the current size stays, while a missing value falls back to 10dp.
                setTextSize(Float.parseFloat(redDotNode.redDotInfo.fontSize));
            } catch (Exception e) {
                McLogUtil.e(e);
            }
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        // 设置字体颜色
        if (!TextUtils.isEmpty(redDotNode.redDotInfo.color)) {
            if (!redDotNode.redDotInfo.color.startsWith("#")) {
                redDotNode.redDotInfo.color = "#" + redDotNode.redDotInfo.color;
            }
            setTextColor(Color.parseColor(redDotNode.redDotInfo.color));
        } else {
            setTextColor(Color.WHITE);
        }
        //居中显示文本内容
        setGravity(Gravity.CENTER);
        setText(data);
    }

    /**
     * 更新子控件的配置信息
     * @param width 宽度
     * @param height 高度
     * @param padding 内边界
     */
    private void setViewWH(int width, int height, int padding) {
        // 设置view宽
        if (width > 0) {
            // A positive size is only a minimum, so longer text can widen the view.
            setMinWidth(width);
        } else {
            setWidth(width);
        }
        // 设置view高
        if (height > 0) {
            setMinHeight(height);
        } else {
            setHeight(height);
        }
        // 设置内间距
        setPadding(padding, 0, padding, 0);
    }
    /**
     * 设置默认红点样式
     * @param node 红点Node
     */
    private void setDefaultRedStyle(RedDotNode node) {
        //大小为6dp，红色圆点
        int minWH = McDisplayUtil.dip2px(getContext(), 6);
        // Exact width and height make a fixed square of 6dp, converted to pixels by McDisplayUtil.
        setWidth(minWH);
        setHeight(minWH);
        setCircleBackground(node);
    }


    /**
     * 设置矩形文本样式，展示大小随着传递之内容调整
     * @param redDotNode 红点Node
     */
    private void setTxtRedStyle(RedDotNode redDotNode) {
        //最小为16dp，矩形背景
        int minWH = McDisplayUtil.dip2px(getContext(), 16);
        setViewWH(minWH, minWH, 6);
        setRectBackground(redDotNode);
        setTextStyle(redDotNode, redDotNode.redDotInfo.content);
    }

    /**
     * 设置圆点数字样式，展示大小最小为16dp
     * @param redDotNode 红点Node
     */
    private void setNumRedStyle(RedDotNode redDotNode) {
        int count = redDotNode.redDotInfo.count;
        // Example: a count of 5 shows "5", 99 shows "99", 120 shows "99+", and 0 or less hides the
        // view.
        if (count <= 0) {
            setVisibility(GONE);
        } else {
            String data;
            if (count > 99) {
                data = "99+";
            } else {
                data = String.valueOf(count);
            }
            setTextStyle(redDotNode, data);
            //最小为16dp，圆形背景
            int minWH = McDisplayUtil.dip2px(getContext(), 16);
            setViewWH(minWH, minWH, 6);
            setCircleBackground(redDotNode);
        }
    }

    /**
     * 设置图片样式
     * @param node 红点Node
     */
    private void setImageRedStyle(RedDotNode node) {
        // The content field holds the image address here; an empty one leaves the view unchanged.
        if (TextUtils.isEmpty(node.redDotInfo.content)) {
            return;
        }
        setViewWH(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        GlideManager.getInstance().loadLister(getContext(), node.redDotInfo.content, new GlideCallback() {
            @Override
            public boolean onLoadFailed(GlideException e) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource) {
                // The loaded bitmap replaces the background; on failure the old background stays.
                // The load calls back on a loader thread, so the background is set on the main one.
                post(() -> setBackground(new BitmapDrawable(resource)));
                return false;
            }
        });
    }

    /**
     * 红点所绑定的节点ID
     * @return nodeID
     */
    public String getNodeId() {
       // The id from the last bindNode call that bound a node; null before any such call.
       return mNodeId;
    }
}
