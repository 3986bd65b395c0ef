package com.platform.usercenter.credits.core.mvvm;

import com.platform.usercenter.mcbasic.mvvm.CoreResponse;

/**
 * The credits server's reply envelope: the member servers' (success flag, code, message, data and
 * an optional error).
 */
public class CreditCoreResponse<T> extends CoreResponse<T> {
}
