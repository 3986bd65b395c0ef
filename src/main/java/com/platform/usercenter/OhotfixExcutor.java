/*
 * Handles pushes of type "hotfix" registered through @PushApi. execute only writes a debug log
 * when the push content is null.
 */
package com.platform.usercenter;

import com.platform.usercenter.push.IPushExecutor;
import com.platform.usercenter.push.PushEntity;
import com.platform.usercenter.push.annotation.PushApi;
import com.platform.usercenter.tools.log.UCLogUtil;

/**
 * 热修模块
 */

@PushApi(type = "hotfix")
public class OhotfixExcutor implements IPushExecutor {
    private final static String TAG = "OhotfixExcutor";

    @Override
    public void execute(PushEntity pushContent) {
        // pushContent itself must be non-null; only its mContent field is checked.
        if (pushContent.mContent == null) {
            UCLogUtil.d(TAG, "push content is null");
        }
    }
}
