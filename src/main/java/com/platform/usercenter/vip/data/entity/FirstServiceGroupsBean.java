/*
 * Holds only a list of ServiceInfo entries, with no group id or name.
 */
package com.platform.usercenter.vip.data.entity;

import com.platform.usercenter.basic.annotation.Keep;

import java.util.List;

@Keep
public class FirstServiceGroupsBean {

    public List<ServiceInfo> serviceList;

}
