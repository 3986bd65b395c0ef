/*
 * Shows the member settings list in a RecyclerView and keeps it in step with the settings data
 * from VipSettingsViewModel. onCreate builds the view model, attaches a RevokeCtaObserver to this
 * activity's lifecycle, styles the page, builds the list, and only then subscribes to the settings
 * LiveData. On a successful load, the first CANCEL_APPLICATION entry is taken out of the list and
 * handed to the adapter on its own. The remaining entries go through replacePrivacyUrl before
 * being shown. The adapter is redrawn again on every onResume and whenever the
 * cta_function_model_change_event is posted.
 */
package com.platform.usercenter.vip.ui.mine;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.oplus.member.R;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.Status;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.tech.support.visit.annotation.VisitPage;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.vip.data.vo.SettingsInfoVo;
import com.platform.usercenter.vip.net.entity.mine.SettingsInfoResult;
import com.platform.usercenter.vip.ui.mine.adapter.VipSettingsAdapter;
import com.platform.usercenter.vip.ui.mine.observer.RevokeCtaObserver;
import com.platform.usercenter.vip.ui.viewmodel.VipSettingsViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.garberex.appcompat.contextutil.COUIContextUtil;

/**
 * Description : 会员设置页 <br/>
 */
@VisitPage(pid = "vip_settings", desc = "会员设置页")
@Route(path = "/vip/setting")
public class VipSettingsActivity extends BaseActivity {

	/** log TAG */
	private static final String TAG = "VipSettingsActivity";

	private COUIRecyclerView mRecyclerView;
	/**
	 * Created in setRecyclerView. onResume and the event-bus callback use it without a null check,
	 * so setRecyclerView must run in onCreate before either can fire.
	 */
	private VipSettingsAdapter mAdapter;
	private View mDividerLine;
	private VipSettingsViewModel settingsViewModel;


	/**
	 * Subscribes to the settings LiveData with this activity as lifecycle owner, so results are
	 * delivered only while the activity is active.
	 */
	private void init() {
		settingsViewModel.getSettingsInfo()
				.observe(VipSettingsActivity.this, result -> {
					Status status = result.status;
					// Any emission without a data wrapper is ignored, whatever its status, and the
					// list keeps what it last showed.
					if (null == result.data) {
						return;
					}
					if (Resource.isSuccessed(status)) {
						if (result.data.getData() != null) {
							final SettingsInfoResult data = result.data.getData();
							// An empty or missing config list leaves the adapter untouched rather
							// than clearing it.
							if (data.getSettingConfigList() != null && data.getSettingConfigList().size() > 0 && mAdapter != null) {
                                // Only the first entry whose type matches CANCEL_APPLICATION,
                                // ignoring case, is moved to the adapter. It is removed from the
                                // server's own list so it is not also drawn as a normal row.
                                Iterator<SettingsInfoVo> it = data.getSettingConfigList().iterator();
                                while(it.hasNext()){
                                    SettingsInfoVo vo = it.next();
                                    if ("CANCEL_APPLICATION".equalsIgnoreCase(vo.getSettingType())){
                                        mAdapter.setLogoutAppItem(vo);
                                        it.remove();
                                        break;
                                    }
                                }
								// The logout entry is removed first, so the first and last
								// background types in replacePrivacyUrl are chosen from the list
								// without it.
								mAdapter.setDataList(replacePrivacyUrl(data.getSettingConfigList()));
								mAdapter.flushListData();
							}
						}
					}
				});

	}

	/**
	 * Returns a new list with the same length and order as dataList. Only entries with at least
	 * one link detail are changed. A THIRD_INFO_SHARE_LIST entry is replaced by a fresh object
	 * whose URL comes from CtaPrivacyLinkGenerator. Other linked entries have their first link URL
	 * rewritten in place, which changes the caller's objects as well. Entries without links pass
	 * through as they are and get no background type.
	 */
	private List<SettingsInfoVo> replacePrivacyUrl(List<SettingsInfoVo> dataList) {
		List<SettingsInfoVo> newDataList = new ArrayList<>();
		Configuration configuration = getResources().getConfiguration();
		for (int i = 0; i < dataList.size(); i++) {
			SettingsInfoVo vo = dataList.get(i);
			List<LinkDataAccount.LinkDetail> linkDetailList = vo.getLinkInfo().linkDetail;
			if (linkDetailList != null && linkDetailList.size() > 0) {
				SettingsInfoVo newVo = new SettingsInfoVo();
				if ("THIRD_INFO_SHARE_LIST".equals(vo.getSettingType())) {
					String url = CtaPrivacyLinkGenerator.getThirdInfoListPrivacy();
					// Adds the flexible-window parameters for the current configuration to the
					// generated privacy URL.
					url = FlexibleActivityUtil.addUrlFlexibleParams(configuration, url);
					newVo.setUrl(url);
					newVo.setSettingType(vo.getSettingType());
					newVo.setSettingName(vo.getSettingName());
					newVo.setSettingSubName(vo.getSettingSubName());
					newVo.setDisplayArrow(true);
					// Rounds the top of the first row and the bottom of the last row. For three
					// linked rows the types are UP, none, DOWN. A single linked row gets only UP
					// because of the else-if.
					if (i == 0) {
						newVo.setUiBgType(VipSettingsAdapter.UI_BG_TYPE_UP);
					} else if (i == dataList.size() - 1) {
						newVo.setUiBgType(VipSettingsAdapter.UI_BG_TYPE_DOWN);
					}
					newDataList.add(newVo);
				} else {
					// Only the first link detail's URL is rewritten; any further details keep
					// their server URLs.
					String url = linkDetailList.get(0).linkUrl;
					url = FlexibleActivityUtil.addUrlFlexibleParams(configuration, url);
					linkDetailList.get(0).linkUrl = url;
					if (i == 0) {
						vo.setUiBgType(VipSettingsAdapter.UI_BG_TYPE_UP);
					} else if (i == dataList.size() - 1) {
						vo.setUiBgType(VipSettingsAdapter.UI_BG_TYPE_DOWN);
					}
					newDataList.add(vo);
				}
			} else {
				newDataList.add(vo);
			}
		}
		return newDataList;
	}

	/**
	 * 设置列表布局
	 *
	 */
	private void setRecyclerView() {
		mRecyclerView = findViewById(R.id.ucvip_portal_vip_activity_settings_rv);

		mAdapter = new VipSettingsAdapter(this);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		// Stable ids let the RecyclerView match rows across the flushListData redraws that run on
		// resume and on events.
		mAdapter.setHasStableIds(true);
		mRecyclerView.setAdapter(mAdapter);
		// Turning nested scrolling off stops the list from passing scroll gestures to a parent
		// that takes part in nested scrolling.
		mRecyclerView.setNestedScrollingEnabled(false);
		mRecyclerView.addItemDecoration(new COUIRecyclerView.COUIRecyclerViewItemDecoration(this));
		setRvPadding();
	}

	private void setRvPadding() {
		// The horizontal padding is the screen edge distance minus 16dp. For example, an edge
		// distance of 24dp leaves 8dp on each side, converted to pixels. The top padding is 8dp
		// and the bottom padding is 32dp.
		int edge = ScreenAdapterUtil.getScreenEdgeDistance(this, true) - McDisplayUtil.dip2px(this, 16);
		mRecyclerView.setPadding(edge, McDisplayUtil.dip2px(this, 8), edge, McDisplayUtil.dip2px(this, 32));
	}

	/**
	 * 状态栏颜色、底部背景颜色
	 *
	 */
	protected void initView() {
		LinearLayout mLlShade = findViewById(R.id.ucvip_portal_vip_activity_settings_ll);
		// In the flexible-window mode the back icon becomes a close icon, and the toolbar and
		// content share the elevated card colour. Otherwise both use the plain card background.
		if (FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration())) {
			mToolbarObserver.getToolbar().setNavigationIcon(R.drawable.ucvip_portal_addon_close);
			int bgColor = COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundElevatedWithCard);
			mToolbarObserver.getColorAppBarLayout().setBackgroundColor(bgColor);
			mLlShade.setBackgroundColor(bgColor);
		} else {
			mLlShade.setBackgroundColor(COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard));
			mToolbarObserver.getColorAppBarLayout().setBackgroundColor(COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard));
		}
		// The status bar is set to the elevated card colour in both modes.
		int bgColor = COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundElevatedWithCard);
		FlexibleActivityUtil.setStatusBarColorValue(this, bgColor);
	}

	@Override
	public boolean supportBaseToolBar() {
		return true;
	}

	@Override
	public boolean isTransparentStatusBar() {
		// The status bar is transparent only outside the flexible-window mode.
		if (!FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration())) {
			return true;
		}
		return false;
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The padding depends on the screen edge distance, so it is recomputed for the new
		// configuration.
		setRvPadding();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ucvip_portal_vip_activity_settings);
		// The Factory builds the view model, and the provider returns the same instance across
		// configuration-driven recreation of this activity.
		settingsViewModel = ViewModelProviders.of(this, new VipSettingsViewModel.Factory()).get(VipSettingsViewModel.class);
		settingsViewModel.mRevokeCtaObserver=new RevokeCtaObserver(this);
		// The observer is stored on the view model but registered on this activity's lifecycle, so
		// it receives this activity's lifecycle events.
		getLifecycle().addObserver(settingsViewModel.mRevokeCtaObserver);
		initView();
		setRecyclerView();
		init();
		// The subscription is bound to this activity's lifecycle and only redraws the current
		// data; it does not reload it.
		LiveEventBus.get("cta_function_model_change_event").observe(this, event -> mAdapter.flushListData());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the current rows every time the activity comes to the foreground, whether or not
		// new data has arrived.
		mAdapter.flushListData();
	}
}
