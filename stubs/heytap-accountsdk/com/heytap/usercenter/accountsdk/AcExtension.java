/*
 * Stand-in for the account SDK's host hooks (com.heytap.usercenter.accountsdk.AcExtension), which no registry serves:
 * what the SDK asks the app when it would show its pages.
 */
package com.heytap.usercenter.accountsdk;

public interface AcExtension {

    boolean isForeground();

    boolean isShowAcPage();
}
