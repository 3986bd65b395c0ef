/*
 * Holds one row of the C1001 domain score config: seven public string fields, each tied by its
 * FieldIndex (1 to 7, in declared order) to a column position that the tangram config library
 * fills.
 */
package com.platform.usercenter.configcenter.data.entity;

import com.heytap.nearx.tangramconfig.anotation.FieldIndex;
import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * @Describe 域名
 */
@Keep
public class CloudConfigDomainScoreEntity {

    @FieldIndex(index = 1)
    public String url;//当前域名

    @FieldIndex(index = 2)
    public String score;

    @FieldIndex(index = 3)
    public String basicInfo;

    @FieldIndex(index = 4)
    public String location;

    @FieldIndex(index = 5)
    public String account;

    @FieldIndex(index = 6)
    public String data;

    @FieldIndex(index = 7)
    public String finance;
}
