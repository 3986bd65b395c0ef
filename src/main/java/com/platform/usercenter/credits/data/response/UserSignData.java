package com.platform.usercenter.credits.data.response;

/**
 * The answer to a sign-in.
 */
public class UserSignData {
}
