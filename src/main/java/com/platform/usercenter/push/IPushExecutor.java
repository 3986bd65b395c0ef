package com.platform.usercenter.push;

/**
 * Handles one type of push message; the type is named by {@link com.platform.usercenter.push.annotation.PushApi}.
 */
public interface IPushExecutor {
    void execute(PushEntity pushContent);
}
