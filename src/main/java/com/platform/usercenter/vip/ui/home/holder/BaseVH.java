/*
 * Base view holder for home list rows. Each constructor stores the context, and optionally a
 * display style, then calls the subclass's initView to look up its views; after that, callers push
 * data in through bindData. The three-argument constructor also logs how many milliseconds
 * initView took.
 */
package com.platform.usercenter.vip.ui.home.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.platform.usercenter.tools.log.UCLogUtil;

public abstract class BaseVH<DTO> extends RecyclerView.ViewHolder {
    protected Context mContext;
    protected String mDisplayStyle;
    public BaseVH(Context context, View itemView)
    {
        super(itemView);
        this.mContext=context;
        initView();
    }
    public BaseVH(Context context, View itemView, String displayStyle)
    {
        super(itemView);
        this.mContext=context;
        // The style is stored before initView runs so initView can read it. Because initView is
        // called from this superclass constructor, fields declared in a subclass are not yet
        // initialised when it runs.
        this.mDisplayStyle = displayStyle;
        long startTime = System.currentTimeMillis();
        initView();
        UCLogUtil.d(getClass().getSimpleName(),"PageMonitor initView "+(System.currentTimeMillis() - startTime));
    }

    /**
     * 子类实现 实例化View ，然后通过 itemView.findViewById 初始化View
     */
    protected abstract void  initView();

    /**
     * 和对应的itemView填充数据
     * @param dto 数据
     */
    public abstract void bindData(DTO dto);
}
