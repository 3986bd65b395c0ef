/*
 * Singleton client that lets an app pause, resume or disconnect the backup service in the fixed
 * cloud package over IControlBackup. init must run first to store the application context and
 * target package. Each command then checks that the service resolves, enforces init and a non-main
 * thread, and calls checkServiceLock, which binds and waits up to three seconds for the binder.
 * Connection and the commands share mBinder through mLock: the callback sets or clears the binder
 * under the lock and wakes the waiting thread. Remote errors and a missing binder are logged
 * rather than thrown.
 */
package com.heytap.cloud.sdk.backup.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.heytap.cloud.sdk.backup.IControlBackup;
import com.heytap.cloud.sdk.base.CloudBaseUtils;
import com.heytap.cloud.sdk.base.CloudLogUtils;

import java.util.List;

public class BackupControlManager {
    private static final String BIND_ACTION = "com.heytap.cloud.intent.action.backup.control";
    /**
     * The wait in checkServiceLock uses the same 3000 ms, written as a literal.
     */
    private static final long BIND_TIMEOUT = 3000;
    private static final String TAG = "BackupControlManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile BackupControlManager mInstance = null;
    private Context mApplicationContext;
    private String mBindPkgName;
    /**
     * Written by Connection callbacks and read by command threads outside the lock, so volatile
     * makes each new value visible.
     */
    private volatile IControlBackup mBinder;
    private volatile Connection mConnection;
    private final Object mLock = new Object();
    /**
     * Set only by init; until then checkInit rejects every command.
     */
    private boolean isInit = false;

    private class Connection implements ServiceConnection {
        private static final String TAG = "Connection";

        public void onServiceConnected(ComponentName name, IBinder service) {
            CloudLogUtils.d(TAG, "onServiceConnected: ");
            synchronized (BackupControlManager.this.mLock) {
                try {
                    BackupControlManager.this.mBinder = IControlBackup.Stub.asInterface(service);
                } finally {
                    // notifyAll sits in finally so the thread waiting in checkServiceLock wakes
                    // even if asInterface throws.
                    BackupControlManager.this.mLock.notifyAll();
                }
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            CloudLogUtils.d(TAG, "onServiceDisconnected: ");
            synchronized (BackupControlManager.this.mLock) {
                try {
                    // A null binder makes the next command's checkServiceLock bind again.
                    BackupControlManager.this.mBinder = null;
                } finally {
                    BackupControlManager.this.mLock.notifyAll();
                }
            }
        }
    }

    private BackupControlManager() {
    }

    private void checkInit() {
        if (this.mApplicationContext == null || !this.isInit) {
            throw new RuntimeException("you must call init before");
        }
    }

    private void checkMainThread() {
        // Android delivers ServiceConnection callbacks on the main thread, so waiting for the
        // binder here would block the very callback that ends the wait.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException("can't call on main thread");
        }
    }

    private boolean checkServiceExist(Context mContext) {
        boolean found = false;
        if (mContext == null) {
            return false;
        }
        PackageManager pm = mContext.getApplicationContext().getPackageManager();
        if (pm == null) {
            return false;
        }
        Intent intent = new Intent(BIND_ACTION);
        intent.setPackage("com.heytap.cloud");
        // setPackage limits the query to the cloud package, and the service counts as present when
        // at least one entry answers the action.
        List<ResolveInfo> services = pm.queryIntentServices(intent, 128);
        if (services != null && services.size() > 0) {
            found = true;
        }
        boolean isServiceExist = found;
        CloudLogUtils.d(TAG, "checkServiceExist result: " + isServiceExist);
        return isServiceExist;
    }

    // Binds to the cloud service and blocks up to BIND_TIMEOUT for the binder to arrive.
    private void checkServiceLock() {
        // Binding is skipped once both a connection and a binder exist, and an existing Connection
        // object is reused for a rebind.
        if (this.mConnection == null || this.mBinder == null) {
            synchronized (this.mLock) {
                CloudLogUtils.d(TAG, "bindServiceBlock: start bind");
                boolean bindResult = false;
                if (this.mConnection == null) {
                    this.mConnection = new Connection();
                }
                Intent intent = new Intent();
                intent.setAction(BIND_ACTION);
                String pkgName = this.mBindPkgName;
                if (TextUtils.isEmpty(pkgName)) {
                    CloudLogUtils.e(TAG, "CloudService apk not installed.");
                    // Returning here leaves mBinder null, so the caller logs that the binder is
                    // null.
                    return;
                }
                intent.setPackage(pkgName);
                Intent service = CloudBaseUtils.createExplicitFromImplicitPdIntent(this.mApplicationContext, intent);
                try {
                    // An exception here leaves bindResult false, so the wait below is skipped.
                    bindResult = this.mApplicationContext.bindService(service, this.mConnection, 1);
                } catch (Exception e) {
                    CloudLogUtils.e(TAG, "bindServiceBlock: error " + e.getMessage());
                }
                CloudLogUtils.d(TAG, "bindServiceBlock: bind result = " + bindResult);
                // There is no wait when binding failed or the binder already arrived. Otherwise
                // wait releases mLock, so onServiceConnected can take it and notify, and it
                // returns after that notify or about 3000 ms; the caller then reads mBinder, which
                // may still be null.
                if (!bindResult || this.mBinder != null) {
                    CloudLogUtils.e(TAG, "checkServiceLock: bindResult: " + bindResult + " binder: " + this.mBinder);
                } else {
                    try {
                        CloudLogUtils.d(TAG, "checkServiceLock: start wait binder");
                        this.mLock.wait(3000);
                    } catch (InterruptedException e) {
                        CloudLogUtils.e(TAG, "bindServiceBlock: wait interrupted ");
                        // Restores the interrupt status that InterruptedException cleared, so
                        // callers can still see the interruption.
                        Thread.currentThread().interrupt();
                    }
                    CloudLogUtils.d(TAG, "bindServiceBlock: wait exit");
                }
            }
        }
    }

    public static BackupControlManager getInstance() {
        if (mInstance == null) {
            synchronized (BackupControlManager.class) {
                if (mInstance == null) {
                    mInstance = new BackupControlManager();
                }
            }
        }
        return mInstance;
    }

    public void disconnectCloud(boolean clearAccount) {
        // This runs before checkInit, so a call before init meets a null context here and returns
        // after logging instead of throwing; with the cloud package absent, the query finds no
        // service and the command ends the same way.
        if (!checkServiceExist(this.mApplicationContext)) {
            CloudLogUtils.e(TAG, " service not exist!");
            return;
        }
        CloudLogUtils.d(TAG, "disconnectCloud");
        checkInit();
        checkMainThread();
        checkServiceLock();
        // The field is copied to a local because onServiceDisconnected may clear it between the
        // null check and the call.
        IControlBackup binder = this.mBinder;
        if (binder != null) {
            try {
                binder.disconnectCloud(clearAccount);
            } catch (RemoteException e) {
                CloudLogUtils.e(TAG, "disconnectCloud: call error: " + e.getMessage());
            }
        } else {
            CloudLogUtils.e(TAG, "disconnectCloud: binder is null");
        }
    }

    public void init(Context mContext) {
        if (mContext == null || TextUtils.isEmpty("com.heytap.cloud")) {
            throw new RuntimeException("init in params invalid");
        }
        // Keeping only the application context means the long-lived singleton does not hold on to
        // the caller's context.
        this.mApplicationContext = mContext.getApplicationContext();
        this.mBindPkgName = "com.heytap.cloud";
        this.isInit = true;
    }

    public void pauseCloud() {
        if (!checkServiceExist(this.mApplicationContext)) {
            CloudLogUtils.e(TAG, " service not exist!");
            return;
        }
        CloudLogUtils.d(TAG, "pauseCloud");
        checkInit();
        checkMainThread();
        checkServiceLock();
        IControlBackup binder = this.mBinder;
        if (binder != null) {
            try {
                binder.pauseCloud();
            } catch (RemoteException e) {
                CloudLogUtils.e(TAG, "pauseCloud: call error: " + e.getMessage());
            }
        } else {
            CloudLogUtils.e(TAG, "pauseCloud: binder is null");
        }
    }

    public void resumeCloud() {
        if (!checkServiceExist(this.mApplicationContext)) {
            CloudLogUtils.e(TAG, " service not exist!");
            return;
        }
        CloudLogUtils.d(TAG, "resumeCloud");
        checkInit();
        checkMainThread();
        checkServiceLock();
        IControlBackup binder = this.mBinder;
        if (binder != null) {
            try {
                binder.resumeCloud();
            } catch (RemoteException e) {
                CloudLogUtils.e(TAG, "resumeCloud: call error: " + e.getMessage());
            }
        } else {
            CloudLogUtils.e(TAG, "resumeCloud: binder is null");
        }
    }
}
