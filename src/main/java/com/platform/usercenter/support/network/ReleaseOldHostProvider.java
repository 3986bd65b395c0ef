/*
 * Supplies the in and sg host strings for the older release environment through IHostProvider;
 * each is an encoded literal decoded by McCommonXor8Provider on every call, with no caching.
 */
package com.platform.usercenter.support.network;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

/**
 * 旧版正式环境域名
 */
public class ReleaseOldHostProvider implements IHostProvider {

    @Override
    public String getInHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''eqgxxg%kdamf|%af&`mq|ixegjadm&kge'");
    }

    @Override
    public String getSgHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''eqgxxg%kdamf|%{o&`mq|ixegjadm&kge'");
    }
}
