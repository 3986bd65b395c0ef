package com.platform.usercenter.support.location;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.platform.usercenter.basic.annotation.Keep;

/**
 * 位置定位接口
 */
@Keep
public interface IUcLocation extends IProvider {


    /**
     * 获取位置信息
     */
    void getLocation(Context context, LocationCompletedListener locationCompletedListener);


    /**
     * 停止定位
     */
    void stopLocation();

}
