/*
 * Supplies credit-service hosts through ICreditHostProvider. Each of the CN, IN and SG getters
 * decodes its own encoded constant with McCommonXor8Provider on every call.
 */
package com.platform.usercenter.credits.core.network.host.mygreen;

import com.platform.usercenter.credits.core.network.host.ICreditHostProvider;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

public class Test3HostProvider implements ICreditHostProvider {
    @Override
    public String getCnHost() {
        // The three constants are distinct, so each region resolves to a host of its own. Nothing
        // is cached, so each call decodes again.
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''eqgxxg%kdamf|%kf%|m{|8;&\u007fifqgd&kge'");
    }

    @Override
    public String getInHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''eqgxxg%kdamf|%af%|m{|8;&\u007fifqgd&kge'");
    }

    @Override
    public String getSgHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''eqgxxg%kdamf|%{o%|m{|8;&\u007fifqgd&kge'");
    }
}
