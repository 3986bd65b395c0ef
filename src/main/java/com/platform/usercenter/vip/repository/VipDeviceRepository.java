/*
 * Builds the device home screen model by joining device data read locally with a card list
 * returned by the server. getDeviceHome wraps a VipProtocolLocalHandleParse in BaseNetworkBound.
 * In that handler, fetchLocalParamData computes a DeviceHomeLocalData from the local source,
 * createCall sends a signed request to the remote source, and parseCoreResponse passes both
 * results to buildHomeVo. buildHomeVo fills each screen section by looking up a card in the
 * response by its card code.
 */
package com.platform.usercenter.vip.repository;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.core.mvvm.VipProtocolLocalHandleParse;
import com.platform.usercenter.vip.net.entity.device.DeviceCloudBackupVo;
import com.platform.usercenter.vip.net.entity.device.DeviceCommonItemVo;
import com.platform.usercenter.vip.net.entity.device.DeviceFindPhoneVo;
import com.platform.usercenter.vip.net.entity.device.DeviceHomePhoneCardVo;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeRequest;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeResponseDto;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeVo;
import com.platform.usercenter.vip.net.entity.device.DeviceMaintenanceVo;
import com.platform.usercenter.vip.net.entity.device.DeviceRecyclePhoneVo;
import com.platform.usercenter.vip.net.entity.device.DeviceServiceModuleVo;
import com.platform.usercenter.vip.net.entity.device.DeviceStorageVo;
import com.platform.usercenter.vip.net.entity.device.DeviceSystemUpVo;
import com.platform.usercenter.vip.net.entity.device.DeviceTopQuickVo;
import com.platform.usercenter.vip.net.entity.device.DeviceUsageBatteryTrafficVo;
import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipDeviceRemoteDataSource;
import com.platform.usercenter.vip.utils.device.StorageUtil;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Repository behind IVipDeviceRepository; its three fields are set once in the constructor and
 * never reassigned.
 */
public class VipDeviceRepository implements IVipDeviceRepository {

    private static final String TAG = "VipDeviceRepository";
    private final VipDeviceLocalDataSource mLocal;
    private final VipDeviceRemoteDataSource mRemote;
    /**
     * Looked up by router path rather than injected, and checked for null before use in
     * buildDeviceHomeRequest.
     */
    private final IPublicCtaProvider provider;

    public VipDeviceRepository(
            @Local VipDeviceLocalDataSource mLocal,
            @Remote VipDeviceRemoteDataSource mRemote) {
        this.mLocal = mLocal;
        this.mRemote = mRemote;
        // The lookup runs once per repository instance, so a provider registered later is not seen
        // by this instance.
        provider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
    }

    /**
     * Results of the local reads made in fetchLocalParamData. Storage and usage are copied
     * straight into the home model, while the other three appear only if the RECOMMENDATION card
     * lists a matching title.
     */
    public static class DeviceHomeLocalData {
        public DeviceUsageBatteryTrafficVo usageBatteryTrafficVo;
        public DeviceStorageVo storageVo;
        public DeviceCloudBackupVo mCloudBackupVo;
        public DeviceFindPhoneVo mFindPhoneVo;
        public DeviceSystemUpVo mSystemUpVo;
    }


    /**
     * Creates a new request on each call, with the token either set to empty or supplied through
     * the account helper callback, and calls generateSign only after that.
     */
    @NonNull
    private DeviceHomeRequest buildDeviceHomeRequest(DeviceHomeLocalData param) {
        DeviceHomeRequest request = new DeviceHomeRequest();
        // CTA status 2: no token is sent
        if (provider != null && provider.getCtaStatus() == 2) {
            request.setUserToken("");
        } else {
            CommonAccountHelper.getToken(McBaseApp.getContext(), request::setUserToken);
        }
        request.generateSign();
        return request;
    }

    /**
     * setDeviceInfoData runs even when the response is null, so the result always has a phone
     * card. For example, a null response gives a model with local storage, usage and a phone card
     * holding the local memory and storage totals, but with no quick entries, maintenance or
     * service sections.
     */
    @NonNull
    private DeviceHomeVo buildHomeVo(DeviceHomeLocalData param, DeviceHomeResponseDto loadData) {
        DeviceHomeVo deviceHomeVo = new DeviceHomeVo();

        deviceHomeVo.storageVo = param.storageVo;
        deviceHomeVo.usageBatteryTrafficVo = param.usageBatteryTrafficVo;

        setDeviceInfoData(deviceHomeVo, loadData);
        if (loadData != null) {
            setDeviceTopQuick(deviceHomeVo, loadData);
            setMaintenanceData(deviceHomeVo, loadData, param);
            setServiceData(deviceHomeVo, loadData);
            setStorageOptimizationLink(deviceHomeVo.storageVo, loadData);
        }
        return deviceHomeVo;
    }

    /**
     * Linear scan that returns the first card whose cardCode equals code, so if codes repeat the
     * earlier card wins. It returns null for a null response, a null or empty list, an empty code,
     * or no match.
     */
    private DeviceHomeResponseDto.DeviceHomeCardDto getDeviceCardFromCode(DeviceHomeResponseDto responseDto, String code) {
        if (responseDto != null && responseDto.cardList != null && responseDto.cardList.size() != 0 &&
                !TextUtils.isEmpty(code)) {
            for (DeviceHomeResponseDto.DeviceHomeCardDto homeCardDto : responseDto.cardList) {
                if (homeCardDto != null && code.equals(homeCardDto.cardCode)) {
                    return homeCardDto;
                }
            }
        }

        return null;
    }

    /**
     * Parses the DEVICE_INFO card's ext JSON into the phone card and, when that card has link
     * info, works out its linkOpen from it.
     */
    private void setDeviceInfoData(DeviceHomeVo loadData, DeviceHomeResponseDto responseDto) {
        if (loadData == null) {
            return;
        }
        DeviceHomeResponseDto.DeviceHomeCardDto deviceHomeCardDto = getDeviceCardFromCode(responseDto, "DEVICE_INFO");

        if (deviceHomeCardDto != null && !TextUtils.isEmpty(deviceHomeCardDto.ext)) {
            loadData.phoneCardVo = JsonUtil.stringToClass(deviceHomeCardDto.ext, DeviceHomePhoneCardVo.class);
            if (loadData.phoneCardVo != null && loadData.phoneCardVo.linkInfo != null) {
                loadData.phoneCardVo.linkOpen = LinkInfoHelp.getLinkInfoFromAccount(McBaseApp.getContext(), loadData.phoneCardVo.linkInfo);
            }
        }
        // A missing, empty or unparsable card still leaves an empty phone card here, so the memory
        // and storage assignments below never hit null.
        if (loadData.phoneCardVo == null) {
            loadData.phoneCardVo = new DeviceHomePhoneCardVo();
        }

        // These local totals always overwrite any memory or storage values that came from the
        // server JSON.
        loadData.phoneCardVo.memory = mLocal.getTotalMemory();
        loadData.phoneCardVo.storage = StorageUtil.getTotalSizeG();
    }

    /**
     * Appends one DeviceTopQuickVo to the existing list for each non-null TOP_QUICK_ENTRANCE sub
     * card, keeping the server order.
     */
    private void setDeviceTopQuick(DeviceHomeVo loadData, DeviceHomeResponseDto responseDto) {
        DeviceHomeResponseDto.DeviceHomeCardDto deviceHomeCardDto = getDeviceCardFromCode(responseDto, "TOP_QUICK_ENTRANCE");
        if (deviceHomeCardDto == null || deviceHomeCardDto.subCardList == null || deviceHomeCardDto.subCardList.size() == 0) {
            return;
        }
        if (loadData.deviceTopQuickList == null) {
            loadData.deviceTopQuickList = new ArrayList<>();
        }
        for (DeviceHomeResponseDto.DeviceSubCardDto subCardDto : deviceHomeCardDto.subCardList) {
            if (subCardDto == null) {
                continue;
            }
            // If ext does not parse, a blank item is used, so a sub card still yields an entry
            // with its image, link and track id.
            DeviceTopQuickVo quickLoadData = JsonUtil.stringToClass(subCardDto.ext, DeviceTopQuickVo.class);
            if (quickLoadData == null) {
                quickLoadData = new DeviceTopQuickVo();
            }
            // These sub card fields replace whatever the ext JSON set for the same fields.
            quickLoadData.imageUrl = subCardDto.imageUrl;
            quickLoadData.linkInfo = JsonUtil.stringToClass(subCardDto.linkInfo, LinkDataAccount.class);
            quickLoadData.trackId = subCardDto.trackId;
            loadData.deviceTopQuickList.add(quickLoadData);
        }
    }

    /**
     * Replaces any earlier maintenance section with a new one whose items follow the server's sub
     * card order. Titles are matched exactly, and unknown titles are dropped. For example, with
     * sub cards OCLOUD, SERACH, SYSTEM_UPDATE and no local find-phone data, the list is cloud
     * backup then system update.
     */
    private void setMaintenanceData(DeviceHomeVo loadData, DeviceHomeResponseDto responseDto, DeviceHomeLocalData param) {
        if (loadData == null || responseDto == null || param == null) {
            McLogUtil.w(TAG, "setMaintenanceData param has null");
            return;
        }
        DeviceHomeResponseDto.DeviceHomeCardDto deviceHomeCardDto = getDeviceCardFromCode(responseDto, "RECOMMENDATION");
        if (deviceHomeCardDto == null || deviceHomeCardDto.subCardList == null || deviceHomeCardDto.subCardList.size() == 0) {
            return;
        }
        loadData.maintenanceVo = new DeviceMaintenanceVo();

        for (DeviceHomeResponseDto.DeviceSubCardDto subCardDto : deviceHomeCardDto.subCardList) {
            if (subCardDto == null) {
                continue;
            }
            if ("SYSTEM_UPDATE".equals(subCardDto.title) && param.mSystemUpVo != null) {
                loadData.maintenanceVo.listData.add(param.mSystemUpVo);
            } else if ("SERACH".equals(subCardDto.title) && param.mFindPhoneVo != null) {
                loadData.maintenanceVo.listData.add(param.mFindPhoneVo);
            } else if ("OCLOUD".equals(subCardDto.title) && param.mCloudBackupVo != null) {
                loadData.maintenanceVo.listData.add(param.mCloudBackupVo);
            } else if ("RECYCLE_ESTIMATE".equals(subCardDto.title)) {
                DeviceRecyclePhoneVo recycleVo = JsonUtil.stringToClass(subCardDto.ext, DeviceRecyclePhoneVo.class);
                if (recycleVo != null) {
                    loadData.maintenanceVo.listData.add(recycleVo);
                }
            }
        }
    }

    /**
     * Maps each DEVICE_EXTRA_SERVICE sub card in order to a DeviceCommonItemVo and appends it,
     * creating the module and its list on first use.
     */
    private void setServiceData(DeviceHomeVo loadData, DeviceHomeResponseDto responseDto) {
        if (loadData == null || responseDto == null) {
            return;
        }
        DeviceHomeResponseDto.DeviceHomeCardDto deviceHomeCardDto = getDeviceCardFromCode(responseDto, "DEVICE_EXTRA_SERVICE");
        if (deviceHomeCardDto == null || deviceHomeCardDto.subCardList == null || deviceHomeCardDto.subCardList.size() == 0) {
            return;
        }
        if (loadData.serviceModuleVo == null) {
            loadData.serviceModuleVo = new DeviceServiceModuleVo();
        }
        if (loadData.serviceModuleVo.dataList == null) {
            loadData.serviceModuleVo.dataList = new ArrayList<>();
        }

        for (int i = 0; i < deviceHomeCardDto.subCardList.size(); i++) {
            DeviceHomeResponseDto.DeviceSubCardDto subCardDto = deviceHomeCardDto.subCardList.get(i);
            DeviceCommonItemVo itemVo = new DeviceCommonItemVo();
            itemVo.title = subCardDto.title;
            itemVo.iconUrl = subCardDto.imageUrl;
            itemVo.linkData = JsonUtil.stringToClass(subCardDto.linkInfo, LinkDataAccount.class);
            itemVo.trackId = subCardDto.trackId;
            itemVo.name = subCardDto.name;
            loadData.serviceModuleVo.dataList.add(itemVo);
        }
    }

    /**
     * Takes only optimizationLink from the DEVICE_USE_STATUS card's JSON. All other storage
     * figures stay as read locally. The method does nothing when no local storage data was read.
     */
    private void setStorageOptimizationLink(DeviceStorageVo loadData, DeviceHomeResponseDto responseDto) {
        if (loadData == null || responseDto == null) {
            return;
        }
        DeviceHomeResponseDto.DeviceHomeCardDto deviceHomeCardDto = getDeviceCardFromCode(responseDto, "DEVICE_USE_STATUS");
        if (deviceHomeCardDto != null && !TextUtils.isEmpty(deviceHomeCardDto.ext)) {
            DeviceStorageVo dto = JsonUtil.stringToClass(deviceHomeCardDto.ext, DeviceStorageVo.class);
            if (dto != null) {
                loadData.optimizationLink = dto.optimizationLink;
            }
        }
    }

    @Override
    public LiveData<Resource<DeviceHomeVo>> getDeviceHome() {
        // Each call builds a new handler and a new BaseNetworkBound, so every caller gets its own
        // LiveData and its own request.
        return new BaseNetworkBound<>(getDeviceHomeInner()).asLiveData();
    }

    /**
     * Connects the three steps BaseNetworkBound uses: local parameter data, the remote call, and
     * parsing both into the screen model.
     */
    public VipProtocolLocalHandleParse<DeviceHomeLocalData, DeviceHomeResponseDto, DeviceHomeVo> getDeviceHomeInner() {
        return new VipProtocolLocalHandleParse<DeviceHomeLocalData, DeviceHomeResponseDto, DeviceHomeVo>() {

            @Override
            protected DeviceHomeVo parseCoreResponse(DeviceHomeLocalData param, DeviceHomeResponseDto loadData) {
                return buildHomeVo(param, loadData);
            }

            @Override
            @NonNull
            protected LiveData<CoreResponse<DeviceHomeResponseDto>> createCall() {
                // The request, including its token and signature, is built again each time the
                // call is created.
                return mRemote.getDeviceHome(buildDeviceHomeRequest(null));
            }

            @SuppressLint("RestrictedApi")
            @Override
            protected LiveData<DeviceHomeLocalData> fetchLocalParamData() {
                // ComputableLiveData is a restricted androidx class, hence the lint suppression;
                // compute runs off the main thread, which lets the local reads block.
                return new ComputableLiveData<DeviceHomeLocalData>() {
                    @Override
                    protected DeviceHomeLocalData compute() {
                        // Measures how long the five local reads take, for the debug log below.
                        long startTime = System.currentTimeMillis();
                        DeviceHomeLocalData deviceHomeLocalData = new DeviceHomeLocalData();
                        deviceHomeLocalData.mSystemUpVo = mLocal.getSystemUpData();
                        deviceHomeLocalData.mFindPhoneVo = mLocal.getFindphoneData();
                        deviceHomeLocalData.mCloudBackupVo = mLocal.getCloudBackupData();
                        deviceHomeLocalData.storageVo = mLocal.getStorageData();
                        deviceHomeLocalData.usageBatteryTrafficVo = mLocal.getUsageBatteryTrafficData();

                        McLogUtil.d(TAG, "PageMonitor fetchLocalParamData " + (System.currentTimeMillis() - startTime));
                        return deviceHomeLocalData;
                    }
                }.getLiveData();
            }
        };
    }

}
