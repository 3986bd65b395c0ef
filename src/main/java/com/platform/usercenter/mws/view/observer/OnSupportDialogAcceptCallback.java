package com.platform.usercenter.mws.view.observer;

/** Told when the user accepts a dialog. */
public interface OnSupportDialogAcceptCallback {
    void onAccept();
}
