/*
 * Receives feedback H5 callbacks and passes code, message and extra unchanged to
 * FeedbackManager.handleCallback.
 */
package com.platform.usercenter.vip.ui.feedback;

import com.customer.feedback.sdk.util.H5Callback;

public final class FeedbackH5Callback implements H5Callback {
	@Override
	public final void callback(int code, String message, String extra) {
		FeedbackManager.handleCallback(code, message, extra);
	}
}
