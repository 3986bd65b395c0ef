package com.platform.usercenter.common;

/**
 * Registers the common module's @PushApi executors (none of its own; the vip module's PushLuaExecutor
 * is listed with the app module's in msgcenter.PushGeneratedRegister).
 */
public final class PushGeneratedRegister {
    public static void init() {
    }
}
