/*
 * Builds a settings list of services in two sections: one section comes from the tab list that the
 * settings view model returns, and the other from the function items it fetches, filtered by what
 * this device supports. onCreate injects the view model factory, then initView binds the shared
 * mMineServiceList to the adapter, initEvent wires a retry on the error view, and initData starts
 * the tab request. Each tab result clears the list, appends the app-name header and tab rows, then
 * requests function items. The first usable function-item result appends the second header, its
 * rows and a bottom spacer.
 */
package com.platform.usercenter.vip.ui.mine;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.heytap.usercenter.helper.NoNetworkUtil;
import com.oplus.member.R;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.mvvm.Status;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.tech.support.visit.annotation.VisitPage;
import com.platform.usercenter.store.me.viewmodel.StoreMyViewModel;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;
import com.platform.usercenter.vip.core.VipInject;
import com.platform.usercenter.vip.data.vo.FunctionItemVo;
import com.platform.usercenter.vip.data.vo.TabVo;
import com.platform.usercenter.vip.net.entity.mine.MineEmptyEntity;
import com.platform.usercenter.vip.net.entity.mine.MineServicesControlEntity;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.repository.viewmodel.VipSettingViewModel;
import com.platform.usercenter.vip.ui.mine.adapter.VipMineServicesControlAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.garberex.appcompat.contextutil.COUIContextUtil;

/**
 * desc:服务管理页
 */
@VisitPage(pid = "vip_mine_services_control")
public class MineServicesControlActivity extends BaseActivity {


    /**
     * When true at destroy time, a null event is posted on the "refreshData" bus; because it is
     * static, its value outlives this activity instance.
     */
    public static boolean isChange = false;
    private static final String TAG = "MineServicesControlActivity";
    /**
     * Passed to the error view's endLoading when a retry tap finds no network; the first load
     * passes NO_CONNECT instead.
     */
    private static final int NO_CONNECT_TIP = 1;
    private static final int NO_CONNECT = 3;

    /**
     * Mixed list shared with the adapter, in display order: String section headers,
     * MineServicesControlEntity rows, and a trailing MineEmptyEntity spacer.
     */
    private final List<Object> mMineServiceList = new ArrayList<>();
    private VipMineServicesControlAdapter<Object> mAdapter;
    private MwsLoadingErrorView mNetStatusErrorView;
    private COUIRecyclerView mRecyclerView;
    /**
     * Set once a function-item result has been appended, so later emissions of the same LiveData
     * cannot append the second section again; a retry tap resets it.
     */
    private boolean mIsLoadFunItemData;

    /**
     * Package-private so the members injector can assign it; it must be set before getConfigsData
     * builds the view model.
     */
    ViewModelProvider.Factory mFactory;
    private VipSettingViewModel mSettingViewModel;

    @Override
    public int getDecorViewBgColor() {
        return COUIContextUtil.getAttrColor(this,R.attr.couiColorBackgroundWithCard);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucvip_portal_vip_activity_setting_services);

        // Injection has to finish here because getConfigsData, reached through initData, needs
        // mFactory.
        VipInject.init(McBaseApp.getContext());
        VipInject.getInstance().androidInjector().inject(this);
        mToolbarObserver.getColorAppBarLayout()
                .setBackgroundColor(COUIContextUtil.getAttrColor(this,R.attr.couiColorBackgroundWithCard));

        // Order matters: initView sets mNetStatusErrorView, which initEvent checks, and it creates
        // mAdapter, which the data callbacks refresh.
        initView();
        initEvent();
        initData();
    }


    /**
     * 获取配置
     */
    private void getConfigsData(int noConnectTip) {

        //断网直接展示设置弹框
        if (!NoNetworkUtil.isConnectNet(McBaseApp.getContext()) && mNetStatusErrorView != null) {
            // Reached only when offline with an error view present: the request is skipped and the
            // view shows the state for noConnectTip. With no error view, the request goes ahead
            // even offline.
            mNetStatusErrorView.endLoading(noConnectTip);
            return;
        }

        mSettingViewModel = ViewModelProviders.of(this, mFactory).get(VipSettingViewModel.class);

        // Every tab emission ends the loading view first; an emission without data stops there and
        // leaves the list as it was.
        mSettingViewModel.getTabList().observe(this, listResource -> {
            if (mNetStatusErrorView != null) {
                mNetStatusErrorView.endLoading();
            }
           if(listResource.data == null){
               return;
           }
            getData(listResource.data);
        });
    }

    private void getData(List<TabVo> data){
        // Clearing here discards both sections, so each tab result rebuilds the whole list, and
        // the function-item section is appended afterwards by upDateServiceList.
        mMineServiceList.clear();
        // With one tab or none, the app-name section is left out and only function items follow.
        if (data.size() > 1) {
            addMyOppo(data);
        }
        getFuntionItemData();
    }

    @Override
    public boolean supportBaseToolBar() {
        return true;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    /**
     * 添加应用标签页的服务项
     *
     * @param data 数据
     */
    private void addMyOppo(List<TabVo> data) {
        // The header row is the label of this app's own package, added as a plain String ahead of
        // the tab rows.
        mMineServiceList.add(McApkInfoHelper.getAppName(this, getPackageName()));
        List<MineServicesControlEntity> serviceList = new ArrayList<>();

        for (TabVo mTabItem : data) {
            String pageType = mTabItem.pageType;
            // Tabs with no page type, and the tab with this fixed id, never get a row.
            if (TextUtils.isEmpty(pageType) || "omscode_027200".equalsIgnoreCase(mTabItem.tabId)) {
                continue;
            }

            // Ordinary tabs use tabId as the row type and a null service key, which the map in
            // setServiceData does not hold, so their serviceId stays null. The PROFILE tab uses
            // its name as the type and the key from StoreMyViewModel.
            if (!"PROFILE".equals(pageType)) {
                serviceList.add(setServiceData(mTabItem.tabName, mTabItem.tabId, null));
            } else {
                serviceList.add(setServiceData(mTabItem.tabName, mTabItem.tabName, StoreMyViewModel.Companion.getKEY_ENABLE_MY_FUNCTION()));
            }
        }
        setListItemUiBgType(serviceList);
        mMineServiceList.addAll(serviceList);
        // The adapter shows the tab section before the function items arrive.
        mAdapter.refreshData(mMineServiceList);
    }

    private void initData() {
        getConfigsData(NO_CONNECT);
    }


    protected void initView() {
        if (mToolbarObserver.getErrorView() instanceof MwsLoadingErrorView) {
            mNetStatusErrorView = (MwsLoadingErrorView) mToolbarObserver.getErrorView();
        }

        mRecyclerView = (COUIRecyclerView) findViewById(R.id.ucvip_portal_vip_activity_setting_services);
        setPadding();
        mAdapter = new VipMineServicesControlAdapter<>(mMineServiceList, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {
        if (mNetStatusErrorView == null) {
            return;
        }
        // The loaded flag is cleared first so that the function items requested after the new tab
        // result get appended.
        mNetStatusErrorView.setOnClickListener(v -> {
            mIsLoadFunItemData = false;
            getConfigsData(NO_CONNECT_TIP);
        });
    }

    @Override
    public void onDestroy() {
        if (isChange) {
            LiveEventBus.get("refreshData").post(null);
        }

        if (mNetStatusErrorView != null) {
            mNetStatusErrorView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Builds one row. The service key is translated to a status field name when it is one of four
     * known keys, otherwise it is stored unchanged. For example, ("Cloud", "Cloud",
     * "CLOUD_SERVICE") gives serviceId "cloudStatus", and ("Tab", "T1", "OTHER") gives "OTHER".
     * For "WARRANTY_CARD", the row's own type becomes the serviceId.
     */
    public MineServicesControlEntity setServiceData(String name, String type, String serviceTpe) {
        MineServicesControlEntity data = new MineServicesControlEntity();
        data.setName(name);
        data.setType(type);
        Map<String, String> mapNew = new HashMap();
        mapNew.put("CLOUD_SERVICE", "cloudStatus");
        mapNew.put("FIND_PHONE", "findPhoneStatus");
        mapNew.put("NAMEPLATE", "identificationStatus");
        mapNew.put("WARRANTY_CARD", type);
        String mapStatus = mapNew.get(serviceTpe);
        // An empty mapped value, possible only for WARRANTY_CARD with an empty type, falls back to
        // the raw key.
        if (!TextUtils.isEmpty(mapStatus)) {
            data.setServiceId(mapStatus);
        } else {
            data.setServiceId(serviceTpe);
        }
        return data;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setPadding();
    }

    private void setPadding() {
        // Side padding follows the screen edge distance and is recomputed on each configuration
        // change.
        int sidePadding = ScreenAdapterUtil.getScreenEdgeDistance(this, true);
        mRecyclerView.setPadding(sidePadding, 0, sidePadding, 0);
    }

    /**
     * 刷新我的页面
     */
    private void getFuntionItemData() {

        // A dark/light check that returns true selects "LIGHT", and false selects "DARK"; the
        // parameter is built afresh on each call.
        String theme = McDisplayUtil.getDarkLightStatus(this) ? "LIGHT" : "DARK";
        MineServiceParam param = new MineServiceParam(theme);
        mSettingViewModel.getFunctionItemData(param).observe(this, listRes -> {
            // Null results, results without data, and any emission after one has been accepted are
            // all ignored.
            if (listRes == null || listRes.data == null || mIsLoadFunItemData) {
                return;
            }
            Status status = listRes.status;
            // LOADING with data is accepted as well as SUCCESS, so whichever arrives first with
            // data fills the section, and the flag then drops a later SUCCESS.
            if (!(status == Status.SUCCESS || status == Status.LOADING)) {
                McLogUtil.w(TAG, "request server is error");
                return;
            }
            mIsLoadFunItemData = true;
            upDateServiceList(listRes.data);
        });
    }
    /**
     * 更新卡片列表数据
     *
     * @param data 新卡片数据
     */
    private void upDateServiceList(List<FunctionItemVo> data) {

        if (data == null) {
            McLogUtil.w(TAG, "funs item data is null");
            return;
        }

        //这块数据，不用删除已有的卡片，直接根据本地展示情况插入即可。
        mMineServiceList.add(getString(R.string.ucvip_portal_main_tab_mine));
        // Rows are kept only when VipMineDataManager.isLocalSupport accepts their service id, and
        // each row uses the service name as its type.
        List<MineServicesControlEntity> serviceList = new ArrayList<>();
        for (FunctionItemVo dataVo : data) {

            if (VipMineDataManager.isLocalSupport(dataVo.serviceId)) {
                serviceList.add(setServiceData(dataVo.serviceName, dataVo.serviceName, dataVo.serviceId));
            }
        }
        setListItemUiBgType(serviceList);
        mMineServiceList.addAll(serviceList);
        // The trailing empty entity reserves 50 dp below the last row, converted to pixels.
        mMineServiceList.add(new MineEmptyEntity(McDisplayUtil.dip2px(this, 50.0F)));
        mAdapter.refreshData(mMineServiceList);

    }

    /**
     * 设置列表数据类型
     *
     * @param serviceList 数据
     */
    private void setListItemUiBgType(List<MineServicesControlEntity> serviceList) {
        // The first row gets the top background and the last row the bottom one. A single row gets
        // both in one type, and middle rows keep whatever type they already had. With three rows
        // the result is UP, unchanged, DOWN; an empty list is left alone.
        if (serviceList != null && serviceList.size() > 0) {
            if (serviceList.size() == 1) {
                serviceList.get(0).setUiBgType(MineServicesControlEntity.UI_BG_TYPE_UP_DOWN);
            } else {
                for (int i = 0; i < serviceList.size(); i++) {
                    if (i == 0) {
                        serviceList.get(0).setUiBgType(MineServicesControlEntity.UI_BG_TYPE_UP);
                    } else if (i == serviceList.size() - 1) {
                        serviceList.get(i).setUiBgType(MineServicesControlEntity.UI_BG_TYPE_DOWN);
                    }
                }
            }
        }
    }
}
