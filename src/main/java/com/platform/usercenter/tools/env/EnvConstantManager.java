/*
 * Implements IEnvConstant as an eager singleton whose every call is forwarded to the toolkit
 * manager's instance, so it holds no state of its own.
 */
package com.platform.usercenter.tools.env;

/**
 * The older name of the toolkit's EnvConstantManager.
 */
public class EnvConstantManager implements IEnvConstant {

    private static final EnvConstantManager INSTANCE = new EnvConstantManager();

    private EnvConstantManager() {
    }

    public static EnvConstantManager getInstance() {
        return INSTANCE;
    }

    @Override
    public int ENV() {
        return com.platform.usercenter.mctools.env.EnvConstantManager.getInstance().ENV();
    }

    @Override
    public boolean DEBUG() {
        return com.platform.usercenter.mctools.env.EnvConstantManager.getInstance().DEBUG();
    }
}
