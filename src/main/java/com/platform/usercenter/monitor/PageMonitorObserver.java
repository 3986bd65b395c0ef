/*
 * Measures how long a page takes to load and reports it. The constructor subscribes to the owner's
 * lifecycle, and onCreate records the start time and a fresh record. The page calls
 * setDataPrepared when its data is ready and setContentView with its root view. On the first draw
 * after the data is ready, the observer computes the total time, fills in the page id, network
 * type and operator, logs the record and uploads it for a sampled share of pages. The record is
 * written at most once per observer.
 */
package com.platform.usercenter.monitor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.BaseApp;
import com.platform.usercenter.common.business.MonitorTrace;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.tech.support.visit.entity.UcVisitPageInfo;
import com.platform.usercenter.tech.support.visit.util.UcVisitAnnotationHelper;
import com.platform.usercenter.tools.algorithm.SampleHelper;
import com.platform.usercenter.tools.datastructure.StringUtil;
import com.platform.usercenter.tools.device.UCDeviceInfoUtil;
import com.platform.usercenter.tools.json.JsonUtil;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.net.NetInfoHelper;
import com.platform.usercenter.trace.rumtime.AutoTrace;

public class PageMonitorObserver implements DefaultLifecycleObserver {
    private static final String TAG = "VipPageMonitorObserver";
    public LifecycleOwner mLifecycleOwner;
    /**
     * Null until onCreate runs, so setDataPrepared and the upload path depend on onCreate having
     * run first.
     */
    PageMonitorDto mPageMonitorDto;
    /**
     * Wall-clock milliseconds at onCreate; both durations are measured from it.
     */
    private long mCreateTime;
    private boolean mDataFinish;
    /**
     * Set on the first qualifying draw so that later draws upload nothing.
     */
    private boolean mUploaded;

    public PageMonitorObserver(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        // An androidx observer added after the owner is already created still receives onCreate
        // during this call, so the start time is set either way.
        mLifecycleOwner.getLifecycle().addObserver(this);
    }

    private void collectData() {
        UcVisitPageInfo info = UcVisitAnnotationHelper.getAnnotationDetail(mLifecycleOwner.getClass());
        // Without an annotation or with an empty pid, the page is named by its simple class name.
        if (info == null || StringUtil.isEmpty(info.pid)) {
            mPageMonitorDto.pageId = mLifecycleOwner.getClass().getSimpleName();
        } else {
            mPageMonitorDto.pageId = info.pid;
        }
        // The time from data ready to first draw, for example a total of 900 minus a data time of
        // 300 gives 600.
        mPageMonitorDto.firstContentPaint = mPageMonitorDto.totalTime - mPageMonitorDto.dataPrepareTime;
        mPageMonitorDto.netType = NetInfoHelper.getNetType(BaseApp.mContext);
        mPageMonitorDto.operateId = UCDeviceInfoUtil.getOperators(BaseApp.mContext);
    }

    /**
     * 用于检测页面是否绘制完成
     */
    public static LiveData<Boolean> hookDraw(View contentView) {
        MutableLiveData<Boolean> isDrawData = new MutableLiveData<>();
        // Fires on every draw pass and is never removed; postValue hands the value to the main
        // thread.
        contentView.getViewTreeObserver().addOnDrawListener(() -> isDrawData.postValue(true));
        return isDrawData;
    }

    private void realUploadData() {
        AutoTrace.Companion.get().upload((MonitorTrace.pageLoad(mPageMonitorDto.pageId, "" + mPageMonitorDto.dataPrepareTime, "" + mPageMonitorDto.firstContentPaint,
                "" + mPageMonitorDto.totalTime, mPageMonitorDto.netType, mPageMonitorDto.operateId)));
    }

    /**
     * 默认采样率10%，可由配置 pageMonitorRate 修改
     */
    private void uploadData() {
        UCLogUtil.i(TAG, "mPageMonitorDto: " + JsonUtil.toJson(mPageMonitorDto));
        // Falls back to 0.1 when the config has no pageMonitorRate.
        double sampleRate = UcConfigManager.getInstance().getValue("pageMonitorRate", 0.1, Double.class);
        boolean isSampled = SampleHelper.isSampled(sampleRate);
        if (isSampled) {
            realUploadData();
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        mCreateTime = System.currentTimeMillis();
        mPageMonitorDto = new PageMonitorDto();
    }

    public void setDataPrepared() {
        mDataFinish = true;
        // For example, created at 1000 ms and data ready at 1300 ms gives 300.
        mPageMonitorDto.dataPrepareTime = System.currentTimeMillis() - mCreateTime;
    }

    public void setContentView(View contentView) {
        // Bound to the owner, so callbacks stop once it is destroyed.
        hookDraw(contentView).observe(mLifecycleOwner, (isDraw) -> {
            // Draws before the data is ready are ignored.
            if (isDraw && mDataFinish && !mUploaded) {
                mUploaded = true;
                mPageMonitorDto.totalTime = System.currentTimeMillis() - mCreateTime;
                collectData();
                uploadData();
            }
        });
    }

    private static class PageMonitorDto {
        public String pageId;
        public long dataPrepareTime;
        public long firstContentPaint;
        public long totalTime;
        public String netType;
        public String operateId;
    }
}
