package com.platform.usercenter.credits.data.response;

/**
 * The user's sign-in state (the credits SDK hands it on as it came).
 */
public class CreditSignInBean {
}
