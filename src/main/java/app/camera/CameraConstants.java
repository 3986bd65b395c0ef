package app.camera;

import com.google.zxing.client.android.camera.FrontLightMode;

/**
 * 相机公共常量类
 */
public abstract class CameraConstants {
    /**
     * 默认前光灯模式
     */
    public static final FrontLightMode defaultFrontLightMode = FrontLightMode.OFF;
}
