/*
 * Runs a full-screen barcode scanning screen. The camera preview is a SurfaceView placed inside a
 * scan view, and the camera is opened only when a surface exists and camera permission is held.
 * onCreate builds the UI and asks for permission. Each onResume creates a new CameraManager and
 * either opens the camera at once or waits for surfaceCreated, and onPause stops the decode
 * handler and closes the camera. Decoded results come in through handleDecode, are wrapped by a
 * ResultHandler and handed to the permission helper, with the hasSurface flag and the handler
 * field linking these paths.
 */
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garberex.appcompat.panel.PanelWindowUtils;
import com.garberex.appcompat.scanview.COUIFullscreenScanView;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.result.ResultHandler;
import com.google.zxing.client.android.result.ResultHandlerFactory;
import com.oplus.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.IOException;

import app.camera.CameraPermissionHelper;
import app.camera.ImmersiveNavigationHelper;
import camera.SystemBarHelper;

@Route(name = "扫码页面", path = "/scanner/scan_code")
public final class UcCaptureActivity extends FragmentActivity implements SurfaceHolder.Callback, AmbientLightManager.ISensorEventCallback {

    /**
     * Tag for every log call in this class.
     */
    private static final String TAG = "CaptureActivity";

    private COUIFullscreenScanView mScanView;
    private SurfaceView mSurfaceView;
    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private InactivityTimer inactivityTimer;
    private AmbientLightManager ambientLightManager;
    /**
     * Set by surfaceCreated or by a permission grant and cleared by surfaceDestroyed; onResume
     * reads it to decide whether the camera can be opened right away.
     */
    private boolean hasSurface;

    /**
     * Last decoded barcode, cleared on each resume; while it is non-null, Back restarts the
     * preview instead of leaving the screen.
     */
    private Result lastResult;
    public static final int SCAN_RESULT = 1;
    public static final String SCAN_RESULT_STRING = "scan_result_string";
    /**
     * Keeps the surface callback from being added again on later resumes, since onResume runs
     * every time the activity returns.
     */
    private boolean misAddSurfaceCallback;
    private ActivityResultLauncher<String> mCameraLauncher;

    /**
     * Takes the handler's display text and passes it with this activity to the helper's
     * finishWithResult, which ends the scan flow.
     */
    private void handleDecodeInternally(ResultHandler resultHandler) {
        CharSequence displayContents = resultHandler.getDisplayContents();
        mDialogUtils.finishWithResult(displayContents.toString(),this);
    }

    /**
     * Returns early if the camera is already open, so a late surface callback cannot reopen it.
     * Both IO and runtime failures are logged and shown as the camera error dialog rather than
     * thrown. In that case handler stays null, so later restart requests do nothing.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            McLogUtil.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                // The handler is built only once per resume, because onResume and onPause set it
                // back to null; the null arguments fill its other parameters.
                handler = new CaptureActivityHandler(this, null, null, null, cameraManager);
            }
        } catch (IOException ioe) {
            McLogUtil.e(TAG, ioe);
            mDialogUtils.showCameraErrorDialog(this);
        } catch (RuntimeException e) {
            McLogUtil.w(TAG, "Unexpected error initializing camera");

            McLogUtil.e(TAG, e);
            mDialogUtils.showCameraErrorDialog(this);
        }
    }

    /**
     * Called before setContentView: draws edge to edge, keeps the screen on while scanning and
     * asks for dark system bar icons.
     */
    private void initSystemUi() {
        Window window = getWindow();
        SystemBarHelper.applyEdgeToEdge(window);

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersiveNavigationHelper.applyGestureNavLayout(this);

        ImmersiveNavigationHelper.setLightSystemBars(window, false);
    }


    private void initView() {
        mSurfaceView = new SurfaceView(this);
        mScanView = findViewById(R.id.scan_view);
        mScanView.setPreviewView(mSurfaceView);

        // Torch toggles from the scan view go through applyTorchState to setFlashLightTorch;
        // returning true reports the change as handled.
        mScanView.setOnTorchStateChangeListener(new com.garberex.appcompat.scanview.COUIFullscreenScanView.OnTorchStateChangeListener() {
            @Override
            public boolean onTorchStateChange(boolean newTorchState) {
                UcCaptureActivity.applyTorchState(UcCaptureActivity.this, newTorchState);
                return true;
            }
        });
        mScanView.setOnExitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void resetStatusView() {
        lastResult = null;
    }

    /**
     * Does nothing before the first onResume, when cameraManager is still null. If the camera
     * reports no flash modes, a toast is shown and the torch is left alone.
     */
    private void setFlashLightTorch(Boolean newState) {
        if (cameraManager != null) {
            if (cameraManager.isNoFlashModes()){
                Toast.makeText(this, getResources().getString(R.string.ucvip_zxing_scan_flash_tips),Toast.LENGTH_SHORT).show();
            }else{
                cameraManager.setTorch(newState);
            }
        }
    }

    /**
     * Runs on every resume. The transparent navigation bar setup applies only while a navigation
     * bar is showing, while the fullscreen, sticky immersive flags and short-edge cutout mode are
     * always set.
     */
    private void setFullScreen() {
        if (PanelWindowUtils.isNavigationBarShowing(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarContrastEnforced(false);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);

    }

    /**
     * A valid barcode has been found, so show the results.
     *
     * @param rawResult   The contents of the barcode.
     * @param barcode     Bitmap of the decoded camera data (not used here).
     * @param scaleFactor amount by which thumbnail was scaled (not used here)
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Any decode counts as user activity and resets the inactivity timer.
        inactivityTimer.onActivity();
        lastResult = rawResult;
        ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(rawResult);
        // When no handler fits the result, it is still kept in lastResult but nothing is delivered
        // and scanning stays on screen.
        if (resultHandler == null) {
            return;
        }
        handleDecodeInternally(resultHandler);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemUi();
        setContentView(R.layout.capture);
        initView();
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        ambientLightManager = new AmbientLightManager(this, this);
        mCameraLauncher = mDialogUtils.registerPermissionLauncher(this);
        // Without permission, asks for it using the usage description; on grant it marks the
        // surface as present and registers this activity for surface callbacks.
        if (!mDialogUtils.hasCameraPermission(this)) {
            String cameraDesc = getResources().getString(R.string.ucvip_portal_vip_camera_use_desc_uninstalled);
            mDialogUtils.requestCameraPermission(this, cameraDesc, mCameraLauncher).observe(this, granted -> {
                if (granted) {
                    hasSurface = true;
                    SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
                    surfaceHolder.addCallback(this);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Focus and camera keys are consumed here.
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Handle these events so they don't launch the Camera app
                return true;
            case KeyEvent.KEYCODE_BACK:
                // With a result on screen, Back restarts the preview at once (delay 0) and
                // consumes the key; otherwise the default Back handling runs.
                if (lastResult != null) {
                    restartPreviewAfterDelay(0L);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The decode handler is stopped and dropped before the camera is closed, and onResume
        // starts again with a null handler.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        ambientLightManager.stop();
        try {
            // The torch and camera are touched only when permission is held. Any exception is
            // logged and swallowed so super.onPause still runs.
            if (mDialogUtils.hasCameraPermission(this)) {
                mScanView.setTorchState(false);
                cameraManager.setTorch(false);
                cameraManager.closeDriver();
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, "cameraManager" + e.getLocalizedMessage());
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setFullScreen();
        // A fresh CameraManager each resume; the ambient light manager and initCamera both use
        // this new instance.
        cameraManager = new CameraManager(getApplication());

        handler = null;
        lastResult = null;
        resetStatusView();

        ambientLightManager.start(cameraManager);
        inactivityTimer.onResume();
        SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
        if (hasSurface && mDialogUtils.hasCameraPermission(this)) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            if (!misAddSurfaceCallback) {
                misAddSurfaceCallback = true;
                surfaceHolder.addCallback(this);
            }
        }
        // While permission is still missing and no request or settings visit is in progress, this
        // observes the helper's result LiveData. The observer ignores the granted value and always
        // marks the surface and adds the callback.
        if (!mDialogUtils.hasCameraPermission(this)) {
            if (!mDialogUtils.requesting && !mDialogUtils.goToSettings) {
                mDialogUtils.getResultLiveData().observe(this, granted -> {
                    hasSurface = true;
                    surfaceHolder.addCallback(this);
                });
            }
        }
        // Cleared on every resume, so a return from settings skips the observer above only once.
        mDialogUtils.goToSettings = false;

    }

    @Override
    public void onShow(boolean isLight) {
        if (isLight) {
            mScanView.hideTorchTip();
        } else {
            mScanView.showTorchTip();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Static bridge used by the scan view's torch listener to reach the private
     * setFlashLightTorch.
     */
    static void applyTorchState(UcCaptureActivity activity, Boolean newState) {
        activity.setFlashLightTorch(newState);
    }

    /**
     * Package-private accessor; returns null until the first onResume has run.
     */
    CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged; execution continues with it.
        if (holder == null) {
            McLogUtil.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Only the first surfaceCreated after hasSurface was false opens the camera, and only with
        // permission held.
        if (!hasSurface) {
            hasSurface = true;
            if (mDialogUtils.hasCameraPermission(this)) {
                initCamera(holder);
            }
        }
    }

    /**
     * Sends a message to the {@link CaptureActivityHandler} to restart the preview
     * after the requested delay.
     *
     * @param delayMS The minimum number of milliseconds before the message is delivered.
     */
    public void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            // Posts message code 6 to the decode handler after delayMS; nothing happens while
            // handler is null, for example after onPause or a failed camera open.
            handler.sendEmptyMessageDelayed(6, delayMS);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for surfaceCreated instead of opening the camera on a
        // surface that no longer exists.
        hasSurface = false;
        McLogUtil.i(TAG, "*** WARNING *** surfaceDestroyed()");
    }

    /**
     * Initialized at construction, before onCreate runs, even though it is declared last; it holds
     * the permission state fields requesting and goToSettings.
     */
    private final CameraPermissionHelper mDialogUtils = new CameraPermissionHelper();

}
