/*
 * Holds the shared key constant "enter_from" for the ucrouter package.
 */
package com.platform.usercenter.ucrouter;

public final class LinkConstants {

    public static final String EXTRA_PARAM_ENTER_FROM = "enter_from";

}
