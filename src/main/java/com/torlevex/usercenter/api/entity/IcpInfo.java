package com.torlevex.usercenter.api.entity;

/**
 * The app's ICP filing number and the registry link shown on the ICP page.
 */
public class IcpInfo {
    public String icpNo;
    public String icpLink;
}
