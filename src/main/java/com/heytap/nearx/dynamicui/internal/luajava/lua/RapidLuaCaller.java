/*
 * Runs Lua functions from Java through one shared instance, either by looking up a global function
 * by name or by calling a function it is given. Both paths convert Java arguments in callFunction
 * and catch any failure, logging it and reporting it once the tracking helper is initialised. The
 * named form returns the call's result or null; the function form returns whether the call
 * completed.
 */
package com.heytap.nearx.dynamicui.internal.luajava.lua;

import com.heytap.nearx.dynamicui.internal.assist.utils.RapidStringUtils;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.thirdpart.statistic.DataReportHandler;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

/**
 * 调用Lua脚本工具类
 */
public class RapidLuaCaller {
    private final String TAG = RapidLuaCaller.class.getSimpleName();

    private DataReportHandler mDataReportHandler;

    /**
     * The same null stands for a null Globals, an empty name, an absent global or a failed call.
     */
    public LuaValue call(Globals globals, String entryMethod, Object... params) {
        if (globals == null || RapidStringUtils.isEmpty(entryMethod)) {
            return null;
        }
        LuaValue entryLuaFunction = globals.get(entryMethod);//获取入口函数
        // A global that exists but is not a function fails inside callFunction and ends in the
        // catch.
        if (entryLuaFunction.isnil()) {
            return null;
        }
        try {
            return callFunction(entryLuaFunction, params);
        } catch (Exception e) {
            XLog.d(TAG, "Lua 方法执行失败 ：", e);
            if (mDataReportHandler.hasNearxTrackHelperInit()) {
                mDataReportHandler.reportCrashData(e);
            }
        }
        return null;
    }

    private RapidLuaCaller() {
        mDataReportHandler = DataReportHandler.getInstance();
    }

    public boolean call(LuaFunction function, Object... params) {
        if (function == null || function.isnil()) {
            return false;
        }

        try {
            callFunction(function, params);
            return true;
        } catch (Exception e) {
            XLog.d(TAG, "Lua 方法执行失败 ：", e);
            if (mDataReportHandler.hasNearxTrackHelperInit()) {
                mDataReportHandler.reportCrashData(e);
            }
        }
        return false;
    }

    /**
     * Arguments that are already a LuaValue pass through unchanged, and others are coerced; at
     * most three are passed, so a fourth or later argument is dropped.
     */
    private LuaValue callFunction(LuaValue luaFunction, Object... params) {
        if (params == null || params.length == 0) {
            return luaFunction.call();
        } else if (params.length == 1) {
            return luaFunction.call(
                    params[0] instanceof LuaValue ? (LuaValue) params[0] : CoerceJavaToLua.coerce(params[0]));
        } else if (params.length == 2) {
            return luaFunction.call(
                    params[0] instanceof LuaValue ? (LuaValue) params[0] : CoerceJavaToLua.coerce(params[0]),
                    params[1] instanceof LuaValue ? (LuaValue) params[1] : CoerceJavaToLua.coerce(params[1])
            );
        } else {
            return luaFunction.call(
                    params[0] instanceof LuaValue ? (LuaValue) params[0] : CoerceJavaToLua.coerce(params[0]),
                    params[1] instanceof LuaValue ? (LuaValue) params[1] : CoerceJavaToLua.coerce(params[1]),
                    params[2] instanceof LuaValue ? (LuaValue) params[2] : CoerceJavaToLua.coerce(params[2])
            );
        }
    }

    public static RapidLuaCaller getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance lazily under the JVM's class-initialisation locking.
     */
    private static final class SingletonHolder {
        private static final RapidLuaCaller INSTANCE = new RapidLuaCaller();
    }
}
