/*
 * Supplies the VIP main screen's bottom tabs, token checks, privacy-change and push-notification
 * data, desktop icons and the quick-start flag. getTabList observes getInnerTabList, whose
 * shouldFetch is always true and which saves fetched tabs locally. It turns each TabEntity into a
 * TabVo with image file paths under filesDir/home/images and emits that list. It then downloads
 * missing images on a background executor and emits the same list again if at least one file was
 * written. checkTokenValid reduces checkToken's Resource to a Boolean that is true only for an
 * error carrying one of the four expired-token codes. The splash local data source reads and
 * stores the quick-start flag.
 */
package com.platform.usercenter.vip.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolNoTokenHandle;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.io.FileUtils;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.core.mvvm.VipProtocolTokenHandle;
import com.platform.usercenter.vip.data.entity.TabEntity;
import com.platform.usercenter.vip.data.response.GetDesktopIconList;
import com.platform.usercenter.vip.data.response.GetTabResponse;
import com.platform.usercenter.vip.data.vo.TabVo;
import com.platform.usercenter.vip.data.vo.UcVipHomeEaCustomMessageVo;
import com.platform.usercenter.vip.db.entity.PrivacyChangeDialogBean;
import com.platform.usercenter.vip.net.params.PushNotificationParam;
import com.platform.usercenter.vip.repository.local.VipMainLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipSplashLocalDataSource;
import com.platform.usercenter.vip.repository.protocol.NetworkBoundResource;
import com.platform.usercenter.vip.repository.remote.VipMainRemoteDataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VipMainRepository implements IVipMainRepository {
    private static String TAG = "VipMainRepository";

    /**
     * Result codes that isTokenExpire, and through it checkTokenValid, treat as an expired token.
     */
    private static final int SSO_TOKEN_EXPIRED_1 = 3031;
    private static final int SSO_TOKEN_EXPIRED_2 = 3040;
    private static final int SSO_TOKEN_EXPIRED_3 = 3041;
    private static final int SSO_TOKEN_EXPIRED_4 = 12423;

    private final VipMainLocalDataSource local;
    private final VipMainRemoteDataSource remote;
    private final VipSplashLocalDataSource vipSplashLocalDataSource;

    public VipMainRepository(@Remote VipMainRemoteDataSource remote,
                             @Local VipMainLocalDataSource local, @Local VipSplashLocalDataSource vipSplashLocalDataSource) {
        this.remote = remote;
        this.local = local;
        this.vipSplashLocalDataSource = vipSplashLocalDataSource;
    }

    /**
     * Returns the text after the last '/', used as the local image file name. "img/tab/home.png"
     * gives "home.png", a string with no '/' comes back whole, and null gives an empty string.
     */
    public static String getNameFromUrl(String originurl) {
        if (originurl == null) {
            return "";
        }
        if (originurl.contains("/")) {
            return originurl.substring(originurl.lastIndexOf("/") + 1);
        }
        return originurl;
    }

    private boolean isTokenExpire(int code) {
        if (code == SSO_TOKEN_EXPIRED_1
                || code == SSO_TOKEN_EXPIRED_2
                || code == SSO_TOKEN_EXPIRED_3
                || code == SSO_TOKEN_EXPIRED_4) {

            return true;
        }
        return false;
    }

    /**
     * Appends one TabVo per entity to newList in input order. Each non-empty image field gets its
     * local path whether or not the file has been downloaded yet; downloadAllTabImg fills the
     * files in later.
     */
    private void parse2VoList(List<TabEntity> listData, List<TabVo> newList) {
        for (TabEntity item : listData) {
            TabVo itemVo = TabVo.createFromParent(item);

            newList.add(itemVo);
            if (!StringUtil.isEmpty(itemVo.imgUnSelected)) {
                itemVo.setImgUnSelectedFilePath(parseUrl2FileName(itemVo.imgUnSelected));
            }

            if (!StringUtil.isEmpty(itemVo.imgSelected)) {
                itemVo.setImgSelectedFilePath(parseUrl2FileName(itemVo.imgSelected));
            }

            if (!StringUtil.isEmpty(itemVo.imgUnSelectedNight)) {
                itemVo.setImgUnSelectedNightFilePath(parseUrl2FileName(itemVo.imgUnSelectedNight));
            }

            if (!StringUtil.isEmpty(itemVo.imgSelectedNight)) {
                itemVo.setImgSelectedNightFilePath(parseUrl2FileName(itemVo.imgSelectedNight));
            }
        }
    }

    public LiveData<Resource<Object>> checkToken() {
        return new BaseNetworkBound<>(new VipProtocolTokenHandle<Object>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<Object>> createCall(String userToken) {
                return remote.checkTokenValid(userToken);
            }
        }).asLiveData();
    }

    @Override
    public LiveData<Resource<List<PrivacyChangeDialogBean>>> getChangePrivacy() {
        return new BaseNetworkBound<>(new VipProtocolTokenHandle<List<PrivacyChangeDialogBean>>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<List<PrivacyChangeDialogBean>>> createCall(String userToken) {
                return remote.getChangePrivacy(userToken);
            }
        }).asLiveData();
    }

    @Override
    public LiveData<Resource<List<UcVipHomeEaCustomMessageVo>>> getPushNotification(List<String> guideScenes) {
        return new BaseNetworkBound<>(new VipProtocolTokenHandle<List<UcVipHomeEaCustomMessageVo>>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<List<UcVipHomeEaCustomMessageVo>>> createCall(String userToken) {
                // guideScenes is copied into a new list when the call is created, so the param
                // does not share the caller's list.
                PushNotificationParam param = new PushNotificationParam(new ArrayList<>(guideScenes));
                if (!StringUtil.isEmpty(userToken)) {
                    param.setUserToken(userToken);
                }
                return remote.getPushNotification(param);
            }
        }).asLiveData();
    }

    @Override
    public LiveData<Boolean> checkTokenValid() {
        // observeForever must be called on the main thread. Every emission posts a value: true
        // only when the status is an error and the code is an expired-token code, so a failure
        // with any other code reads as false.
        MutableLiveData<Boolean> tokenInvalidResult = new MutableLiveData<>();
        LiveData<Resource<Object>> resourceLiveData = checkToken();
        resourceLiveData.observeForever(new Observer<Resource<Object>>() {
            @Override
            public void onChanged(Resource<Object> retResult) {
                if (Resource.isError(retResult.status) && isTokenExpire(retResult.code)) {
                    tokenInvalidResult.postValue(true);
                } else {
                    tokenInvalidResult.postValue(false);
                }
            }
        });


        return tokenInvalidResult;
    }

    /**
     * 返回是否下载了图片
     */
    public boolean downloadImg(String url) {
        try {
            // Blocks on Glide's FutureTarget.get(), so this must run off the main thread;
            // getTabList reaches it through the background executor. If a file already exists at
            // the target path, this returns false without downloading. Two URLs ending in the same
            // name share one file, so only the first is fetched.
            String fileUrl = parseUrl2FileName(url);
            File file = new File(fileUrl);
            if (file.exists()) {
                return false;
            }
            FutureTarget<File> fileFutureTarget = Glide.with(McBaseApp.getContext())
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            File cacheFile = fileFutureTarget.get();


            // The images directory is created only if it is missing, right before the cached file
            // is copied into it.
            File homeDataDir = new File(getFilePath());

            if (!homeDataDir.exists()) {
                homeDataDir.mkdirs();
            }
            FileUtils.copyFile(cacheFile, file);

            return true;
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return false;
    }


    /**
     * Every tab image is stored in this directory: filesDir, then home, then images.
     */
    public String getFilePath() {
        return McBaseApp.getContext().getFilesDir() + File.separator + "home" + File.separator + "images";
    }

    public LiveData<Resource<List<TabEntity>>> getInnerTabList() {
        NetworkBoundResource<List<TabEntity>, CoreResponse<GetTabResponse>> networkBound = new NetworkBoundResource<List<TabEntity>, CoreResponse<GetTabResponse>>() {
            @Override
            protected boolean shouldFetch(@Nullable List<TabEntity> data) {
                return true;
            }

            @Override
            protected List<TabEntity> saveCallResult(@NonNull CoreResponse<GetTabResponse> item) {
                // A null response or body returns null and leaves the stored tabs and refresh time
                // untouched. Otherwise the refresh time is updated, the tabs are saved, and the
                // same tab list is returned.
                if (item == null || item.data == null) {
                    return null;
                }
                local.updateAppConfigRefreshTime();
                local.saveTabList(item.data.getTabs());
                return item.data.getTabs();
            }

            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<GetTabResponse>>> createCall() {
                // The token is read synchronously from the account helper on each call.
                return remote.getTabListV2(CommonAccountHelper.syncGetToken(McBaseApp.getContext()));
            }

            @NonNull
            @Override
            protected LiveData<List<TabEntity>> loadFromDb() {
                return local.getTabList();
            }

        };

        return networkBound.asLiveData();
    }

    @Override
    public LiveData<Resource<GetDesktopIconList>> getDesktopIconList() {
        // No token and no local cache: the no-token handle only relays
        // remote.getDesktopIconList().
        return new BaseNetworkBound<>(new BaseProtocolNoTokenHandle<GetDesktopIconList>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<GetDesktopIconList>> createCall() {
                return remote.getDesktopIconList();
            }
        }).asLiveData();
    }

    @Override
    public LiveData<Resource<List<TabVo>>> getTabList() {
        MutableLiveData<Resource<List<TabVo>>> result = new MutableLiveData<>();
        LiveData<Resource<List<TabEntity>>> innerMaterData = getInnerTabList();
        innerMaterData.observeForever(new Observer<Resource<List<TabEntity>>>() {
            @Override
            public void onChanged(Resource<List<TabEntity>> retResult) {
                // With no data, status, code and message are passed on with null data, and no
                // image download starts.
                if (retResult.data == null) {
                    Resource<List<TabVo>> initMainResource = new Resource<>(retResult.status, null /*data*/,
                            retResult.code, retResult.message);
                    result.setValue(initMainResource);
                } else {
                    List<TabVo> newList = new ArrayList<>(0);
                    parse2VoList(retResult.data, newList);
                    // emitList is a second list over the same TabVo objects. The background task
                    // downloads from it and posts it, separately from the list already set on
                    // result.
                    List<TabVo> emitList = new ArrayList<>(newList);

                    Resource<List<TabVo>> initMainResource = new Resource<>(retResult.status, newList /*data*/,
                            retResult.code, retResult.message);
                    result.setValue(initMainResource);

                    // Runs on the work executor because downloadImg blocks, and uses postValue
                    // because setValue needs the main thread. The second emission comes only if at
                    // least one image was newly written, so a fully cached set produces one
                    // emission.
                    BackgroundExecutor.getWorkExecutor().execute(() -> {
                        boolean isDownload = downloadAllTabImg(emitList);
                        if (!isDownload) {
                            return;
                        }

                        Resource<List<TabVo>> retResource = new Resource<List<TabVo>>(retResult.status, emitList /*data*/,
                                retResult.code, retResult.message);
                        result.postValue(retResource);

                    });

                }
            }
        });
        return result;
    }

    @Override
    public boolean isQuickStart() {
        return vipSplashLocalDataSource.isQuickStart();
    }

    /**
     * Works as an OR over all images. downloadImg is called for every non-empty field before
     * isDownload is checked, so every missing file is fetched. The result is true once any call
     * returned true: results false, true, false give true.
     */
    private boolean downloadAllTabImg(List<TabVo> item) {
        boolean isDownload = false;
        for (TabEntity itemVo : item) {
            if (!StringUtil.isEmpty(itemVo.imgUnSelected)) {
                if (downloadImg(itemVo.imgUnSelected) || isDownload) {
                    isDownload = true;
                } else {
                    isDownload = false;
                }
            }
            if (!StringUtil.isEmpty(itemVo.imgSelected)) {
                if (downloadImg(itemVo.imgSelected) || isDownload) {
                    isDownload = true;
                } else {
                    isDownload = false;
                }

            }
            if (!StringUtil.isEmpty(itemVo.imgUnSelectedNight)) {
                if (downloadImg(itemVo.imgUnSelectedNight) || isDownload) {
                    isDownload = true;
                } else {
                    isDownload = false;
                }

            }
            if (!StringUtil.isEmpty(itemVo.imgSelectedNight)) {
                if (downloadImg(itemVo.imgSelectedNight) || isDownload) {
                    isDownload = true;
                } else {
                    isDownload = false;
                }


            }
        }
        return isDownload;
    }

    @Override
    public void preLoadTabList() {
        local.preLoadTabList();
    }

    @Override
    public void saveQuickStart(String quickStart) {
        vipSplashLocalDataSource.saveQuickStart(quickStart);
    }

    /**
     * Example: "img/tab/home.png" maps to the path of home.png inside getFilePath().
     */
    public String parseUrl2FileName(String url) {

        return new File(getFilePath(), getNameFromUrl(url)).getPath();
    }
}
