package com.platform.usercenter.credits.sdk;

import com.platform.usercenter.mctools.env.EnvConstantManager;

/**
 * The credits module's constants: its environment, the market page types and the app code its
 * pages are opened with.
 */
public class CreditConstant {

    /** The market fragment's argument naming how the market is shown. */
    public static final String CREDIT_TAB_PAGE_TYPE_KEY = "credit_tab_page_type";
    /** The market as a page of its own. */
    public static final String PAGE_TYPE_DEFAULT = "DEFAULT";
    /** The market as a tab of the member main page. */
    public static final String PAGE_TYPE_VIP_TAB = "VIP_TAB";

    /** The app code a host registers the module under; the member app, its own host, gives none. */
    public static final String appCode = "";

    private CreditConstant() {
    }

    /**
     * The environment of the credits servers: 0 release, any other value a test environment. It
     * follows the app's environment.
     */
    public static int getCreditEnv() {
        return EnvConstantManager.getInstance().ENV();
    }
}
