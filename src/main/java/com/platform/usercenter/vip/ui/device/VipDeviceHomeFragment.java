/*
 * Fragment that shows a device home page as a vertical list of cards, with a looping loading
 * animation until data arrives. Data comes from an activity-scoped DeviceViewModel, which caches
 * the last DeviceHomeVo and a dataSuccess flag, or from DeviceHomeViewModel.getDeviceHome() when
 * nothing is cached. Each result goes through onSuccessResponse, which fills the toolbar quick
 * icons, turns the value object into an ordered item list for DeviceHomeAdapter, replays the list
 * animation and fades out the loading overlay. Later, onResume and configuration changes either
 * reload everything, when the last load failed and the network is up, or rebuild only the
 * device-local cards in place. Bus events retry after reconnection and swap in fresh usage data.
 */
package com.platform.usercenter.vip.ui.device;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import trace.TraceReporter;

import com.platform.usercenter.mctools.os.Version;
import com.heytap.usercenter.helper.NoNetworkUtil;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.member.R;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceTypeFactory;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.tech.support.visit.annotation.VisitPage;
import com.platform.usercenter.monitor.PageMonitorObserver;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.McScreenCompatUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.support.util.TranslucentBarUtil;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.core.base.VipBaseInjectFragment;
import com.platform.usercenter.vip.net.entity.device.DeviceCloudBackupVo;
import com.platform.usercenter.vip.net.entity.device.DeviceFindPhoneVo;
import com.platform.usercenter.vip.net.entity.device.DeviceHomePhoneCardVo;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeVo;
import com.platform.usercenter.vip.net.entity.device.DeviceMaintenanceVo;
import com.platform.usercenter.vip.net.entity.device.DeviceModuleTitleVo;
import com.platform.usercenter.vip.net.entity.device.DeviceRecyclePhoneVo;
import com.platform.usercenter.vip.net.entity.device.DeviceServiceModuleVo;
import com.platform.usercenter.vip.net.entity.device.DeviceStorageVo;
import com.platform.usercenter.vip.net.entity.device.DeviceSystemUpVo;
import com.platform.usercenter.vip.net.entity.device.DeviceTopQuickVo;
import com.platform.usercenter.vip.net.entity.device.DeviceUsageBatteryTrafficVo;
import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource;
import com.platform.usercenter.vip.ui.device.adapter.DeviceHomeAdapter;
import com.platform.usercenter.vip.ui.device.observer.BatteryObserver;
import com.platform.usercenter.vip.ui.device.vm.DeviceHomeViewModel;
import com.platform.usercenter.vip.ui.device.vm.DeviceViewModel;
import com.platform.usercenter.vip.utils.device.UsageCalculatorHelper;
import com.platform.usercenter.vip.utils.device.UsageDurationHelper;

import java.util.ArrayList;
import java.util.List;

@VisitPage(desc = "设备首页", pid = "device_management")
public class VipDeviceHomeFragment extends VipBaseInjectFragment {
    private static final String TAG = "VipDeviceHomeFragment";

    /**
     * Used in onCreate to build both view models, so it must be set before onCreate runs; it is
     * not assigned in this class.
     */
    ViewModelProvider.Factory mFactory;

    /**
     * Created empty in initRecycleView; refreshLocalDev and refreshToadyUsageInfo edit the list
     * from getItems() and submit it again rather than rebuilding from the server object.
     */
    DeviceHomeAdapter<Object> adapter;

    /**
     * Created in onCreate, given the list as its content view in initView, and marked prepared
     * when getDeviceHome reports either success or error.
     */
    PageMonitorObserver mPageMonitorObserver;


    private LinearLayout mToolbar;
    private ImageView mBackIv;
    private View mDivider;
    private COUIRecyclerView mRecyclerView;
    /**
     * Mirrors the divider's visibility so the scroll listener calls setVisibility only when the
     * state flips, not on every scroll event.
     */
    private boolean mDividerVisible;
    private LinkDataAccount addLink;
    private DeviceHomeViewModel mHomeViewModel;
    private ImageView mIvDevice;

    private EffectiveAnimationView mLottieView;
    private View mLoadingView;
    private DeviceViewModel mDeviceViewModel;
    /**
     * True until the first parseDataList call, so usage statistics are computed there only once
     * per fragment instance; onResume computes them on its own regardless of this flag.
     */
    private boolean mNeedRefreshToadyUsageInfo = true;

    /**
     * Returns at once if the overlay is already gone, so later results, such as cached re-renders
     * or refreshes, do not replay the fade. The Lottie view is cancelled when usage permission is
     * granted and otherwise paused on its current frame. The overlay is hidden only when the
     * device-image animation ends, and the Lottie view only when the wave animation ends, so both
     * stay visible while fading.
     */
    private void endLoading() {

        if (mLoadingView.getVisibility() == View.GONE) {
            return;
        }
        if (UsageDurationHelper.hasPermission()) {
            mLottieView.cancelAnimation();
        } else {
            mLottieView.pauseAnimation();
        }
        // The casts need each animation resource to have a set as its root; any other root type
        // would throw ClassCastException here.
        Animation deviceAlphaLoading =
                (AnimationSet) AnimationUtils.loadAnimation(requireActivity(), R.anim.ucvip_portal_set_loading_device);
        Animation wavLoading =
                (AnimationSet) AnimationUtils.loadAnimation(requireActivity(), R.anim.ucvip_portal_set_loading_device_water_wave);

        deviceAlphaLoading.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        wavLoading.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLottieView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mIvDevice.startAnimation(deviceAlphaLoading);
        mLottieView.startAnimation(wavLoading);


    }

    /**
     * When the activity-scoped model already holds a DeviceHomeVo, for example after the
     * fragment's view was recreated, the page is drawn from it with no request. Otherwise the
     * getDeviceHome LiveData drives the page: loading shows the overlay, while success and error
     * both go through onSuccessResponse.
     */
    private void getData() {
        DeviceHomeVo deviceHomeVo = mDeviceViewModel.deviceHomeVo;

        if (deviceHomeVo != null) {
            onSuccessResponse(deviceHomeVo);
        } else {
            mHomeViewModel.getDeviceHome().observe(getViewLifecycleOwner(), resource -> {
                McLogUtil.i(TAG, "PageMonitor getDeviceHome, status: " + resource.status + "  code: "
                        + resource.code + "  message: " + resource.message);
                if (Resource.isSuccessed(resource.status)) {
                    mPageMonitorObserver.setDataPrepared();
                    // dataSuccess is shared with the activity and read by isNeedRefresh and the
                    // network-state event to decide whether a retry is needed.
                    mDeviceViewModel.dataSuccess=true;
                    onSuccessResponse(resource.data);
                } else if (Resource.isLoading(resource.status)) {
                    startLoading();
                } else if (Resource.isError(resource.status)) {
                    mPageMonitorObserver.setDataPrepared();
                    McLogUtil.e(TAG, "getData " + resource.code);
                    mDeviceViewModel.dataSuccess=false;
                    // resource.data may be null on error; onSuccessResponse then caches null,
                    // skips building the list, and still ends the loading animation, so the page
                    // does not stay on the overlay.
                    onSuccessResponse(resource.data);
                    // The default message is replaced by the no-network string only when the
                    // device reports no connection at all.
                    String tips = "网络异常，请确保网络通畅后重试";
                    if (!NoNetworkUtil.isConnectNet(McBaseApp.getContext())) {
                        tips = requireActivity().getString(R.string.uc_member_no_network_connect_str);
                    }
                    CustomToast.showToast(McBaseApp.getContext(), tips);
                }

            });
        }
    }

    /**
     * Both observers are tied to the view lifecycle, so they stop when the view is destroyed and
     * are added again the next time the view is created.
     */
    private void initEvent() {
        //网络自动重连
        LiveEventBus.get("eventNetworkState", Boolean.class).observe(getViewLifecycleOwner(), (isNetwork) -> {
            // Retries only when the last load failed and the event reports a connection; refresh
            // sets dataSuccess to true right away, so repeated connect events during the reload do
            // not start more reloads.
            if (!mDeviceViewModel.dataSuccess && isNetwork) {
                refresh();
            }
        });

        LiveEventBus.get("vip_device_usage_toady_event", DeviceUsageBatteryTrafficVo.class).observe(getViewLifecycleOwner(), (usageBatteryTrafficVo) -> {
            refreshToadyUsageInfo(usageBatteryTrafficVo);
        });
    }

    /**
     * Padding is set before anything else so the first layout already uses it. The layout
     * animation is only attached here; startListAnim plays it once data is submitted.
     */
    private void initRecycleView() {
        setRvPadding();
        adapter = new DeviceHomeAdapter<>(requireActivity(), new ArrayList<>());
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(requireActivity(),
                R.anim.ucvip_portal_layout_animation_device_home_from_bottom);
        mRecyclerView.setLayoutAnimation(controller);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The divider appears once the list has scrolled more than 10dp from the top and
                // hides again when scrolled back within that distance.
                if (recyclerView.computeVerticalScrollOffset()
                        > McDisplayUtil.dip2px(McBaseApp.getContext(), 10)) {
                    if (!mDividerVisible) {
                        mDivider.setVisibility(View.VISIBLE);
                        mDividerVisible = true;
                    }
                } else {
                    if (mDividerVisible) {
                        mDivider.setVisibility(View.INVISIBLE);
                        mDividerVisible = false;
                    }
                }
            }
        });
        // Adds a bottom offset only to the last item, so the final card ends with space below it;
        // the other items keep zero offsets.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) {
                    McLogUtil.w(TAG, "adapter is null");
                    return;
                }
                int position = parent.getChildAdapterPosition(view);
                if (position == adapter.getItemCount() - 1) {
                    outRect.bottom = (int) getResources().getDimension(R.dimen.usercenter_ui_size_moudle_xl);
                }
            }
        });
    }

    /**
     * On Android R and above, the toolbar's top margin is set to the status bar height so it sits
     * below the status bar; the cast needs the toolbar's parent to be a RelativeLayout.
     */
    private void initToolBar() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
        if (Version.hasR()) {
            int statusBarHeight = TranslucentBarUtil.getStatusBarStandardHeight(appCompatActivity);
            RelativeLayout.LayoutParams paramsToolbarFl = (RelativeLayout.LayoutParams) mToolbar.getLayoutParams();
            paramsToolbarFl.setMargins(0, statusBarHeight, 0, 0);
        }
        mBackIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finishActivity();
            }
        });
    }

    /**
     * The views must be bound before initToolBar and initRecycleView, which use mToolbar, mBackIv
     * and mRecyclerView.
     */
    private void initView(View view) {

        mToolbar = Views.findViewById(view, R.id.ucvip_portal_fragment_vip_device_home_toolbar);
        mBackIv = Views.findViewById(view, R.id.toolbar_back);
        mDivider = Views.findViewById(view, R.id.ucvip_portal_fragment_vip_device_home_divider);
        mRecyclerView = Views.findViewById(view, R.id.ucvip_portal_fragment_vip_device_home_rv);
        mLottieView = Views.findViewById(view, R.id.ucvip_portal_include_vip_device_loading_lottie);
        mLoadingView = Views.findViewById(view, R.id.ucvip_portal_fragment_vip_device_home_loading);
        mIvDevice = Views.findViewById(view, R.id.ucvip_portal_include_vip_device_loading_img);

        //加载提示
        String deviceType = McDeviceTypeFactory.getDeviceType(McBaseApp.getContext());
        // Pads get their own loading image 150dp from the top. A foldPhone gets the same treatment
        // only on a large screen, and every other device type keeps the layout's default image and
        // margin.
        if ("pad".equalsIgnoreCase(deviceType)) {
            mIvDevice.setImageResource(R.drawable.ucvip_portal_vip_device_loading_pad);

            ConstraintLayout.LayoutParams marginParams = (ConstraintLayout.LayoutParams) mIvDevice.getLayoutParams();
            marginParams.setMargins(0, McDisplayUtil.dip2px(McBaseApp.getContext(), 150), 0, 0);

        } else if ("foldPhone".equalsIgnoreCase(deviceType)) {
            if (McScreenCompatUtil.isLargeScreen(getActivity())) {
                mIvDevice.setImageResource(R.drawable.ucvip_portal_vip_device_loading_fold_phone);
                ConstraintLayout.LayoutParams marginParams = (ConstraintLayout.LayoutParams) mIvDevice.getLayoutParams();
                marginParams.setMargins(0, McDisplayUtil.dip2px(McBaseApp.getContext(), 150), 0, 0);
            }
        }

        initToolBar();
        initRecycleView();
        mPageMonitorObserver.setContentView(mRecyclerView);
    }

    /**
     * True only when the last load failed and the device is online; onResume uses it to choose a
     * full reload over a local refresh.
     */
    private boolean isNeedRefresh() {
        return !mDeviceViewModel.dataSuccess && NoNetworkUtil.isConnectNet(McBaseApp.getContext());
    }

    /**
     * Builds one square toolbar icon whose side is the wh_m dimension, with space_s margins on its
     * left and right.
     */
    private ImageView newOneToolbarIcon() {
        ImageView iv = new ImageView(getActivity());
        iv.setBackgroundResource(R.drawable.ucvip_portal_vip_home_toolbar_bg);
        int iconWidth = (int) getResources().getDimension(R.dimen.usercenter_ui_size_wh_m);
        iv.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconWidth));
        int iconPadding = (int) getResources().getDimension(R.dimen.usercenter_ui_size_space_s);
        ((LinearLayout.LayoutParams) iv.getLayoutParams()).setMargins(iconPadding, 0, iconPadding, 0);
        return iv;
    }

    /**
     * Stores the value in the activity-scoped model even when it is null, so the next getData call
     * sees the same state. The order matters: the list is submitted in parseDataList before
     * startListAnim schedules the layout animation.
     */
    private void onSuccessResponse(DeviceHomeVo deviceHomeVo) {
        mDeviceViewModel.deviceHomeVo = deviceHomeVo;

        setToolbarIcon(deviceHomeVo);

        if (deviceHomeVo != null) {
            parseDataList(deviceHomeVo);
        }

        startListAnim();

        endLoading();
    }

    /**
     * Section titles are added only when their section has content. For example, a DeviceHomeVo
     * with only storageVo set and a serviceModuleVo whose dataList is empty gives the list [state
     * title, storage], with no service title or service card.
     */
    private List<Object> parseDataList(DeviceHomeVo deviceHomeVo) {
        List<Object> data = new ArrayList<>();
        //设备卡片
        DeviceHomePhoneCardVo deviceHomePhoneCardVo = deviceHomeVo.phoneCardVo;
        if (deviceHomePhoneCardVo != null) {
            data.add(deviceHomePhoneCardVo);
        }

        //设备维护模块
        DeviceMaintenanceVo deviceMaintenanceVo = deviceHomeVo.maintenanceVo;
        if (deviceMaintenanceVo != null) {
            data.add(deviceMaintenanceVo);
        }

        if (deviceHomeVo.storageVo != null || deviceHomeVo.usageBatteryTrafficVo != null) {

            DeviceModuleTitleVo deviceModuleTitleVo = new DeviceModuleTitleVo(
                    getString(R.string.ucvip_portal_device_module_title_dev_state));
            data.add(deviceModuleTitleVo);
        }

        //存储
        DeviceStorageVo deviceStorageVo = deviceHomeVo.storageVo;
        if (deviceStorageVo != null) {
            data.add(deviceStorageVo);
        }

        //设备使用 battery
        DeviceUsageBatteryTrafficVo usageBatteryTrafficVo = deviceHomeVo.usageBatteryTrafficVo;
        if (usageBatteryTrafficVo != null) {
            data.add(usageBatteryTrafficVo);
        }


        // The service title needs the same non-null, non-empty dataList check as the service card
        // below, so a title never appears without its card.
        if (deviceHomeVo.serviceModuleVo != null && deviceHomeVo.serviceModuleVo.dataList != null
                && deviceHomeVo.serviceModuleVo.dataList.size() > 0) {
            DeviceModuleTitleVo deviceModuleTitleVo = new DeviceModuleTitleVo(
                    getString(R.string.ucvip_portal_device_module_title_dev_sevice));
            data.add(deviceModuleTitleVo);
        }

        //服务模块
        DeviceServiceModuleVo serviceModuleVo = deviceHomeVo.serviceModuleVo;
        if (serviceModuleVo != null && serviceModuleVo.dataList != null
                && serviceModuleVo.dataList.size() > 0) {
            data.add(deviceHomeVo.serviceModuleVo);
        }


        //数据刷新刷新才统计，避免多次触发统计
        if (mNeedRefreshToadyUsageInfo) {
            // The flag is cleared after this call, so later parseDataList calls from refresh or
            // from a cached re-render skip the computation.
            UsageCalculatorHelper usageCalculatorHelper = new UsageCalculatorHelper();
            usageCalculatorHelper.getAppUsageInfo(McBaseApp.getContext());
            mNeedRefreshToadyUsageInfo = false;
        }

        adapter.submitList(data);
        return data;
    }

    /**
     * DeviceViewModel is scoped to the activity, so deviceHomeVo and dataSuccess outlive this
     * fragment's view; DeviceHomeViewModel is scoped to this fragment. The BatteryObserver is
     * built with this fragment and the shared model, and no reference to it is kept here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceViewModel = ViewModelProviders.of(requireActivity(), mFactory).get(DeviceViewModel.class);
        mHomeViewModel = ViewModelProviders.of(this, mFactory).get(DeviceHomeViewModel.class);

        mPageMonitorObserver = new PageMonitorObserver(this);
        new BatteryObserver(this,mDeviceViewModel);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucvip_portal_fragment_vip_device_home, container, false);
    }

    /**
     * Setting dataSuccess first blocks any more network-triggered refreshes while this one runs.
     * Clearing the cached value forces getData to request data, and emptying the adapter removes
     * the old cards during the reload.
     */
    private void refresh() {
        mDeviceViewModel.dataSuccess = true;
        mDeviceViewModel.deviceHomeVo = null;
        adapter.submitList(new ArrayList<Object>());
        getData();
    }

    /**
     * Rebuilds only the cards whose data comes from the device, keeping their positions, and
     * leaves other items as they are. A maintenance card gets a new object whose system-update,
     * find-phone and cloud-backup entries are read again, while recycle-phone entries are carried
     * over; null entries and any other types are dropped.
     */
    private void refreshLocalDev() {
        List<Object> oldData = adapter.getItems();
        if (oldData == null || oldData.isEmpty()) {
            return;
        }
        VipDeviceLocalDataSource localSdk = new VipDeviceLocalDataSource(getActivity());
        for (int position = 0; position < oldData.size(); position++) {
            Object itemVo = oldData.get(position);
            if (itemVo instanceof DeviceMaintenanceVo) {
                DeviceMaintenanceVo maintenanceObj = (DeviceMaintenanceVo) itemVo;
                if (maintenanceObj == null) {
                    continue;
                }
                DeviceMaintenanceVo newItemVo = new DeviceMaintenanceVo();
                for (Object maintenancVo : maintenanceObj.listData) {
                    if (maintenancVo == null) {
                        continue;
                    } else if (maintenancVo instanceof DeviceSystemUpVo) {
                        DeviceSystemUpVo item = localSdk.getSystemUpData();
                        newItemVo.listData.add(item);
                    } else if (maintenancVo instanceof DeviceFindPhoneVo) {
                        DeviceFindPhoneVo item = localSdk.getFindphoneData();
                        newItemVo.listData.add(item);
                    } else if (maintenancVo instanceof DeviceCloudBackupVo) {
                        DeviceCloudBackupVo item = localSdk.getCloudBackupData();
                        newItemVo.listData.add(item);
                    } else if (maintenancVo instanceof DeviceRecyclePhoneVo) {
                        newItemVo.listData.add(maintenancVo);
                    }
                }
                oldData.set(position, newItemVo);
            } else if (itemVo instanceof DeviceStorageVo) {
                // The storage card is read again locally, but optimizationLink is copied from the
                // old item because the local source is not used for it.
                DeviceStorageVo item = localSdk.getStorageData();
                DeviceStorageVo oldStorage = (DeviceStorageVo) itemVo;
                item.optimizationLink = oldStorage.optimizationLink;
                oldData.set(position, item);
            } else if (itemVo instanceof DeviceUsageBatteryTrafficVo) {
                DeviceUsageBatteryTrafficVo item = localSdk.getUsageBatteryTrafficData();
                oldData.set(position, item);
            }
        }
        adapter.submitList(oldData);
    }

    /**
     * Replaces the first usage card at its original position and also updates the cached
     * DeviceHomeVo, so a later re-render from the cache shows the new data. It does nothing when
     * the list is empty or holds no usage card.
     */
    private void refreshToadyUsageInfo(DeviceUsageBatteryTrafficVo usageBatteryTrafficVo) {
        List<Object> oldData = adapter.getItems();
        if (oldData == null || oldData.isEmpty()) {
            return;
        }

        for (Object model : oldData) {
            if (model instanceof DeviceUsageBatteryTrafficVo) {
                int position = oldData.indexOf(model);
                oldData.remove(position);
                oldData.add(position, usageBatteryTrafficVo);
                DeviceHomeVo deviceHomeVo = mDeviceViewModel.deviceHomeVo;
                if (deviceHomeVo != null) {
                    deviceHomeVo.usageBatteryTrafficVo = usageBatteryTrafficVo;
                }
                adapter.submitList(oldData);
                // Returning straight after the remove and add keeps the for-each loop from going
                // on over a list it has just changed, which would throw
                // ConcurrentModificationException.
                return;
            }
        }
    }

    /**
     * The padding depends on the screen's edge distance, so it is computed again for the new
     * configuration before the local cards are refreshed.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRvPadding();
        refreshLocalDev();
    }

    /**
     * Either does a full reload after a failed load or refreshes the local cards; usage info is
     * then computed again on every resume, whichever branch ran.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRefresh()) {
            refresh();
        } else {
            refreshLocalDev();
        }

        UsageCalculatorHelper usageCalculatorHelper = new UsageCalculatorHelper();
        usageCalculatorHelper.getAppUsageInfo(McBaseApp.getContext());
    }

    /**
     * With no quick entries it returns and leaves any existing icons in place. Otherwise the
     * container is cleared first, so repeated calls replace the icons instead of adding more. One
     * exposure event is reported for each rebuild.
     */
    private void setToolbarIcon(DeviceHomeVo data) {
        if (data == null || data.deviceTopQuickList == null || data.deviceTopQuickList.size() == 0) {
            return;
        }

        LinearLayout linearLayout = mToolbar.findViewById(R.id.layout_tollbar_icon);
        linearLayout.removeAllViews();

        TraceReporter.report(VipDeviceManageTrace.phoneManagementModule("TOP_QUICK_ENTRANCE"));

        for (DeviceTopQuickVo deviceTopQuickVo : data.deviceTopQuickList) {
            ImageView iv = newOneToolbarIcon();
            linearLayout.addView(iv);
            // imageUrl is used when getDarkLightStatus returns true or when darkImageUrl is empty;
            // darkImageUrl is used only when the status is false and a dark URL is present.
            if (McDisplayUtil.getDarkLightStatus(getActivity()) || TextUtils.isEmpty(deviceTopQuickVo.darkImageUrl)) {
                GlideManager.getInstance().loadView(getActivity(), deviceTopQuickVo.imageUrl, iv);
            } else {
                GlideManager.getInstance().loadView(getActivity(), deviceTopQuickVo.darkImageUrl, iv);
            }

            iv.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {

                    // The link is resolved when the icon is tapped. If it resolves to null,
                    // nothing opens, but the click is still reported when a trackId is present.
                    LinkInfo onClickLinkInfo = LinkInfoHelp.getLinkInfoFromAccount(getActivity(), deviceTopQuickVo.linkInfo);
                    if (onClickLinkInfo != null) {
                        onClickLinkInfo.open(getActivity());
                    }

                    if (!TextUtils.isEmpty(deviceTopQuickVo.trackId)) {
                        TraceReporter.report(VipDeviceManageTrace.moduleBtn("TOP_QUICK_ENTRANCE", deviceTopQuickVo.trackId));
                    }
                }
            });
        }


    }

    @SuppressLint("ResourceAsColor")
    private void startListAnim() {
        // Makes the bottom-up layout animation attached in initRecycleView run on the next layout
        // pass, so the cards just submitted animate in.
        mRecyclerView.scheduleLayoutAnimation();
    }

    @SuppressLint("ResourceAsColor")
    private void startLoading() {
        // Resets alpha and visibility because endLoading may have faded and hidden these views
        // during an earlier load; the repeat count of Integer.MAX_VALUE keeps the animation
        // looping until endLoading stops it.
        mLoadingView.setVisibility(View.VISIBLE);
        mLottieView.setVisibility(View.VISIBLE);
        mLottieView.setAnimation(R.raw.vip_device_manage_loading);
        mLottieView.setRepeatCount(Integer.MAX_VALUE);
        mLottieView.setAlpha(1f);
        mLottieView.playAnimation();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // initView must come before getData, because getData can render from the cache at once and
        // needs the adapter and views in place; initEvent then subscribes to the bus.
        initView(view);
        getData();
        initEvent();
    }

    /**
     * Horizontal padding is the screen edge distance minus 16dp. For example, an edge distance of
     * 64px on a screen where 16dp is 48px gives 16px on each side.
     */
    public void setRvPadding() {
        final int padding = ScreenAdapterUtil.getScreenEdgeDistance(getActivity(), true)
                - McDisplayUtil.dip2px(getActivity(), 16);
        mRecyclerView.setPadding(padding, 0, padding, 0);
    }
}
