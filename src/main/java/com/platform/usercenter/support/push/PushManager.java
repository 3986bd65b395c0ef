/*
 * Forwards push register-ID lookup and push initialization to an implementation resolved through
 * ARouter when the singleton is built. If none is resolved, initMcs does nothing and getRegisterID
 * returns an empty string.
 */
package com.platform.usercenter.support.push;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

@Deprecated
public class PushManager implements IPush {

    private IPush install;

    private static class SingletonHolder {
        private static PushManager INSTANCE = new PushManager();
    }

    /**
     * Lookup happens once, on the first getInstance call. setInstall can replace the result
     * afterwards.
     */
    private PushManager() {
        setInstall((IPush) ARouter.getInstance().build("/export/pushHelper").navigation());
    }

    private boolean existInstall() {
        return install != null;
    }

    public static PushManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public String getRegisterID() {
        if (!existInstall()) {
            return "";
        }
        return install.getRegisterID();
    }

    @Override
    public void initMcs(Context context) {
        if (!existInstall()) {
            return;
        }
        install.initMcs(context);
    }

    /**
     * Affects every later call. Passing null turns both methods into no-ops.
     */
    public void setInstall(IPush install) {
        this.install = install;
    }
}
