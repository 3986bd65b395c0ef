// Stand-in for the pay SDK's brand check (not served): the pay app ships only with the vendor's ROM, so a brand is
// supported when the ROM's SDK version is set (the ROM stand-in reads 0 on other ROMs).
package com.oplus.pay.opensdk.statistic.helper;

import android.content.Context;

import com.oplus.os.OplusBuild;

public final class BrandHelper {

    private BrandHelper() {
    }

    public static boolean isSupportedBrand(Context context) {
        return OplusBuild.VERSION.SDK_VERSION > 0;
    }
}
