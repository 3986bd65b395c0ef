/*
 * Exposes registered Java executor classes to Lua scripts as global library tables. install
 * creates or reuses one executor per registered name and loads a lib object for each into the
 * Globals, which calls back into call with the globals as environment. call wraps each method
 * annotated with DynamicLuaMethod in a DynamicApiFunction and publishes the table both as a global
 * and in package.loaded under the registered name. Executors and wrappers sit in static maps, so
 * every Globals shares the same instances.
 */
package com.heytap.nearx.dynamicui.internal.luajava.lua;

import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.luajava.api.DynamicApiRegister;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.TwoArgFunction;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.CoerceLuaToJava;

/**
 * Extension lib
 */
public class DynamicLuaBridgeLib extends TwoArgFunction {
    private static final String TAG = "DynamicLuaBridgeLib";

    private static final Map<String, IDynamicLuaBridgeExecutor> LUA_BRIDGE_EXECUTOR_MAP = new ConcurrentHashMap<>();
    private static final Map<String, DynamicApiFunction> DYNAMIC_API_FUNCTION_MAP = new ConcurrentHashMap<>();

    private final String mClassName;
    private final IDynamicLuaBridgeExecutor mLuaBridgeExecutor;

    private DynamicLuaBridgeLib(String className, IDynamicLuaBridgeExecutor luaBridgeExecutor) {
        this.mClassName = className;
        this.mLuaBridgeExecutor = luaBridgeExecutor;
    }

    /**
     * Creates the executor through its no-argument constructor on first request; if that throws,
     * the error is logged, nothing is cached and null is returned, so install skips that name.
     */
    private static IDynamicLuaBridgeExecutor getLuaBridgeExecutor(String key,
                                                                  Class<? extends IDynamicLuaBridgeExecutor> clazz) {
        IDynamicLuaBridgeExecutor executor = LUA_BRIDGE_EXECUTOR_MAP.get(key);
        if (executor == null) {
            try {
                executor = clazz.newInstance();
                LUA_BRIDGE_EXECUTOR_MAP.put(key, executor);
            } catch (Exception e) {
                XLog.e(TAG, "getLuaBridgeExecutor error", e);
            }
        }
        return executor;
    }

    @SuppressWarnings("unchecked")
    public static void install(Globals globals) {
        for (Map.Entry<?, ?> entry : DynamicApiRegister.getInstance().getLuaJavaBridgeMap().entrySet()) {
            String className = (String) entry.getKey();
            Class<? extends IDynamicLuaBridgeExecutor> clazz =
                    (Class<? extends IDynamicLuaBridgeExecutor>) entry.getValue();
            IDynamicLuaBridgeExecutor luaBridgeExecutor = getLuaBridgeExecutor(className, clazz);
            if (luaBridgeExecutor != null) {
                globals.load(new DynamicLuaBridgeLib(className, luaBridgeExecutor));
            }
        }
    }

    @Override
    public LuaValue call(LuaValue modName, LuaValue env) {
        LuaValue library = new LuaTable();
        // Only methods declared on the executor's own class are listed, private ones included;
        // setAccessible makes them callable, and inherited methods are not exposed.
        Method[] methods = mLuaBridgeExecutor.getClass().getDeclaredMethods();
        for (Method method : methods) {
            DynamicLuaMethod dynamicLuaMethod = method.getAnnotation(DynamicLuaMethod.class);
            if (dynamicLuaMethod != null) {
                method.setAccessible(true);
                // The key joins the class name directly to the method name, so overloads of one
                // name share whichever wrapper was cached first.
                String key = mLuaBridgeExecutor.getClass().getName() + method.getName();
                DynamicApiFunction dynamicApiFunction = DYNAMIC_API_FUNCTION_MAP.get(key);
                if (dynamicApiFunction == null) {
                    dynamicApiFunction = new DynamicApiFunction(mLuaBridgeExecutor, method);
                    DYNAMIC_API_FUNCTION_MAP.put(key, dynamicApiFunction);
                }
                library.set(method.getName(), dynamicApiFunction);
            }
        }
        env.set(mClassName, library);
        // The entry in package.loaded lets require with the same name return this table.
        env.get("package").get("loaded").set(mClassName, library);
        return library;
    }

    /**
     * Lua-callable wrapper that converts positional Lua arguments to the Java parameter types,
     * invokes the method on the executor and converts the result back to Lua.
     */
    private static final class DynamicApiFunction extends VarArgFunction {
        private final int mParameterLength;
        private final IDynamicLuaBridgeExecutor mLuaBridgeExecutor;
        private final Method mDeclaredMethod;
        private final Class<?>[] mParameterTypes;

        private DynamicApiFunction(IDynamicLuaBridgeExecutor luaBridgeExecutor, Method declaredMethod) {
            this.mLuaBridgeExecutor = luaBridgeExecutor;
            this.mDeclaredMethod = declaredMethod;
            this.mParameterTypes = mDeclaredMethod.getParameterTypes();
            this.mParameterLength = mParameterTypes.length;
        }

        @Override
        public Varargs invoke(Varargs args) {
            try {
                Object[] params = null;
                if (mParameterLength != 0) {
                    params = new Object[mParameterLength];
                }
                if (params != null) {
                    for (int i = 0; i < mParameterLength; i++) {
                        // Lua arguments are 1-based, so Java parameter i reads argument i + 1;
                        // missing arguments read as NIL, and extra ones are ignored.
                        int startIndex = i + 1;
                        LuaValue value = args.arg(startIndex);
                        // NIL becomes null; for a primitive parameter the reflective invoke then
                        // throws, which leads to the catch and a NIL result.
                        if (value == LuaValue.NIL) {
                            params[i] = null;
                        } else {
                            // Example: for foo(String, int) called from Lua as foo("a", 3), the
                            // parameters become "a" and 3.
                            params[i] = CoerceLuaToJava.coerce(value, mParameterTypes[i]);
                        }
                    }
                }
                Object result;
                if (params == null) {
                    result = mDeclaredMethod.invoke(mLuaBridgeExecutor);
                } else {
                    result = mDeclaredMethod.invoke(mLuaBridgeExecutor, params);
                }

                // A void method or a null result coerces to NIL.
                return CoerceJavaToLua.coerce(result);
            } catch (Exception e) {
                // Any coercion, access or invocation failure is logged and returned to Lua as NIL,
                // not raised as a Lua error.
                XLog.e(TAG, "DynamicApiFunction execute error", e);
            }
            return LuaValue.NIL;
        }
    }
}
