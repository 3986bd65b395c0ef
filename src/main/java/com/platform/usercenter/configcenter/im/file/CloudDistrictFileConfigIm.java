/*
 * Fetches a config file through the cloud controller's CloudDistrictFileService and remembers its
 * absolute path so that getConfig can return the file later. Both updateConfig variants go through
 * updateFile. updateFile fetches on the io scheduler, observes on main, and reports the first
 * outcome through a new LiveData and the optional callback. filePath is the only state shared
 * between updateFile and getConfig, and only a successful fetch sets it.
 */
package com.platform.usercenter.configcenter.im.file;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.nearx.tangramconfig.TangramConfigCtrl;
import com.heytap.nearx.tangramconfig.observable.Scheduler;
import com.platform.usercenter.configcenter.api.CloudDistrictFileService;
import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class CloudDistrictFileConfigIm implements IConfig<File> {
    CloudConfigCtrlWrapper wrapper;
    TangramConfigCtrl cloudConfigCtrl;
    /**
     * Written only by the success branch of updateFile and read by getConfig; it stays null until
     * a fetch has succeeded.
     */
    String filePath;


    @Override
    public LiveData<ConfigCommonResponse<File>> updateConfig() {
        return updateFile(null);
    }

    @Override
    public File getConfig() {
        // Returns null when no fetch has succeeded yet or when the file at the remembered path has
        // since been removed from disk.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }


    @Override
    public void updateConfig(ConfigCallback<File> iCallback) {
        updateFile(iCallback);
    }

    public CloudDistrictFileConfigIm(CloudConfigCtrlWrapper wrapper) {
        this.wrapper = wrapper;
        this.cloudConfigCtrl = wrapper.cloudConfigCtrl;
    }


    public LiveData<ConfigCommonResponse<File>> updateFile(final ConfigCallback<File> iCallback) {
        // The controller is read again from the wrapper on every request, so a controller replaced
        // in the wrapper after construction is still used.
        cloudConfigCtrl = wrapper.cloudConfigCtrl;

        // Each request has its own flag, so every request delivers its first result.
        final AtomicBoolean requestMark = new AtomicBoolean(true);


        final MutableLiveData<ConfigCommonResponse<File>> data = new MutableLiveData();
        cloudConfigCtrl.create(CloudDistrictFileService.class)
                .getFile()
                .subscribeOn(Scheduler.io())
                .observeOn(Scheduler.main())
                .subscribe((file) -> {
                    // The success and error branches share one flag, so whichever fires first
                    // flips it and any later emission or error for this request is dropped.
                    if (requestMark.compareAndSet(true, false)) {
                        filePath = file.getAbsolutePath();
                        ConfigCommonResponse<File> response = ConfigCommonResponse.success(file);
                        data.postValue(response);
                        if (iCallback != null) {
                            iCallback.onResponse(response);
                        }
                    }
                    return null;
                }, (throwable) -> {
                    if (requestMark.compareAndSet(true, false)) {
                        ConfigCommonResponse<File> response = ConfigCommonResponse.error(throwable.getMessage());
                        data.postValue(response);
                        if (iCallback != null) {
                            iCallback.onResponse(response);
                        }
                    }
                    // The error is logged even when the flag was already taken and nothing was
                    // delivered.
                    McLogUtil.e("UcConfigCenter","updateFile throwable "+Log.getStackTraceString(throwable));
                    return null;
                });
        // Returned at once and empty; observers get a value only when the subscription above posts
        // one.
        return data;
    }


}
