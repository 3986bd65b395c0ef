package com.platform.usercenter.credits.data.response;

/**
 * The flip dialog a credits page shows.
 */
public class GetFlipDialogData {
}
