/*
 * Exposes feedback opening through IFeedbackProvider, registered with ARouter under a path so
 * callers can look it up by route. init does nothing, and openFeedback forwards the activity and
 * id to FeedbackManager.
 */
package com.platform.usercenter.vip.ui.feedback;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torlevex.usercenter.api.provider.IFeedbackProvider;

@Route(
    path = "/Feedback/Provider"
)
public class FeedbackProvider implements IFeedbackProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public void openFeedback(Activity activity, String feedbackId) {
        FeedbackManager.INSTANCE.openFeedback(activity, feedbackId);
    }
}
