/*
 * Holds fixed result codes as code-and-message pairs, and @JvmStatic lets Java read them as static
 * getters. In each pair the first value is the numeric code and the second is a short readable
 * message. Codes in the 1000 range report success or in-progress states, and codes from 2001 to
 * 2009 report cancel or failure outcomes.
 */
package com.platform.usercenter.api

object BroadCastInfo {

    @JvmStatic
    val SUCCESS_1000 = Pair(1000, "success")
    @JvmStatic
    val PKG_INSTALLING_1001 = Pair(1001, "pkg installing")
    @JvmStatic
    val OAPS_RECOVERY_1002 = Pair(1002, "oaps recovery")
    @JvmStatic
    val SHOW_DIALOG_1003 = Pair(1003, "show dialog")


    @JvmStatic
    val PKG_NOT_CONFIG_2001 = Pair(2001, "pkg not config")
    @JvmStatic
    val PKG_ALREADY_2002 = Pair(2002, "pkg already installed")
    @JvmStatic
    val DP_NOT_PKG_2003 = Pair(2003, "dp do not pkg")

    @JvmStatic
    val PKG_INSTALL_FAIL_2004 = Pair(2004, "pkg install fail")
    @JvmStatic
    val CANCEL_2005 = Pair(2005, "cancel")
    @JvmStatic
    val PKG_NOT_FOUND_2006 = Pair(2006, "pkg not found")
    @JvmStatic
    val BIND_SERVICE_FAIL_2007 = Pair(2007, "bind service fail")
    @JvmStatic
    val CONNECT_BROKEN_2008 = Pair(2008, "connect broken")
    @JvmStatic
    val QUERY_BKG_NULL_2009 = Pair(2009, "query pkg is null")
}
