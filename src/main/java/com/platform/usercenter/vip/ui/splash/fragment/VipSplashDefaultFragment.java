/*
 * Default splash screen that either hands over to the main page after a short delay or, when a
 * poster image loads in time, replaces itself with a full or half poster fragment. after() starts
 * both paths: it fetches poster data unless the user is cross-domain, and it schedules
 * showMainInner using the launchAdTime config value. When the poster image finishes loading,
 * isInterruptShowMain is set, so the pending delayed call returns early and the poster fragment
 * takes over the hand-off. If the delayed call finds the fragment detached, isShowMainNow leaves
 * the switch for onResume.
 */
package com.platform.usercenter.vip.ui.splash.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import trace.TraceReporter;

import com.bumptech.glide.load.engine.GlideException;
import com.google.gson.Gson;
import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.support.glide.GlideCallback;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.vip.VipSplashPageTrace;
import com.platform.usercenter.vip.core.base.VipBaseInjectFragment;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.ui.main.IHomeContainer;
import com.platform.usercenter.vip.ui.splash.VipSplashResultUtils;
import com.platform.usercenter.vip.ui.viewmodel.VipSplashViewModel;
import com.platform.usercenter.vip.utils.ColorDateUtils;
import com.platform.usercenter.vip.utils.VipCtaUtils;

public class VipSplashDefaultFragment extends VipBaseInjectFragment {
    private static final String TAG = "VipSplashDefaultFragment";

    /**
     * Written by VipSplashDefaultFragment_MembersInjector; onCreate passes it to the provider that
     * builds the view model.
     */
    ViewModelProvider.Factory mFactory;

    VipSplashViewModel viewModel;

    /**
     * Set once a poster image is ready, so a delayed showMainInner that runs later leaves the
     * switch to the poster fragment.
     */
    private boolean isInterruptShowMain;

    /**
     * Set when showMainInner ran while detached; onResume checks it and retries with no delay.
     */
    private boolean isShowMainNow;

    public static VipSplashDefaultFragment newInstance() {
        return new VipSplashDefaultFragment();
    }

    /**
     * Called by the observer's addMainFragmentAndHide with a null bundle. 450 ms is the default
     * passed for launchAdTime, and a poster image must finish loading within that window to stop
     * the switch.
     */
    public void after(Bundle savedInstanceState) {
        getPosterInfo();
        showMainWithDelay(
                UcConfigManager.getInstance().getValue("launchAdTime", 450, Integer.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model lives as long as the fragment does, and it is
        // built through the injected mFactory.
        viewModel = ViewModelProviders.of(this, mFactory).get(VipSplashViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ucvip_portal_activity_splash, container, false);
        IPublicCtaProvider iPublicCtaProvider = VipCtaUtils.getCtaProvider();
        if (iPublicCtaProvider != null) {
            // Only a CTA status of 0 gets the logo background; any other status, or a missing
            // provider, keeps the inflated layout's own background.
            if (iPublicCtaProvider.getCtaStatus() == 0) {
                view.setBackgroundResource(R.drawable.splash_logo_drawable);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries a switch that found the fragment detached, this time with zero delay.
        if (isShowMainNow) {
            showMainWithDelay(0);
        }
    }


    /**
     * Builds the splash layout (icon, app name, description) in code.
     */
    private View createViewInner(Context context) {
        // Returns null when no context is given, rather than building a layout.
        if (context == null) {
            return null;
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setBackgroundColor(ContextCompat.getColor(getContext(),
                R.color.usercenter_ui_activity_background));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(android.view.Gravity.CENTER);
        // The 145 dp bottom padding lifts the centered icon and text above the vertical middle.
        linearLayout.setPaddingRelative(0, 0, 0, McDisplayUtil.dp2px(context, 145));
        //icon
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(((ICommonExtProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation()).getSplashIconId());
        imageView.setContentDescription(null);
        linearLayout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //text
        TextView title = new TextView(context);
        // Reads the theme color and falls back to 0 when the attribute is missing; each TypedArray
        // is recycled once its color has been read.
        TypedArray typedArrayPrimary = context.getTheme().obtainStyledAttributes(new int[]{R.attr.couiColorLabelPrimary});
        title.setTextColor(typedArrayPrimary.getColor(0, 0));
        Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        title.setTypeface(typeface);
        title.setTextSize(24);
        typedArrayPrimary.recycle();
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.usercenter_ui_size_space_l);
        linearLayout.addView(title, titleLayoutParams);
        TextView content = new TextView(context);
        content.setTextAppearance(R.style.couiTextBodyXS);
        TypedArray typedArrayTertiary = context.getTheme().obtainStyledAttributes(new int[]{R.attr.couiColorLabelSecondary});
        content.setTextColor(typedArrayTertiary.getColor(0, 0));
        typedArrayTertiary.recycle();
        content.setEllipsize(TextUtils.TruncateAt.END);
        content.setGravity(4);
        // Caps the description at 208 dp and keeps at least two lines, ending overflow with an
        // ellipsis.
        int dp208 = McDisplayUtil.dp2px(context, 208);
        content.setMaxWidth(dp208);
        content.setMinLines(2);
        content.setText(R.string.ucvip_portal_vip_splash_desc);
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.usercenter_ui_size_space_xxs);
        linearLayout.addView(content, contentLayoutParams);
        // The title shows the app name, looked up from this app's own package name.
        String nameStr = McApkInfoHelper.getPackageName(title.getContext());
        nameStr = McApkInfoHelper.getAppName(title.getContext(), nameStr);
        title.setText(nameStr);
        ColorDateUtils colorDateUtils = new ColorDateUtils(requireActivity());
        // The wider letter spacing applies only when ColorDateUtils reports Chinese.
        if (colorDateUtils.isChinese()) {
            content.setLetterSpacing(0.75f);
        }
        return linearLayout;
    }

    /**
     * 默认闪屏停留后向主界面跳转
     *
     * @param delayMillis 默认闪屏停留时间(ms)
     */
    private void showMainWithDelay(long delayMillis) {
        // Posts to the UI thread after the delay, for example 450 ms from after() or 0 from
        // onResume; isInterruptShowMain is checked when the post runs, not when it is scheduled.
        BackgroundExecutor.runOnUiThread(() -> showMainInner(), delayMillis);
    }

    private void showMainInner() {
        // A poster that loaded in time now owns the switch, so this call does nothing.
        if (isInterruptShowMain) {
            McLogUtil.i(TAG, "isInterruptShowMain");
            return;
        }
        // When detached, only the flag is set, and onResume acts on it.
        if (isAdded()) {
            McLogUtil.i(TAG, "showMain");
            IHomeContainer activity = (IHomeContainer) getActivity();
            if (activity != null && activity.getFragmentChangeObserver() != null) {
                activity.getFragmentChangeObserver().showMain();
            }
        } else {
            McLogUtil.i(TAG, "isShowMainNow");
            isShowMainNow = true;
        }
    }

    private void getPosterInfo() {
        // Observes with this fragment as lifecycle owner; each false value starts a poster fetch,
        // while cross-domain users never get a poster.
        isCrossDomainUserLiveData().observe(this, (isCrossDomainUser) -> {
            if (!isCrossDomainUser) {
                getPosterInfoInner();
            }
        });
    }

    private void getPosterInfoInner() {
        viewModel.getPosterInfo().observe(this, new Observer<Resource<PosterResult>>() {
            @Override
            public void onChanged(Resource<PosterResult> posterResultResource) {
                if (posterResultResource == null) {
                    return;
                }
                // Null, loading or failed results are ignored, which leaves the delayed switch to
                // the main page in force.
                if (!Resource.isSuccessed(posterResultResource.status)) {
                    return;
                }

                PosterResult posterResultModel = posterResultResource.data;

                // A result with no poster info, or with a null or empty image URL, is dropped
                // before any image load starts.
                if (VipSplashResultUtils.getPosterInfo(posterResultModel) == null || VipSplashResultUtils.getImageUrl(posterResultModel) == null || StringUtil.isEmptyOrNull(VipSplashResultUtils.getImageUrl(posterResultModel))) {
                    return;
                }
                GlideCallback glideCallback = new GlideCallback() {
                    @Override
                    public boolean onLoadFailed(GlideException e) {
                        McLogUtil.d(TAG, "onLoadFailed()...");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource) {
                        // Set before the poster fragment is added, so a delayed showMainInner that
                        // runs afterwards returns early; a failed load changes nothing, and the
                        // delayed switch goes ahead.
                        isInterruptShowMain = true;
                        addPosterFragment(posterResultModel);
                        return false;
                    }
                };
                // The poster fragment is added only from the ready callback, after the image has
                // been loaded.
                GlideManager.getInstance().loadLister(requireActivity(), VipSplashResultUtils.getImageUrl(posterResultModel), glideCallback);
            }
        });
    }

    private void addPosterFragment(PosterResult posterResultModel) {
        String tag;
        VipSplashBasePosterFragment fragment = null;
        // FULL and HALF pick the poster fragment, and each is given the whole result as JSON; any
        // other style leaves fragment null, and the method returns without adding or reporting
        // anything.
        if ("FULL".equals(posterResultModel.getStyle())) {
            fragment = VipSplashPosterFragment.newInstance(new Gson().toJson(posterResultModel));
            tag = "VipSplashPosterFragment";
        } else if ("HALF".equals(posterResultModel.getStyle())) {
            fragment = VipSplashHalfPosterFragment.newInstance(new Gson().toJson(posterResultModel));
            tag = "VipSplashHalfPosterFragment";
        } else {
            tag = "";
        }
        // Skips the add when this fragment is no longer added, for example after showMain has
        // already removed it.
        if (!isAdded() || fragment == null) {
            return;
        }
        IHomeContainer activity = (IHomeContainer) getActivity();
        if (activity != null) {
            activity.getFragmentChangeObserver().addPosterFragment(fragment, tag);
        }
        // The page impression is reported for every poster fragment that gets this far, even when
        // the activity was null.
        TraceReporter.report(
                VipSplashPageTrace.page(VipSplashResultUtils.getTrackId(posterResultModel),
                        VipSplashResultUtils.getImageUrl(posterResultModel),
                        posterResultModel.getMessageId(),
                        "false"));
    }

    private LiveData<Boolean> isCrossDomainUserLiveData() {
        // Looks the VIP provider up through ARouter by its route path and returns its live
        // cross-domain flag.
        IVipProvider iVipProvider = (IVipProvider) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vip/provider").navigation();
        return iVipProvider.isCrossDomainUserLiveData();
    }
}
