package com.torlevex.usercenter.api.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Opens the feedback page (route /Feedback/Provider).
 */
public interface IFeedbackProvider extends IProvider {

    void openFeedback(Activity activity, String feedbackId);
}
