/*
 * Process-wide singleton that sets up the platform once. init keeps the application context, runs
 * bootstrap, SDK and runtime setup only when the process package equals the system core package,
 * and then creates the storage, permission and service managers. The system core package is a
 * fixed name on devices with system core, and otherwise comes from PlatformConfig. hasFeature and
 * isAccessible delegate to the permission manager and RuntimeController.
 */
package platform;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import core.DeviceChecker;
import core.RuntimeController;
import core.SdkInitializer;
import manager.PermissionManager;
import manager.ServiceManager;
import manager.StorageManager;
import startup.Bootstrap;

/**
 * 应用平台管理类。
 */
public class AppPlatform {

    /** 单例 */
    private static volatile AppPlatform instance;

    private Context context;

    private AppPlatform() {}

    /**
     * 单例唯一入口
     */
    public static AppPlatform getInstance() {
        // Double-checked locking; the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (AppPlatform.class) {
                if (instance == null) {
                    instance = new AppPlatform();
                }
            }
        }
        return instance;
    }

    /** 存储管理者 */
    private StorageManager storageManager;
    /** 权限管理者 */
    private PermissionManager permissionManager;
    /** 服务管理者 */
    private ServiceManager serviceManager;


    private String getSystemCorePackage() {
        if (DeviceChecker.hasSystemCore()) {
            return "com.oplus.systemcore";
        }
        return PlatformConfig.getServicePackage();
    }

    private volatile boolean initialized = false;

    /**
     * 初始化存储管理者、服务管理者、权限管理者，只初始化一次
     */
    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        // Set before any work, so a later call returns early even if this one threw partway
        // through.
        initialized = true;
        // Activity or other contexts are replaced by the application context before being stored
        // in the long-lived singleton.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        this.context = context;

        // 仅在系统核心进程内执行额外的初始化
        if (this.context != null && TextUtils.equals(this.context.getPackageName(), getSystemCorePackage())) {
            Bootstrap.start();
            SdkInitializer.init(this.context);
            RuntimeController.getInstance().init(this.context);
        }

        storageManager = new StorageManager(this.context);// 存储管理器
        permissionManager = new PermissionManager(this.context); // 权限管理器
        serviceManager = new ServiceManager(this.context);// 服务管理器
    }

    /**
     * 是否可用
     */
    public boolean isAccessible() {
        return !RuntimeController.getInstance().isRestricted();
    }

    /**
     * 是否具有指定权限
     */
    public boolean hasFeature(String appId, int featureId) {
        // permissionManager is only created by init, so calling this earlier throws a
        // NullPointerException.
        return permissionManager.hasPermission(appId, featureId);
    }

}
