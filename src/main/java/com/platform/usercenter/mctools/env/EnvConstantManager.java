package com.platform.usercenter.mctools.env;

import com.platform.usercenter.mcbasic.provider.EnvManager;

/**
 * The running environment: ENV() is 0 for release and 1 for test; DEBUG() tells a debug setup.
 * Both follow EnvManager's service.
 */
public class EnvConstantManager {

    private static final EnvConstantManager INSTANCE = new EnvConstantManager();

    private EnvConstantManager() {
    }

    public static EnvConstantManager getInstance() {
        return INSTANCE;
    }

    public int ENV() {
        return EnvManager.getInstance().getEnv();
    }

    public boolean DEBUG() {
        return EnvManager.getInstance().isDebug();
    }
}
