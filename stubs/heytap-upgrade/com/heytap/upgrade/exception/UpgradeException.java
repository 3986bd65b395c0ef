// Stand-in for the self-upgrade SDK: a failed check, with the SDK's error code.
package com.heytap.upgrade.exception;

public class UpgradeException extends Exception {
    private final int errorCode;

    public UpgradeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
