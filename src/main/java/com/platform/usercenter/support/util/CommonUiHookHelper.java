package com.platform.usercenter.support.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.oplus.member.R;

/**
 * Hooks on leaving a page. A page opened with the extra backtohome=1 as the root of its task goes
 * back to the member home page when it closes; the home page asks for a second back press before
 * it exits.
 */
public class CommonUiHookHelper {
    private static final String EXTRA_BACK_TO_HOME = "backtohome";
    private static final String PATH_HOME = "/vip/vipMain";

    /**
     * @return true when the usual finish may go on
     */
    public boolean hookFinish(Activity activity, Intent intent) {
        if (intent != null && "1".equals(intent.getStringExtra(EXTRA_BACK_TO_HOME)) && activity.isTaskRoot()) {
            ARouter.getInstance().build(PATH_HOME).navigation(activity);
        }
        return true;
    }

    /**
     * Tells the user that another back press exits.
     *
     * @return true when the press was consumed here; false lets the caller arm the exit
     */
    public boolean hookFinishBackAlert(Activity activity, Intent intent) {
        Toast.makeText(activity, R.string.usercenter_ui_press_back_again_to_exit, Toast.LENGTH_SHORT).show();
        return false;
    }
}
