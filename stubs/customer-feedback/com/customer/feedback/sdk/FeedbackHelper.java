// Stand-in for the device maker's feedback SDK (no registry serves it). It keeps the settings the
// app hands in; the SDK's feedback page and its server are not here, so openFeedback opens nothing.
package com.customer.feedback.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.customer.feedback.sdk.util.H5Callback;

public class FeedbackHelper {
    private static final String TAG = "FeedbackHelper";
    private static FeedbackHelper sInstance;

    static String sAccountToken;
    static String sId;
    static boolean sNetworkUserAgree;
    static int sDataSavedCountry;
    static int sUiMode;
    static H5Callback sH5Callback;
    static UploadListener sUploadListener;

    int mLargeScreenOrientation;
    int mCommonOrientationType;

    public interface UploadListener {
        void onUploaded(boolean checked);
    }

    public static synchronized FeedbackHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FeedbackHelper();
        }
        return sInstance;
    }

    public static void setAccountToken(String token) {
        sAccountToken = token;
    }

    public static void setId(String id) {
        sId = id;
    }

    public static void setNetworkUserAgree(boolean agree) {
        sNetworkUserAgree = agree;
    }

    public static void setDataSavedCountry(int country) {
        sDataSavedCountry = country;
    }

    public static void setUiMode(int uiMode) {
        sUiMode = uiMode;
    }

    public static void setH5Callback(H5Callback callback) {
        sH5Callback = callback;
    }

    public static void setUploadListener(UploadListener listener) {
        sUploadListener = listener;
    }

    public void setLargeScreenOrientation(int orientation) {
        mLargeScreenOrientation = orientation;
    }

    public void setCommonOrientationType(int orientationType) {
        mCommonOrientationType = orientationType;
    }

    public void openFeedback(Activity activity) {
        Log.i(TAG, "the feedback page is not part of this build");
    }
}
