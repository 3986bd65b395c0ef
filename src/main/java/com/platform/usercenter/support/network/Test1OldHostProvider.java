/*
 * Supplies the in and sg host strings for the older test1 environment through IHostProvider; each
 * is an encoded literal decoded by McCommonXor8Provider on every call, with no caching.
 */
package com.platform.usercenter.support.network;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

/**
 * 旧版测试1环境域名
 */
public class Test1OldHostProvider implements IHostProvider {

    @Override
    public String getInHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''eqgxxg%kdamf|%af%|m{|9&\u007fifqgd&kge'");
    }

    @Override
    public String getSgHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''eqgxxg%kdamf|%{o%|m{|9&\u007fifqgd&kge'");
    }
}
