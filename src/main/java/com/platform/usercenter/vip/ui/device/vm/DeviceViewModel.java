/*
 * Holds state shared by the device page and produces a battery status text. getLeftUseTime reads
 * battery state on a worker thread and posts a localized text to batteryUseTime for observers. The
 * remaining-time figure comes from batteryRemoteClient when it is set, and otherwise from a local
 * estimate based on battery percentage.
 */
package com.platform.usercenter.vip.ui.device.vm;

import android.content.Context;
import android.os.BatteryManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.oplus.member.R;
import com.oplus.remote.policy.IRemoteClientInterface;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeVo;
import com.platform.usercenter.vip.utils.device.BatteryHelper;

/**
 * @Description 设备公共
 */
public class DeviceViewModel extends ViewModel {
    private static final String TAG = "DeviceViewModel";
    public boolean dataSuccess = true;
    public DeviceHomeVo deviceHomeVo;
    public String locationCity;
    public boolean locationSuccess = false;
    /**
     * While this stays null, getLeftUseTime uses BatteryHelper's percentage-based estimate
     * instead.
     */
    public IRemoteClientInterface batteryRemoteClient = null;
    public MutableLiveData<String> batteryUseTime = new MutableLiveData<>();

    public void getLeftUseTime(Context context) {
        // The work runs off the main thread, so results go out with postValue, since setValue must
        // be called on the main thread.
        BackgroundExecutor.runOnWorkThread(() -> {
            String remainTime;
            int batteryStatus = BatteryHelper.getBatteryStatus(context);
            if (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
                batteryUseTime.postValue(context.getString(R.string.ucvip_portal_device_battery_charging));
            } else if (batteryStatus == BatteryManager.BATTERY_STATUS_FULL) {
                batteryUseTime.postValue(context.getString(R.string.ucvip_portal_device_battery_charged));
            } else {
                // Reading the field once into a local means a change from another thread between
                // the null check and the call cannot dereference null.
                IRemoteClientInterface remoteClient = batteryRemoteClient;
                if (remoteClient == null) {
                    remainTime = BatteryHelper.formatMinuteTime(context, BatteryHelper.calcBatteryRemainTime(context, BatteryHelper.getBatteryPercentage(context)));
                    McLogUtil.i(TAG, "old remainTime:" + remainTime);
                } else {
                    try {
                        remainTime = BatteryHelper.formatMinuteTime(context, remoteClient.getLeftUsetime());
                        McLogUtil.i(TAG, "new remainTime:" + remainTime);
                    } catch (Exception e) {
                        remainTime = BatteryHelper.formatMinuteTime(context, BatteryHelper.calcBatteryRemainTime(context, BatteryHelper.getBatteryPercentage(context)));
                        McLogUtil.e(TAG, e);
                    }
                }
                batteryUseTime.postValue(context.getString(R.string.ucvip_portal_device_battery_expected, remainTime));
            }
        });
    }
}
