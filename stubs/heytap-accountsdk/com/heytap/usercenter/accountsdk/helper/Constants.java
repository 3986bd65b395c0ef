/*
 * Stand-in for the account SDK's constants (com.heytap.usercenter.accountsdk.helper.Constants), which no registry
 * serves: the extra of the account broadcasts that carries the user (Base64 JSON).
 */
package com.heytap.usercenter.accountsdk.helper;

public final class Constants {

    public static final String EXTRA_NAME_BROADCAST_ACTION_USERENTITY = "extra_name_broadcast_action_userentity";

    private Constants() {
    }
}
