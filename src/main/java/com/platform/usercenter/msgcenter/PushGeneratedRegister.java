/*
 * Hands the two executor classes of this module to PushApiRegister in one static call; the class
 * keeps no state, and nothing is registered until init runs.
 */
package com.platform.usercenter.msgcenter;

import com.platform.usercenter.OhotfixExcutor;
import com.platform.usercenter.push.PushApiRegister;
import com.platform.usercenter.vip.executor.PushLuaExecutor;

/**
 * Registers the app module's @PushApi executors.
 */
public final class PushGeneratedRegister {
    public static void init() {
        PushApiRegister.register(OhotfixExcutor.class);
        PushApiRegister.register(PushLuaExecutor.class);
    }
}
