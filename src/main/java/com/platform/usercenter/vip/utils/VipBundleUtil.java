/*
 * Sets a boolean in a fragment's existing arguments Bundle without creating one, so when
 * getArguments() returns null the value is silently dropped.
 */
package com.platform.usercenter.vip.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.heytap.webpro.jsapi.IJsApiFragment;
import com.platform.usercenter.mws.view.MwsWebExtFragment;

public class VipBundleUtil {
    public static void setFragmentArgument(Fragment fragment, String key, boolean value) {
        Bundle args = fragment.getArguments();
        if (args != null) {
            args.putBoolean(key, value);
        }
    }

    /**
     * Acts only when the IJsApiFragment is a MwsWebExtFragment; any other implementation is
     * ignored.
     */
    public static void setArgument(IJsApiFragment jsApiFragment, String key, boolean value) {
        if (jsApiFragment instanceof MwsWebExtFragment) {
            Fragment fragment = (MwsWebExtFragment) jsApiFragment;
            Bundle args = fragment.getArguments();
            if (args != null) {
                args.putBoolean(key, value);
            }
        }
    }
}
