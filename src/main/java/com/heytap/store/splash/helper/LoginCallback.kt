package com.heytap.store.splash.helper

import com.heytap.store.usercenter.login.ILoginCallback

/**
 * The login MenuViewHelper asks for before a customer-support menu entry (the support chat signs
 * the user in by itself once there is a login); the entry is tapped again after it.
 */
internal class LoginCallback(helper: MenuViewHelper) : ILoginCallback<String> {
    override fun onLoginSuccessed(data: String?) {
    }

    override fun onLoginFailed() {
    }
}
