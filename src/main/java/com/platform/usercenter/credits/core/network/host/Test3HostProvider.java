/*
 * Supplies credit-service hosts for three regions through ICreditHostProvider. Each getter decodes
 * the same encoded constant with McCommonXor8Provider on every call, so the CN, IN and SG hosts
 * are identical here.
 */
package com.platform.usercenter.credits.core.network.host;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

public class Test3HostProvider implements ICreditHostProvider {
    @Override
    public String getCnHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''bn;%kdamf|%|m{|&\u007fifqgd&kge'");
    }

    @Override
    public String getInHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''bn;%kdamf|%|m{|&\u007fifqgd&kge'");
    }

    @Override
    public String getSgHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''bn;%kdamf|%|m{|&\u007fifqgd&kge'");
    }
}
