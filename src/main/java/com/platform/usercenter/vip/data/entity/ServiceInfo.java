/*
 * Describes one service entry through string fields for image, label, name, detail, node, type and
 * mark, a LinkDataAccount link and three flags. The static strings name mark values and "my
 * service" items.
 */
package com.platform.usercenter.vip.data.entity;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

@Keep
public class ServiceInfo {

    public static final String MARK_NAMEPLATE = "identificationStatus";
    public static final String MARK_ORDER = "ORDER";
    public static final String MARK_CLOUD_SERVICE = "cloudStatus";
    public static final String MARK_FIND_MY_MOBILE = "findPhoneStatus";
    public static final String MARK_FAIMLY_SHARING = "FAIMLY_SHARING";
    public static final String OPERATING_POSITION= "OPERATING_POSITION";

    /*
    我的服务
     */
    public static final String MINE_SERVICE = "mine_service";
    public static final String MINE_MYORDER= "mine_myorder";
    public static final String MINE_HELP= "mine_help";

    public String imgUrl;

    public String labelContent;

    public String labelType;

    public String serviceDetail;

    public String serviceName;

    public String nodeId;

    public String type;

    public String serviceMark;

    public LinkDataAccount linkInfo;

    public boolean localControl;

    public boolean needLogin;

    /**
     * The only field with an explicit default. It starts true, while localControl and needLogin
     * start false.
     */
    public boolean isUserEnable = true;
}
