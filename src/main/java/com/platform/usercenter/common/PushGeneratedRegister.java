package com.platform.usercenter.common;

/**
 * Registers the common module's @PushApi executors. The vip module's PushLuaExecutor ("PUSH_LUA")
 * is not in the build yet (it needs the Lua views), so it is not listed here.
 */
public final class PushGeneratedRegister {
    public static void init() {
    }
}
