/*
 * Stand-in for the account SDK's account result (com.heytap.usercenter.accountsdk.AccountResult),
 * which no registry serves: a result code and message with the account's names and avatar.
 */
package com.heytap.usercenter.accountsdk;

public class AccountResult {
    private final int resultCode;
    private final String resultMsg;
    private final String oldUserName;
    private final String userName;
    private final String avatarUrl;
    private final boolean needModifyUserName;
    private final boolean canJump2Bind;
    private final boolean isNameModified;

    public AccountResult(int resultCode, String resultMsg, String oldUserName, String userName, String avatarUrl,
                         boolean needModifyUserName, boolean canJump2Bind, boolean isNameModified) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.oldUserName = oldUserName;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.needModifyUserName = needModifyUserName;
        this.canJump2Bind = canJump2Bind;
        this.isNameModified = isNameModified;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getOldUserName() {
        return oldUserName;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
