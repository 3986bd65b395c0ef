/*
 * Shows the member home feed as a paged list backed by the activity-scoped home view model.
 * onViewCreated sets up the list, padding and refresh listeners, then requests page 1. getHomeData
 * raises currentPageNo before each request, and its observer routes each Resource state to cached
 * display, the full-screen loading view, page replacement or appending, or a failure toast that
 * rolls the page back. isLoading and isEnd gate scroll-end checks, load-more pulls, bus refresh
 * events and reconnect refreshes, which all pass through getHomeData. Page 1 replaces the list and
 * sets up the toolbar and background, while later pages append to the adapter.
 */
package com.platform.usercenter.vip.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.loadState.LoadState;
import com.heytap.usercenter.accountsdk.helper.AccountHelper;
import com.oplus.member.R;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.Status;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.membersdk.visit.UcVisitAgent;
import com.platform.usercenter.monitor.PageMonitorObserver;
import com.platform.usercenter.support.frame.McFrameManager;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;
import com.platform.usercenter.support.widget.recyclerview.OnPageScrollListener;
import com.platform.usercenter.vip.VipTechnologyTrace;
import com.platform.usercenter.vip.core.base.VipBaseInjectFragment;
import com.platform.usercenter.vip.databinding.UcvipPortalRvBottomLoadingBinding;
import com.platform.usercenter.vip.databinding.UcvipPortalVipHomeFragmentBinding;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.net.entity.home.HomeDataUserInfoDto;
import com.platform.usercenter.vip.ui.home.adapter.VipHomeAdapter;
import com.platform.usercenter.vip.ui.home.holder.LoadMoreFooterWrapper;
import com.platform.usercenter.vip.ui.home.holder.LoadMoreTrailingAdapter;
import com.platform.usercenter.vip.ui.home.observer.FloatGuideDialogObserver;
import com.platform.usercenter.vip.ui.home.observer.HomeTopMenuObserver;
import com.platform.usercenter.vip.ui.home.observer.VipHomeFeatureTaskObserver;
import com.platform.usercenter.vip.ui.home.observer.VipHomeOfflineStoreObserver;
import com.platform.usercenter.vip.ui.main.IHomeContainer;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel;
import com.platform.usercenter.vip.utils.ImageLoaderUtil;
import com.platform.usercenter.vip.utils.VipNetworkUtil;
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod;

import com.platform.usercenter.liveeventbus.EventKeys;
import trace.TraceReporter;

public class VipHomeFragment extends VipBaseInjectFragment {
    private static final String TAG = "VipHomeFragment";
    /**
     * Page counter base: getHomeData increments before requesting, so the first page requested is
     * 1, and first-page checks compare against DEFAULT_PAGE_NO + 1.
     */
    private static final int DEFAULT_PAGE_NO = 0;

    /**
     * REFRESH_HOME bus value that triggers a full reload; the -1 posted in onDestroy does not
     * match it.
     */
    public static final int SOURCE_REFRESH = 101;

    /**
     * Set by VipHomeFragment_MembersInjector, and must be set before onCreate builds both view
     * models from it.
     */
    public ViewModelProvider.Factory mFactory;
    public VipHomeViewModel viewModel;

    private UcvipPortalVipHomeFragmentBinding mBinding;

    private MwsLoadingErrorView mErrorView;
    private VipHomeAdapter mAdapter;
    private QuickAdapterHelper adapterHelper;

    /**
     * Last page requested: raised before a request and lowered again on error or null data, so the
     * next request retries the same page.
     */
    private int currentPageNo = DEFAULT_PAGE_NO;
    /**
     * True from request start until a Success or Error emission; a Loading emission leaves it set.
     * While true, getHomeData and loadMoreImp return without requesting.
     */
    private boolean isLoading;
    /**
     * Set once a successful page reports isEnd; only a refresh clears it.
     */
    private boolean isEnd = false;
    /**
     * Kept from the latest displayed result and passed to page statistics on resume and when the
     * fragment is shown again.
     */
    private HomeDataUserInfoDto mUserInfoDto;

    /**
     * 是否是透明的Toolbar
     */
    private boolean mIsTransparentToolbar;
    // 悬浮弹窗
    private FloatGuideDialogObserver mFloatGuideDialogObserver;
    // 离线下单
    private VipHomeOfflineStoreObserver offlineStoreObserver;
    // 特权任务
    private VipHomeFeatureTaskObserver featureTaskObserver;
    // 顶部菜单
    HomeTopMenuObserver mMenuObserver;
    // 页面Monitor
    private PageMonitorObserver mPageMonitorObserver;

    /**
     * 滑动到最后一条时主动触发加载更多
     */
    private void checkScrollEndLoadMore() {
        // Can run from a data callback, so it checks that the view binding exists first.
        if (mBinding == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.vipHomeFragmentRv.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Example: with 10 items (positions 0–9) and position 9 visible, 9 >= 9 loads the next
        // page, so a page shorter than the screen keeps loading without the user scrolling.
        if (lastVisibleItem >= layoutManager.getItemCount() - 1) {
            // 加载更多
            loadMoreImp();
        }
    }

    /**
     * 结束FrameLoad
     *
     * @param isError
     */
    private void endFrameLoadIfNeed(boolean isError) {
        if (mErrorView == null) {
            return;
        }
        // A normal end just hides the loading view; an error end shows the network-error animation
        // with empty text.
        if (isError == false) {
            mErrorView.endLoading();
        } else {
            mErrorView.endLoading(MwsLoadingErrorView.AnimaType.ERROR_NET, "");
        }
    }

    private void getHomeData(boolean isRefresh) {
        // Returns before the fragment is attached or while a request is outstanding, so
        // overlapping refreshes, pulls and scroll checks never start a second request.
        if (!isAdded() || isLoading) {
            return;
        }
        // A refresh resets paging to page 0, clears the end state and re-enables load-more before
        // the increment below requests page 1.
        if (isRefresh) {
            currentPageNo = DEFAULT_PAGE_NO;
            isEnd = false;
            mBinding.vipSmartRefreshLayout.setNoMoreData(false);
            mBinding.vipSmartRefreshLayout.setEnableLoadMore(true);
            adapterHelper.setTrailingLoadState(LoadState.None.INSTANCE);
        }
        isLoading = true;
        currentPageNo++;
        int localPageNo = currentPageNo;
        // Each call observes a new LiveData on the view lifecycle; its emissions can be Loading
        // (with or without cached data), Success or Error.
        viewModel.getHomeData(localPageNo)
                .observe(getViewLifecycleOwner(), resource -> {
                    if (resource == null) {
                        McLogUtil.i(TAG, "getHomeData, resource == null");
                        return;
                    }
                    // 重置loadMore状态
                    mBinding.vipSmartRefreshLayout.setEnableLoadMore(true);
                    final Status localStatus = resource.status;
                    McLogUtil.i(TAG, "getHomeData," +
                            "currentPageNo: " + currentPageNo +
                            " status: " + localStatus +
                            "  code: " + resource.code +
                            "  message: " + resource.message);
                    // Data from the network is marked non-cache, so updateUi also loads the
                    // offline store for it.
                    if (Resource.isSuccessed(localStatus)) {
                        if (resource.data != null) {
                            // 标识：数据不是来自缓存
                            resource.data.isCache = false;
                        }
                        // A later page finishes the load-more footer, while page 1 ends the
                        // full-screen loading view instead.
                        if (currentPageNo != DEFAULT_PAGE_NO + 1) {
                            mBinding.vipSmartRefreshLayout.finishLoadMore(true);
                        } else {
                            endFrameLoadIfNeed(false);
                        }
                        invokeSuccess(resource);
                        // When the server reports the last page, the trailing item shows the
                        // complete state and load-more is switched off until a refresh.
                        if (resource.data != null && resource.data.isEnd) {
                            isEnd = true;
                            adapterHelper.setTrailingLoadState(LoadState.NotLoading.getComplete());
                            mBinding.vipSmartRefreshLayout.setNoMoreData(true);
                            mBinding.vipSmartRefreshLayout.setEnableLoadMore(false);
                        }
                        // isLoading is cleared only after the page is shown and the end state is
                        // set, so checkScrollEndLoadMore can start the next page at once when the
                        // list still ends on screen.
                        isLoading = false;
                        if (resource.data != null) {
                            checkScrollEndLoadMore();
                        }
                    } else if (Resource.isLoading(localStatus)) {
                        // Cached data is shown straight away and flagged isCache, so updateUi
                        // skips the offline store load. The request stays marked as loading.
                        if (resource.data != null) {
                            // 标识：数据是来自缓存
                            resource.data.isCache = true;
                            invokeSuccess(resource);
                        } else {
                            // 显示FrameLoad
                            if (currentPageNo == DEFAULT_PAGE_NO + 1) {
                                showFrameLoad();
                            }
                        }
                    } else if (Resource.isError(localStatus)) {
                        // On page 1 the loading view ends with the network-error animation.
                        if (currentPageNo == DEFAULT_PAGE_NO + 1) {
                            endFrameLoadIfNeed(true);
                        }
                        // Rolling the counter back means the next load-more or refresh asks for
                        // the same page again.
                        currentPageNo--;
                        Context context = getContext();
                        if (context != null) {
                            // The toast text depends on connectivity: a generic failure when a
                            // network is present, a no-network message otherwise.
                            if (NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
                                CustomToast.showToast(context, R.string.ucvip_portal_loading_failed);
                            } else {
                                CustomToast.showToast(context, R.string.uc_member_no_network_connect_str);
                            }
                        }
                        // 埋点
                        if (VipNetworkUtil.isNotNetworkError(resource.code)) {
                            String failedMessage = TextUtils.isEmpty(resource.message) ? ("get home data unknow error, error code is " + resource.code) : resource.message;
                            TraceReporter.report(VipTechnologyTrace.bizMonitorHome("api/client/v8.34/operating-resource-list", failedMessage));
                        }
                        isLoading = false;
                        // Finishes the footer as failed so the user can pull to load again.
                        mBinding.vipSmartRefreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        // The refresh layout footer gives the pull-up load-more indicator; the trailing adapter
        // below shows the list's end state.
        mBinding.vipSmartRefreshLayout.setRefreshFooter(new LoadMoreFooterWrapper(UcvipPortalRvBottomLoadingBinding.inflate(LayoutInflater.from(getContext()))));

        mAdapter = new VipHomeAdapter(this);
        // The adapter starts from the activity-scoped view model's list, so items loaded earlier
        // appear at once when the view is recreated.
        mAdapter.submitList(viewModel.mHomeLists);
        LoadMoreTrailingAdapter trailingAdapter = new LoadMoreTrailingAdapter();
        // The helper wraps the adapter with a trailing load-state item, and the RecyclerView is
        // given the helper's combined adapter.
        adapterHelper = new QuickAdapterHelper.Builder(mAdapter)
                .setTrailingLoadStateAdapter(trailingAdapter)
                .build();

        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Zero change and remove durations make item updates from notifyItemChanged show at once
        // without animation.
        animator.setChangeDuration(0);
        animator.setRemoveDuration(0);
        mBinding.vipHomeFragmentRv.setItemAnimator(animator);

        mBinding.vipHomeFragmentRv.setAdapter(adapterHelper.getAdapter());
        mBinding.vipHomeFragmentRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Needs mPageMonitorObserver, which onCreateView sets when the activity is an
        // IHomeContainer.
        mPageMonitorObserver.setContentView(mBinding.vipHomeFragmentRv);
        // The scroll offset drives the top menu's alpha, which fades in only when the toolbar
        // starts transparent.
        mBinding.vipHomeFragmentRv.addOnScrollListener(new OnPageScrollListener() {
            @Override
            public void onVerticalOffset(int offset) {
                if (null != mMenuObserver) {
                    mMenuObserver.setAlphaByVerticalOffset(offset, mIsTransparentToolbar);
                }
            }
        });
        // A pull-up clears the no-more flag, then goes through loadMoreImp, which still refuses
        // once isEnd is set.
        mBinding.vipSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            loadMoreImp();
        });
        observeAdapterDataChangeNotify();
    }

    /**
     * 全局刷新监听
     */
    private void initRefreshLiveData() {
        // Bound to the view lifecycle, so each new view registers its own observer.
        LiveEventBus.get(EventKeys.REFRESH_HOME, Integer.class).observe(getViewLifecycleOwner(), new Observer<Integer>() {
            // Captured once when the observer is created, not per event: an event 3 s after view
            // setup is dropped, while one at 6 s with value 101 reloads page 1.
            private final long lastTime = SystemClock.uptimeMillis();

            @Override
            public void onChanged(Integer integer) {
                if (SystemClock.uptimeMillis() - lastTime < 5000) {
                    return;
                } else if (integer == SOURCE_REFRESH) {
                    getHomeData(true);
                }
            }
        });
    }

    /**
     * 数据获取成功，更新UI
     *
     * @param resource
     */
    private void invokeSuccess(Resource<HomeDataResult> resource) {
        // The monitor is told that data is ready before the null check, so it is notified even
        // when the load then counts as failed.
        mPageMonitorObserver.setDataPrepared();
        HomeDataResult result = resource.data;
        // A result with no data counts as a failed load: the page counter rolls back and a toast
        // is shown.
        if (result == null) {
            loadError();
            McLogUtil.w(TAG, "getHomeData, data == null");
            return;
        }
        // Any exception while updating the UI is logged and not rethrown, so one bad card list
        // does not crash the page.
        try {
            updateUi(result);
        } catch (Exception exception) {
            McLogUtil.e(TAG, exception);
        }
    }

    /**
     * 加载异常
     */
    private void loadError() {
        currentPageNo--;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            CustomToast.showToast(activity, R.string.ucvip_portal_loading_failed);
        }
    }

    /**
     * 加载更多实现
     */
    private void loadMoreImp() {
        // Both guards are checked again in getHomeData; here they keep scroll and pull triggers
        // from asking for pages past the end.
        if (isEnd || isLoading) {
            return;
        }
        getHomeData(false);
    }

    public static VipHomeFragment newInstance() {
        VipHomeFragment fragment = new VipHomeFragment();

        return fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void observeAdapterDataChangeNotify() {
        viewModel.mDataItemChangeLiveData.observe(getViewLifecycleOwner(), position -> {
            // Positions outside the view model's list are ignored.
            if (mAdapter != null && position < viewModel.mHomeLists.size()) {
                mAdapter.notifyItemChanged(position);
            }
        });
        viewModel.mDataItemNotifyLiveData.observe(getViewLifecycleOwner(), notify -> {
            if (mAdapter != null && notify) {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void onUserLogin(Boolean isLogin) {
        // The login task is reported only when an account entity is present; the event's boolean
        // value is not consulted.
        if (AccountHelper.getAccountEntity(getActivity()) == null) {
            return;
        }
        featureTaskObserver.reportLoginTask();
    }

    private void setPadding() {
        // Clipping of children and padding is turned on only for layouts where isGridLeast12 is
        // true.
        boolean isGridLeast12 = ScreenAdapterUtil.isGridLeast12(getActivity());
        mBinding.vipHomeFragmentRv.setClipChildren(isGridLeast12);
        mBinding.vipHomeFragmentRv.setClipToPadding(isGridLeast12);

        boolean isPadScreen = false;
        // The screen edge distance, computed for a non-pad screen, becomes equal left and right
        // padding with no vertical padding.
        int padding = ScreenAdapterUtil.getScreenEdgeDistance(getActivity(), isPadScreen);
        mBinding.vipHomeFragmentRv.setPadding(padding, 0, padding, 0);
    }

    /**
     * 显示进度View
     */
    private void showFrameLoad() {
        // The ViewStub is inflated once and the view is reused afterwards. A custom loading
        // fragment is attached when one is registered as "native_home".
        if (mErrorView == null) {
            mErrorView = (MwsLoadingErrorView) mBinding.ucvipPortalVsHomeLoading.inflate();
            Fragment fragment = McFrameManager.getFragment("native_home");
            if (fragment != null) {
                mErrorView.setCustomLoadingFragment(fragment, VipHomeFragment.this);
            }
        }
        mErrorView.startLoading();
    }

    private void updateUi(HomeDataResult result) {
        McLogUtil.i(TAG, "updateUi size=" + result.dtoCardList.size());
        mUserInfoDto = result.userInfo;
        // Page 1, from either the cache or the network, replaces the view model's list and
        // resubmits it. Later pages append to the adapter.
        if (currentPageNo == DEFAULT_PAGE_NO + 1) {
            viewModel.mHomeLists.clear();
            viewModel.mHomeLists.addAll(result.dtoCardList);
            //noinspection ConstantConditions
            mAdapter.submitList(viewModel.mHomeLists);
        } else {
            mAdapter.addAll(result.dtoCardList);
        }

        // The toolbar menu and background are set up only from page-1 data, and the menu observer
        // is created on first use.
        if (currentPageNo == DEFAULT_PAGE_NO + 1) {
            if (mMenuObserver == null) {
                mMenuObserver = new HomeTopMenuObserver(VipHomeFragment.this, mBinding.ucvipPortalVsToolbar);
            }
            mMenuObserver.setToolbarMenu(result.topMenuDto);
            // With no background image the toolbar is opaque and the background is hidden. With
            // one, the toolbar starts at alpha 0 and scrolling raises it.
            if (TextUtils.isEmpty(result.backgroundImgUrl)) {
                mIsTransparentToolbar = false;
                mMenuObserver.setAlpha(1f);
                mBinding.vipHomeDeviceBg.setVisibility(View.GONE);
            } else {
                mIsTransparentToolbar = true;
                mMenuObserver.setAlpha(0f);
                mBinding.vipHomeDeviceBg.setVisibility(View.VISIBLE);
                ImageLoaderUtil.Companion.loadImageView(mBinding.vipHomeDeviceBg, result.backgroundImgUrl, 0);
            }
        }

        // The offline store loads only for network results, not for cached ones.
        if (!result.isCache) {
            offlineStoreObserver.loadOfflineStore();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The padding depends on screen size, so it is computed again and every item is rebound
        // for the new configuration.
        setPadding();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope lets the feed list and state outlive this fragment's view.
        viewModel = ViewModelProviders.of(getActivity(), mFactory).get(VipHomeViewModel.class);
        VipMainViewModel mainViewModel = ViewModelProviders.of(getActivity(), mFactory).get(VipMainViewModel.class);
        //  弹窗
        mFloatGuideDialogObserver = new FloatGuideDialogObserver(this, viewModel, mainViewModel);
        // Only the float dialog observer follows the fragment lifecycle. The offline store and
        // feature task observers are called directly.
        getLifecycle().addObserver(mFloatGuideDialogObserver);
        // 离线商店
        offlineStoreObserver = new VipHomeOfflineStoreObserver(this, viewModel);
        // 特权任务
        featureTaskObserver = new VipHomeFeatureTaskObserver(this, viewModel);

        // Observed with the fragment as owner rather than its view, so login events are handled
        // even while no view exists.
        LiveEventBus.get("usercenter_account_login_event", Boolean.class).observe(this, isLogin -> {
            onUserLogin(isLogin);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity instanceof IHomeContainer) {
            // The activity's page monitor is shared and has its lifecycle owner switched to this
            // fragment.
            mPageMonitorObserver = ((IHomeContainer) activity).getPageMonitorObserver();
            mPageMonitorObserver.mLifecycleOwner = this;
        }

        // The inflation time is measured and logged for page monitoring.
        long start = System.currentTimeMillis();
        mBinding = UcvipPortalVipHomeFragmentBinding.inflate(inflater, container, false);
        long end = System.currentTimeMillis();
        McLogUtil.d(getFragmentTag(), "PageMonitor onCreateView " + (end - start));
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Posts -1 on the refresh channel, a value the refresh observer does not act on.
        LiveEventBus.get(EventKeys.REFRESH_HOME, Integer.class).post(-1);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the fragment records a visit, reports page statistics and lets the
        // float dialog observer show its dialog.
        if (!hidden) {
            UcVisitAgent.getInstance().onResumeFragment(this);
            DyBuryingPointMethod.homeStatisticMap("index", "page", "", mUserInfoDto, null, "");
            // Fragment 可见时，显示弹窗
            mFloatGuideDialogObserver.showFragment();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DyBuryingPointMethod.homeStatisticMap("index", "page", "", mUserInfoDto, null, "");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The network listener is registered only when offline at view creation. It is tied to the
        // view's lifecycle, so a new view does not add a second one, and each reconnect triggers a
        // refresh.
        if (!NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
            LiveEventBus.get("eventNetworkState").observe(getViewLifecycleOwner(), (Observer<Object>) o -> {
                // The event value is cast directly, so the bus must carry a boolean here.
                boolean hasNetwork = (boolean) o;
                if (hasNetwork) {
                    getHomeData(true);
                }
            });
        }
        // Any change to the view's bounds is passed to the main activity as a screen size change.
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            FragmentActivity activity = getActivity();
            if (activity instanceof VipMainActivity) {
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    ((VipMainActivity) activity).onScreenSizeChangeEvent();
                }
            }
        });
        // The list must be set up before getHomeData, which uses the adapter helper and refresh
        // layout set up here.
        initRecycleView();
        setPadding();
        initRefreshLiveData();

        getHomeData(true);
    }
}
