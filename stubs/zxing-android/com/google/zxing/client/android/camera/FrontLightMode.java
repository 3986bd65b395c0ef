// Stand-in for the ZXing scanner app's front-light setting (the app's source is not served): the
// mode the scan screen's constants name.
package com.google.zxing.client.android.camera;

public enum FrontLightMode {
    /** The torch stays off unless the user turns it on. */
    OFF
}
