/*
 * One group of ServiceInfo entries, together with the group's id and name.
 */
package com.platform.usercenter.vip.data.entity;

import com.platform.usercenter.basic.annotation.Keep;

import java.util.List;

@Keep
public class ServiceGroupsBean {

    public String groupId;

    public String groupName;

    public List<ServiceInfo> serviceList;

}
