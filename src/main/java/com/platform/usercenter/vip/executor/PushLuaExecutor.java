/*
 * Push executor registered for the PUSH_LUA type. execute only checks the push-lua switch and logs
 * when it is off. insertLuaMessage writes Lua text into the dynamic-UI engine's Lua update folder
 * as push_lua.lua and reports whether the write succeeded. It then waits for an event on
 * push_lua_key to delete the file and report the load. It also passes a native view map to
 * RapidManager.
 */
package com.platform.usercenter.vip.executor;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.heytap.nearx.dynamicui.RapidManager;
import com.heytap.nearx.dynamicui.internal.assist.utils.FileUtil;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.RapidUpdateEngine;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.push.IPushExecutor;
import com.platform.usercenter.push.PushEntity;
import com.platform.usercenter.push.annotation.PushApi;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.vip.VipTechnologyTrace;
import com.platform.usercenter.vip.utils.VipConfigHelper;

import trace.TraceReporter;

@PushApi(type = "PUSH_LUA")
public class PushLuaExecutor implements IPushExecutor {

    private static final String TAG = "PushLuaExecutor";
    private static final String PUSH_LUA = "push_lua";
    private static final String PUSH_LUA_KEY = "push_lua_key";

    private static final String SUCCESS = "success";
    private static final String FAIL = "fail";

    private static void insertLuaMessage(String fileContent, final ArrayMap<String, String> map) {
        UCLogUtil.d(TAG, "insertLuaMessage");
        // Empty content or a missing update directory ends quietly, with no trace report.
        if (TextUtils.isEmpty(fileContent)) {
            return;
        }
        String updateDirectoryPath = RapidUpdateEngine.getInstance().getFileUpdateDir();

        if (!FileUtil.isFileExists(updateDirectoryPath)) {
            return;
        }
        final String rapidLuaPath = RapidUpdateEngine.getInstance().getLuaFileUpdateDir() + PUSH_LUA + ".lua";
        // On a failed write it reports fail and stops, so no observer is registered and the map is
        // not passed on.
        boolean write2File = FileUtil.write2File(fileContent.getBytes(), rapidLuaPath);
        TraceReporter.report(VipTechnologyTrace.pushLuaBury("push_lua_write", write2File ? SUCCESS : FAIL));
        if (!write2File) {
            return;
        }
        // The raw Observer accepts any payload. The first event deletes the file and unregisters
        // the observer, so it acts only once.
        Observer observer = new Observer() {

            @Override
            public void onChanged(Object o) {
                FileUtil.deleteFile(rapidLuaPath);
                TraceReporter.report(VipTechnologyTrace.pushLuaBury("push_lua_load", SUCCESS));
                //成功即反注册
                LiveEventBus.get(PUSH_LUA_KEY).removeObserver(this);
            }
        };
        LiveEventBus.get(PUSH_LUA_KEY).observeForever(observer);
        RapidManager.getInstance().addNativeViewsMap(map);

    }

    @Override
    public void execute(PushEntity entity) {
        UCLogUtil.d(TAG, "execute");
        // With the switch on, this method does nothing further.
        if (!VipConfigHelper.isExecutePushLua()) {
            UCLogUtil.d(TAG, "push lua switch is false");
        }
    }


}
