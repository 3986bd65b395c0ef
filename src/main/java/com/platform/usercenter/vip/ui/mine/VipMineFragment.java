/*
 * Shows the "mine" page as a list of cards loaded through VipMineViewModel. While nothing has been
 * shown, a loading or error view covers the list, a toolbar icon follows a TOP_ENTRANCE card, and
 * a divider appears after scrolling. onCreate builds the page monitor. onViewCreated then gets the
 * view model, binds views and listeners, subscribes to bus events and starts the first load.
 * Reloads also follow unhiding, resuming, a returning network and a function-mode change. Loaded
 * beans pass through updateUi into mMineLists, the same list the adapter holds. A cross-domain
 * user check runs on view creation, resume and login, and the floating popup is fetched only when
 * the first check reports no cross user.
 */
package com.platform.usercenter.vip.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import trace.TraceReporter;

import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.tech.support.visit.annotation.VisitPage;
import com.platform.usercenter.monitor.PageMonitorObserver;
import com.platform.usercenter.support.frame.McFrameManager;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.support.util.McScreenCompatUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.support.util.TranslucentBarUtil;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.core.base.VipBaseInjectFragment;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.repository.viewmodel.VipMineViewModel;
import com.platform.usercenter.vip.ui.home.dialog.DynamicPopDialog;
import com.platform.usercenter.vip.ui.main.VipMainFragment;
import com.platform.usercenter.vip.ui.mine.adapter.VipMineListAdapter;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment of Mine
 */
@VisitPage(pid = "vip_main_mine_fragment", desc = "首页中的我的页面")
public class VipMineFragment extends VipBaseInjectFragment {
    /**
     * Forever-observer for the login event. It is kept in a field so that onDestroyView can remove
     * the same instance.
     */
    private static final String TAG = "VipMineFragment";

    /**
     * Created in onCreate, because initRecycleView and the load callbacks use it once the view is
     * built.
     */
    private PageMonitorObserver mPageMonitorObserver;
    /**
     * Root view from onViewCreated, kept so the function-mode event can run initView on it again.
     */
    private View mView;

    /**
     * Package-private so the members injector can assign it; initModel reads it, so it must be set
     * before onViewCreated.
     */
    ViewModelProvider.Factory mFactory;
    /**
     * 数据相关
     */
    private final List<MineListVo.MineBean> mMineLists = new ArrayList<>();

    private COUIRecyclerView mMineRecycleView;
    private ImageView mMenuIv;
    private ImageView mSettingsIv;
    private VipMineViewModel mMineViewModel;
    private VipMineListAdapter<MineListVo.MineBean> mAdapter;
    private LinearLayout mLayoutStart;
    private LinearLayout mLayoutEnd;
    private Observer mLoginObserver;
    private View mLineView;
    private MwsLoadingErrorView mNoNetworkView;

    /**
     * Uses getViewLifecycleOwner and the bound views, so it must run after initView inside
     * onViewCreated.
     */
    private void initEvent() {
        mLoginObserver = (Observer<Boolean>) aBoolean -> recognizeCrossUser();
        // observeForever is not tied to a lifecycle, so the observer stays registered until
        // onDestroyView removes it.
        LiveEventBus.get("usercenter_account_login_event", Boolean.class).observeForever(mLoginObserver);
        // The reconnect listener is registered only if the device is offline at this moment; when
        // online here, a later network change triggers no reload from this method.
        if (!NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
            LiveEventBus.get("eventNetworkState").observe(getViewLifecycleOwner(), hasNetwork -> {
                if ((boolean) hasNetwork) {
                    refreshMineListData();
                }
            });
        }

        // After a configuration change the screen edge distance can differ, so the padding is
        // recomputed and every row is rebound.
        LiveEventBus.get("vip_main_onconfigurationchanged_event").observe(getViewLifecycleOwner(), aBoolean -> {
            setRvPadding();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        });
        LiveEventBus.get("cta_function_model_change_event").observe(getViewLifecycleOwner(), aBoolean -> {
            // 功能模式变化后重新初始化视图并刷新列表
            initView(mView);
            refreshMineListData();
        });
    }

    /**
     * The adapter is built over mMineLists itself, so updateUi changes what it shows by editing
     * that list and calling refresh.
     */
    private void initRecycleView() {
        mAdapter = new VipMineListAdapter<>(this, mMineLists);
        mMineRecycleView.setAdapter(mAdapter);
        mMineRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        boolean isPad = McScreenCompatUtil.isLargeScreen(getActivity());
        // Clipping of children and padding is enabled only on large screens; on other screens rows
        // may draw into the padding area.
        mMineRecycleView.setClipChildren(isPad);
        mMineRecycleView.setClipToPadding(isPad);

        mPageMonitorObserver.setContentView(mMineRecycleView);
    }



    /**
     * Every view is looked up before initRecycleView and setPadding, since both use
     * mMineRecycleView and mLayoutStart; the error view also gets a loading fragment from
     * McFrameManager under "native_mine".
     */
    private void initView(View view) {
        mMineRecycleView = Views.findViewById(view, R.id.ucvip_portal_vip_fragment_mine_services_rv);
        mMenuIv = Views.findViewById(view, R.id.ucvip_portal_mine_fragment_toolbar_menu);
        mSettingsIv = Views.findViewById(view, R.id.ucvip_portal_mine_fragment_toolbar_settings);
        mLineView = Views.findViewById(view, R.id.ucvip_portal_mine_fragment_toolbar_line);
        mLayoutEnd = Views.findViewById(view, R.id.ucvip_portal_vip_fragment_mine_end);
        mLayoutStart = Views.findViewById(view, R.id.ucvip_portal_vip_fragment_mine_start);
        mNoNetworkView = view.findViewById(R.id.ucvip_portal_vip_fragment_mine_services_abnormal);
        mNoNetworkView.setCustomLoadingFragment(McFrameManager.getFragment("native_mine"), this);
        initRecycleView();
        setPadding(view);

        initListener();
    }

    /**
     * 监听事件
     */
    private void initListener() {
        // Tapping the error view retries the load; NoDoubleClickListener filters rapid repeated
        // taps.
        mNoNetworkView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                refreshMineListData();
            }
        });
        mSettingsIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent mineIntent = new Intent(getActivity(), VipSettingsActivity.class);
                FlexibleActivityUtil.startActivity(getActivity(), mineIntent, 2, false);
                TraceReporter.report(VipMinePageTrace.myClickMap("setup_btn", "", ""));
            }
        });
        mMineRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 滚动超过该距离后显示标题栏分割线
             */
            private final int mDetectDistance = McDisplayUtil.dip2px(McBaseApp.getContext(), 42);
            // Running sum of vertical scroll; dy is negative when scrolling up, so returning to
            // the top drops it below the threshold and hides the divider again. For example, at
            // density 3 the 42dp threshold is 126px, so the divider shows once content has moved
            // more than 126px.
            private int mDistance;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDistance += dy;
                if (mDistance > mDetectDistance) {
                    mLineView.setVisibility(View.VISIBLE);
                } else {
                    mLineView.setVisibility(View.GONE);
                }

            }
        });

    }

    private void initModel() {
        // Scoped to this fragment rather than its view, so the view model outlives view
        // recreation; mFactory must already be injected.
        mMineViewModel = ViewModelProviders.of(this, mFactory).get(VipMineViewModel.class);
    }

    public static VipMineFragment newInstance() {

        Bundle args = new Bundle();

        VipMineFragment fragment = new VipMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private MineServiceParam getRemoteParam() {
        // The status is mapped to the param string: true sends "LIGHT", false sends "DARK".
        boolean darkLightStatus = McDisplayUtil.getDarkLightStatus(getContext());
        String isDarkMode = darkLightStatus ? "LIGHT" : "DARK";
        return new MineServiceParam(isDarkMode);
    }

    /**
     * 刷新我的页面数据
     */
    private void refreshMineListData() {
        // updateUi always appends a footer, so mMineLists is empty only before the first update,
        // and the full-page loader appears only then.
        if (mMineLists.size() == 0) {
            mNoNetworkView.startLoading();
        }
        MineServiceParam param = getRemoteParam();
        // Each call starts a new request and adds a new observer tied to this view's lifecycle.
        // status is true only for data with at least one bean.
        mMineViewModel.getMineListData(param).observe(getViewLifecycleOwner(), mineListVoResource -> {
            boolean status = mineListVoResource.data != null
                    && mineListVoResource.data.getMineBeans() != null
                    && mineListVoResource.data.getMineBeans().size() > 0;
            // On error a toast separates being offline from other failures. Content already on
            // screen stays, and the error view with the response code replaces the list only when
            // nothing has been shown yet.
            if (Resource.isError(mineListVoResource.status)) {
                if (!NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
                    CustomToast.showToast(McBaseApp.getContext(), R.string.uc_member_no_network_connect_str);
                } else {
                    CustomToast.showToast(McBaseApp.getContext(), R.string.ucvip_portal_loading_failed);
                }
                if (mMineLists.size() == 0) {
                    mNoNetworkView.endLoading(mineListVoResource.code);
                    mMineRecycleView.setVisibility(View.INVISIBLE);
                }
            } else if (status) {
                mNoNetworkView.endLoading();
                updateUi(mineListVoResource.data.getMineBeans());
                mMineRecycleView.setVisibility(View.VISIBLE);
                mPageMonitorObserver.setDataPrepared();
            } else if (Resource.isSuccessed(mineListVoResource.status)) {
                McLogUtil.i(TAG, "db cache is null and success data is invalid");
                mNoNetworkView.endLoading();
                updateUi(new ArrayList<>());
                mMineRecycleView.setVisibility(View.VISIBLE);
                mPageMonitorObserver.setDataPrepared();
            }
        });
    }

    /**
     * 设置数据源后刷新界面
     */
    private void updateUi(List<MineListVo.MineBean> mineBeanList) {
        // 设置数据源
        mMineLists.clear();
        // The footer is appended after parsing so it is always the last row.
        mMineLists.addAll(VipMineDataManager.parse2Vo(mineBeanList));
        addFootView();
        // 右上角Toolbar跟随数据更改
        setToolbarMenu(mMineLists);
        // 刷新界面
        mAdapter.refresh(mMineLists);
    }

    /**
     * 添加底部View
     */
    private void addFootView() {
        MineListVo.MineBean mineBeanFoot = new MineListVo.MineBean();
        // The footer is a marker bean known only by its "CUSTOM_FOOT" card code and carries no
        // content.
        mineBeanFoot.cardCode = "CUSTOM_FOOT";
        mMineLists.add(mineBeanFoot);
    }

    /**
     * 设置右上角菜单图标
     */
    private void setToolbarMenu(List<MineListVo.MineBean> mineListVo) {
        // Hidden first, so the icon disappears when the new list has no TOP_ENTRANCE card or its
        // first content is missing.
        mMenuIv.setVisibility(View.GONE);
        for (MineListVo.MineBean bean : mineListVo) {
            if (TextUtils.equals(bean.cardCode, "TOP_ENTRANCE")) {
                // The cast relies on every bean with this code being a TopEntranceBean; any other
                // type throws ClassCastException.
                MineListVo.TopEntranceBean topEntranceBean = (MineListVo.TopEntranceBean) bean;
                final List<MineListVo.TopEntranceBean.Contents> contents = topEntranceBean.getContents();
                if (contents != null && contents.size() != 0) {
                    if (contents.get(0) != null) {
                        final MineListVo.TopEntranceBean.Contents content = contents.get(0);
                        GlideManager.getInstance().loadView(getActivity(), content.imageUrl, mMenuIv);
                        mMenuIv.setVisibility(View.VISIBLE);
                        mMenuIv.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                VipMineListAdapter.openLinkInfo(getActivity(), content.linkInfo);
                                TraceReporter.report(VipMinePageTrace.rightIcon("", content.imageUrl, topEntranceBean.cardCode));
                            }
                        });
                    }
                }
                // Only the first TOP_ENTRANCE card is considered, even when it yields no icon.
                break;
            }
        }
    }

    private void setPadding(View view) {
        if (view != null) {
            int statusBarHeight = TranslucentBarUtil.getStatusBarStandardHeight(view.getContext());
            // Top padding equal to the status bar height keeps content below the translucent
            // status bar.
            view.setPadding(0, statusBarHeight, 0, 0);
        }
        setRvPadding();
    }

    public void setRvPadding() {
        int edgeDistance = ScreenAdapterUtil.getScreenEdgeDistance(getActivity(), false);
        int dividerEdge = McDisplayUtil.dip2px(McBaseApp.getContext(), 16.0F);
        // The horizontal inset is the screen edge distance minus 16dp. For example, with an edge
        // distance of 72px at density 3, dividerEdge is 48px, so both sides get 24px. mLayoutEnd
        // is left unpadded.
        int padding = edgeDistance - dividerEdge;
        mMineRecycleView.setPadding( padding, 0, padding, 0);
        mLayoutStart.setPadding(padding, 0, padding, 0);
    }

    private void getFloatAndDialog() {
        if (getActivity() == null) {
            return;
        }
        // The activity is the owner, so this observer lives as long as the activity, not the view.
        // Only a success with a non-null entity and pop-up channel opens a dialog.
        mMineViewModel.getMineDynamicFloatGuideData().observe(getActivity(), homeFloatPopEntityResource -> {
            if (Resource.isSuccessed(homeFloatPopEntityResource.status)) {
                HomeFloatPopEntity homeFloatPopEntity = homeFloatPopEntityResource.data;
                if (homeFloatPopEntity == null) {
                    return;
                }
                if (homeFloatPopEntity.getPopUpChannel() != null) {
                    showPopUpChannel(homeFloatPopEntity);
                }
            }
        });
    }

    private void showPopUpChannel(@NonNull HomeFloatPopEntity entity) {
        DynamicPopDialog dynamicPopDialog = DynamicPopDialog.newInstance();
        dynamicPopDialog.parseDynamicUIData(getActivity(), entity.getPopUpChannel(), true, null);
        // Shown through the parent fragment manager under the tag "mine".
        dynamicPopDialog.show(getParentFragmentManager(), "mine");
    }

    /**
     * Returns LiveData that later receives whether the account is a cross-domain user; values
     * arrive via postValue, so never before this method returns. The login-event caller ignores
     * the result.
     */
    private LiveData<Boolean> recognizeCrossUser() {
        final MutableLiveData<Boolean> result = new MutableLiveData<>();
        // When no provider is found at this ARouter path, false is posted, which lets
        // onViewCreated go on to fetch the popup.
        final IVipProvider vipProvider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        if (vipProvider == null) {
            result.postValue(Boolean.FALSE);
            return result;
        }
        // For a cross user, the provider's prompt is shown in the child fragment manager and a
        // VipMainFragment parent refreshes its tabs. Each call adds another observer bound to the
        // view lifecycle.
        vipProvider.isCrossDomainUserLiveData().observe(getViewLifecycleOwner(), isCrossUser -> {
            if (isCrossUser) {
                vipProvider.showCrossDomainUser(getChildFragmentManager(), true);
                final Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof VipMainFragment) {
                    ((VipMainFragment) parentFragment).refreshTabData();
                }
            }
            result.postValue(isCrossUser);
        });
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists, because initRecycleView hands it the list during
        // onViewCreated.
        mPageMonitorObserver = new PageMonitorObserver(this);
    }
    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent; the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.ucvip_portal_vip_fragment_mine, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the page becomes visible, while the status bar tint and touch cancel
        // run on both hide and show.
        if (!hidden) {
            refreshMineListData();
        }
        TranslucentBarUtil.toStatusbarDark(requireActivity().getWindow(), getContext());
        if (mMineRecycleView != null) {
            long now = SystemClock.uptimeMillis();
            // A synthetic ACTION_CANCEL ends any touch or drag the list was tracking, so a gesture
            // begun before the switch does not carry on.
            final MotionEvent ev = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0f, 0);
            mMineRecycleView.dispatchTouchEvent(ev);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is false while the fragment is hidden, so a hidden page does not reload or
        // re-check on resume.
        if (isVisible()) {
            recognizeCrossUser();
            refreshMineListData();
        }
        TraceReporter.report(VipMinePageTrace.myShowMap("my_page", "" ));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the view model and views must exist before initEvent and
        // refreshMineListData use them.
        initModel();
        mView = view;
        initView(view);
        initEvent();
        refreshMineListData();
        // The popup is requested only when the first cross-user answer is false.
        recognizeCrossUser().observe(getViewLifecycleOwner(), isCrossUser -> {
            if (!isCrossUser) {
                getFloatAndDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLoginObserver != null) {
            // Only the forever-observer needs manual removal. The other observers are bound to the
            // view's lifecycle.
            LiveEventBus.get("usercenter_account_login_event", Boolean.class).removeObserver(mLoginObserver);
        }
    }

}
