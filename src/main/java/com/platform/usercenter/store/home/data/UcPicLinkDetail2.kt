/*
 * Picture-and-link detail that forwards its login flag, link and picture to PicLinkDetail.
 */
package com.platform.usercenter.store.home.data

import com.heytap.store.homemodule.data.PicLinkDetail

class UcPicLinkDetail2(
    isLogin: Boolean,
    link: String,
    pic: String
) : PicLinkDetail(isLogin, link, pic)
