package com.platform.usercenter.mcnetwork.header;

/**
 * The default header values; apps override what they know.
 */
public class UCDefaultBizHeader implements IBizHeaderManager {
}
