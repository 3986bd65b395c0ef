/*
 * Builds and shows a bottom-sheet dialog with an optional title, detail text, close icon, custom
 * content view and one confirm button. Settings are first stored in fields, either through the
 * setters or through Builder.create. They are read only once, when initDialog inflates the panel
 * layout and installs it in a new dialog, so setters called after that do not change the views.
 * The confirm button dismisses the dialog before passing on the click. show, isShowing,
 * setButtonText and the title toggles all need initDialog to have run first.
 */
package com.heytap.store.base.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.button.COUIPressFeedbackHelper;
import com.heytap.nearx.uikit.widget.panel.StoreBottomSheetDialog;
import com.heytap.store.platform.tools.DisplayUtil;
import com.heytap.store.platform.tools.SizeUtils;
import com.oplus.member.R;

public class BottomSheetPanel {
    private Context context;

    /**
     * 弹框内容控件
     */
    private View contentView;

    /**
     * Read only in init: when true, the close icon is made visible and wired to closeDialog.
     */
    private boolean isShowClose = false;

    /**
     * 弹框
     */
    public StoreBottomSheetDialog dialog;

    /**
     * 确定按钮
     */
    public COUIButton mNearButton;
    /**
     * Applied to the inflated root only when non-null; otherwise the layout's own background
     * stays.
     */
    private Drawable background;

    /**
     * 调整后的内容控件高度
     */
    private int resizeContentHeight;

    /**
     * 内容控件最大高度
     */
    private int maxContentHeight;

    /**
     * 详情文案
     */
    private CharSequence detail;

    /**
     * Assigned in init and exposed so callers can reach the detail view after initDialog.
     */
    public TextView detailTextView;

    /**
     * 设置按钮文案
     */
    public void setButtonText(CharSequence text) {
        // mNearButton is only assigned inside initDialog, so this must be called after it.
        mNearButton.setText(text);
    }

    /**
     * 按钮点击事件
     */
    private View.OnClickListener clickListener;

    /**
     * 设置标题
     */
    private String title;
    /**
     * Assigned in init; hintTitle and showTitle change its visibility afterwards.
     */
    private TextView titleView;
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置detail
     */
    public void setDetail(CharSequence detail){
        this.detail = detail;
    }

    /**
     * 设置是否显示关闭按钮
     */
    public void setIsShowClose(boolean isShowClose){
        this.isShowClose = isShowClose;
    }

    /**
     * 设置内部容器布局高度是否做自适应处理
     */
    private boolean isWrapContentHeight;

    /**
     * Decides in init whether the container wraps its content or takes the height from
     * BottomSheetPanelUtils.
     */
    public void setIsWrapContentHeight(boolean isWrapContentHeight) {
        this.isWrapContentHeight = isWrapContentHeight;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setResizeContentHeight(int resizeContentHeight) {
        this.resizeContentHeight = resizeContentHeight;
    }

    public void setMaxContentHeight(int maxContentHeight) {
        this.maxContentHeight = maxContentHeight;
    }

    /**
     * 设置按钮点击事件
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置弹框内容
     */
    public void setContentView(View contentView) {
        // Added to the scroll area in init only if it has no parent at that moment.
        this.contentView = contentView;
    }

    /**
     * Needs context and dialog to be set first, as initDialog does. It reads each setting once and
     * installs the inflated layout as the dialog content.
     */
    private void init() {
        final View providerView = LayoutInflater.from(context).inflate(R.layout.pf_core_base_bottom_sheet_panel, null);
        if (background != null){
            providerView.setBackground(background);
        }
        int newHeight = BottomSheetPanelUtils.INSTANCE.getHeight(context);

        mNearButton = providerView.findViewById(R.id.btn_ok);
        new COUIPressFeedbackHelper(mNearButton, 0);
        LinearLayout container = providerView.findViewById(R.id.container);
        // The params are changed in place before the view is attached, so the new height applies
        // from the first layout. The cast assumes the container sits in a LinearLayout parent.
        if (container != null && container.getLayoutParams() != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
            if (isWrapContentHeight){
                layoutParams.height =ViewGroup.LayoutParams.WRAP_CONTENT;
            }else {
                layoutParams.height =newHeight;
            }
        }
        // On tablets the button gets a fixed width of 280 dp, converted to pixels for the current
        // screen density.
        if (DisplayUtil.isPad()) {
            mNearButton.getLayoutParams().width = SizeUtils.INSTANCE.dp2px(280.0f);
        }
        mNearButton.setDrawableColor(Color.parseColor("#f34141"));
        // The dialog is dismissed before the callback runs. clickListener is read at click time,
        // so a later setClickListener still takes effect.
        mNearButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        // When false, the icon keeps the visibility set in the layout and gets no click handler.
        if (isShowClose){
            View close = providerView.findViewById(R.id.ivClose);
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDialog();
                }
            });
        }
        NestedScrollView contentLayout = providerView.findViewById(R.id.content_layout);
        titleView = providerView.findViewById(R.id.title);
        // TextUtils.isEmpty counts both null and a zero-length title as missing, and GONE removes
        // the view from layout.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        detailTextView = providerView.findViewById(R.id.detail);
        if(TextUtils.isEmpty(detail)){
            View viewDetail = providerView.findViewById(R.id.detail);
            viewDetail.setVisibility(View.GONE);
        }else{
            detailTextView.setText(detail);
            // LinkMovementMethod makes clickable spans in the detail text respond to taps.
            detailTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // A view can have only one parent, and addView throws for a child that already has one. A
        // content view attached elsewhere is therefore skipped and never shown here.
        if (null != contentView && contentView.getParent() == null) {
            contentLayout.setVisibility(View.VISIBLE);
            contentLayout.addView(contentView);
        }
        dialog.setContentView(providerView);
    }

    public void closeDialog(){
        // The null and showing checks make this do nothing before initDialog or when the dialog is
        // already hidden.
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
    public void hintTitle(){
        titleView.setVisibility(View.GONE);
    }
    public void showTitle(){
        titleView.setVisibility(View.VISIBLE);
    }
    public void initDialog(@NonNull Context context,int theme){
        // A theme of 0 means none was given, so the fit-content bottom sheet style is used. The
        // Builder's theme defaults to 0.
        dialog = new StoreBottomSheetDialog(context, 0== theme ? R.style.COUIFitContentBottomSheetDialog:theme);
        this.context = context;
        init();
    }
    public boolean isShowing(){
        return dialog.isShowing();
    }
    public void show(){
        // Returns early so a dialog that is already visible is not shown a second time.
        if (isShowing()){
            return;
        }
        dialog.show();
    }

    /**
     * Collects options with these defaults: cancelable, not draggable, title shown, close icon
     * hidden and theme 0. create applies them all in one pass.
     */
    public static class Builder{
        private Drawable background;
        private boolean isWrapContentHeight = false;
        private CharSequence detail;
        private String title;
        private int theme;
        private View contentView;
        private int contentViewHeight;
        private int maxContentViewHeight;
        private CharSequence buttonText;
        private boolean canceable = true;
        private boolean draggable = false;
        private View.OnClickListener clickListener;
         private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener dismissListener;
        private Context context;
        private boolean isShowTitle = true;
        private boolean isShowClose = false;
        public Builder(Context context){
            this.context =context;
        }

        /**
         * 设置detail，{@link #detail}
         */
        public Builder setDetail(CharSequence detail){
            this.detail = detail;
            return this;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public Builder setBackground(Drawable background){
            this.background = background;
            return this;
        }

        /**
         * 隐藏标题
         */
        public Builder hintTitle(){
            this.isShowTitle = false;
            return this;
        }

        /**
         * 显示标题
         */
        public Builder showTitle(){
            this.isShowTitle = true;
            return this;
        }

        /**
         * 设置是否显示关闭按钮
         */
        public Builder setIsShowClose(boolean isShowClose){
            this.isShowClose = isShowClose;
            return this;
        }

        public Builder setTheme(int theme){
            this.theme = theme;
            return this;
        }

        /**
         * 设置内部容器高度是否做自适应处理
         */
        public Builder setWrapContentHeight(boolean isWrapContentHeight){
            this.isWrapContentHeight = isWrapContentHeight;
            return this;
        }

        /**
         * 设置弹窗内容区域
         */
        public Builder setContentView(View contentView){
            this.contentView=contentView;
            return this;
        }

        /**
         * 设置内容高度
         */
        public Builder setContentViewHeight(int height){
            this.contentViewHeight = height;
            return this;
        }

        /**
         * 设置最大内容高度
         */
        public Builder setMaxContentViewHeight(int height){
            this.maxContentViewHeight = height;
            return this;
        }

        /**
         * 设置按钮文字
         */
        public Builder setButtonText(CharSequence text){
            this.buttonText=text;
            return this;
        }

        /**
         * 设置是否可取消
         */
        public Builder setCanceable(boolean canceable){
            this.canceable =canceable;
            return this;
        }

        /**
         * 设置是否可拖动
         */
        public Builder setDraggable(boolean draggable){
            this.draggable =draggable;
            return this;
        }

        /**
         * 设置点击监听
         */
        public Builder setClickListener(View.OnClickListener listener){
            this.clickListener=listener;
            return this;
        }

        /**
         * 设置取消监听
         */
        public Builder setCancelListener(DialogInterface.OnCancelListener listener){
            this.cancelListener=listener;
            return this;
        }

        /**
         * 设置消失监听
         */
        public Builder setDismissListener(DialogInterface.OnDismissListener listener){
            this.dismissListener=listener;
            return this;
        }

        /**
         * 创建弹框
         */
        public BottomSheetPanel create(){
            // The panel fields must be copied before initDialog, because init reads them only
            // once.
            BottomSheetPanel panel = new BottomSheetPanel();
            panel.setResizeContentHeight(contentViewHeight);
            panel.setMaxContentHeight(maxContentViewHeight);
            panel.setClickListener(clickListener);
            panel.setContentView(contentView);
            panel.setTitle(title);
            panel.setDetail(detail);
            panel.setIsShowClose(isShowClose);
            panel.setBackground(background);
            panel.setIsWrapContentHeight(isWrapContentHeight);
            panel.initDialog(context,theme);
            // A null or empty text keeps the button label defined in the layout.
            if (!TextUtils.isEmpty(buttonText))
            panel.setButtonText(buttonText);
            panel.dialog.setCancelable(canceable);
            // The drag handle view is hidden separately when dragging is off. Null checks cover a
            // draggable layout or drag view that is absent.
            panel.dialog.getBehavior().setDraggable(draggable);
            if(!draggable
                    && null != panel.dialog.getDragableLinearLayout()&& null != panel.dialog.getDragableLinearLayout().getDragView()){
                panel.dialog.getDragableLinearLayout().getDragView().setVisibility(View.GONE);
            }
            // Runs after init, so it overrides the visibility that init chose from the title text.
            // With the default isShowTitle of true, the title view is made visible even if init
            // had hidden it.
            if (isShowTitle){
                panel.showTitle();
            }else{
                panel.hintTitle();
            }
            // Attached here because the dialog only exists once initDialog has run earlier in this
            // method.
            panel.dialog.setOnCancelListener(cancelListener);
            panel.dialog.setOnDismissListener(dismissListener);
            return panel;
        }
    }
}
