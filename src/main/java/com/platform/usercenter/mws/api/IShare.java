package com.platform.usercenter.mws.api;

/** Shares the page: logo is the share channel's icon name, position where the share was started. */
public interface IShare {
    void getShareInfo(String logo, int position);
}
