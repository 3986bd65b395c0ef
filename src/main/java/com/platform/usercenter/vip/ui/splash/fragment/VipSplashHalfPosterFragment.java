/*
 * Shows a splash poster together with the app name and closes the splash when a countdown runs out
 * or the user taps skip or the poster area. newInstance stores the poster JSON in the fragment
 * arguments. onViewCreated hands the inflated view to initView, which binds the views, then parses
 * the poster and loads its image, starts the countdown and finally attaches the click listeners.
 * The countdown object is shared state: the skip click, the poster click, onFinish and onDestroy
 * all cancel it. Leaving the splash is done by the base class through onSkipFinish,
 * onSkipClickListener and onToPageClickListener.
 */
package com.platform.usercenter.vip.ui.splash.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garberex.appcompat.button.COUIButton;
import com.google.gson.Gson;
import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.ui.splash.VipSplashResultUtils;
import com.platform.usercenter.vip.utils.CountDownTool;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipSplashHalfPosterFragment extends VipSplashBasePosterFragment implements CountDownTool.CountDownCallback {
    public static final String TAG = "VipSplashHalfPosterFragment";

    private ImageView mPosterImg;
    private COUIButton mSkip;
    private LinearLayout llToPage;
    private CountDownTool mCountTool;
    /**
     * Number shown on the skip button. It starts at the base-class INT_TIME and drops by one on
     * every tick.
     */
    private int mCurrCount = INT_TIME;
    private PosterResult mPosterResult;
    /**
     * Set on the first poster tap and never reset, so later taps on this instance do nothing.
     */
    private boolean isClick;

    private void initListener() {
        // Cancelling first stops further ticks and a later onFinish. If no poster could be parsed
        // there is no style or message id to report, so the splash just ends.
        mSkip.setOnClickListener(v -> {
            mCountTool.cancel();
            if (mPosterResult == null) {
                onSkipFinish();
                return;
            }
            onSkipClickListener(mPosterResult.getStyle(), mPosterResult.getMessageId());
        });
        // NoDoubleClickListener filters quick repeats, and the isClick flag blocks any later tap
        // as well.
        llToPage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //防止连续点击跳转多个页面
                if (!isClick) {
                    isClick = true;
                    mCountTool.cancel();
                    onToPageClickListener(mPosterResult.getMessageId(), mPosterResult);
                }
            }
        });
    }

    private void initView(View view) {
        mPosterImg = Views.findViewById(view, R.id.ucvip_portal_vip_splash_half_poster_fragment_poster);
        mSkip = Views.findViewById(view, R.id.ucvip_portal_vip_splash_half_poster_fragment_skip);
        llToPage = Views.findViewById(view, R.id.ucvip_portal_vip_splash_half_poster_fragment_to_page);
        TextView appName = Views.findViewById(view, R.id.ucvip_portal_vip_splash_half_poster_fragment_app_name);
        // The provider is looked up by its route path. When the lookup returns null, the app-name
        // view keeps the text from the layout.
        ICommonExtProvider mCommonProvider = (ICommonExtProvider) ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        if (mCommonProvider != null) {
            appName.setText(mCommonProvider.getAppName());
        }

        // Order matters: the listeners read mPosterResult and cancel mCountTool, so both must be
        // set before initListener runs.
        readArgus();
        startCount();
        initListener();
    }

    /**
     * Keeping the JSON in the arguments, rather than in a field, lets Android restore it when it
     * recreates the fragment.
     */
    public static VipSplashHalfPosterFragment newInstance(String posterResultJson) {
        Bundle args = new Bundle();
        args.putString("poster_json", posterResultJson);
        VipSplashHalfPosterFragment fragment = new VipSplashHalfPosterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void readArgus() {
        Bundle args = getArguments();
        if (args != null) {
            Gson gson = new Gson();
            // Gson returns null for a null JSON string, which is why the result is checked next.
            mPosterResult = gson.fromJson(args.getString("poster_json"), PosterResult.class);
            if (mPosterResult != null) {
                // With no usable image URL the method returns early, and the poster view shows
                // only what the layout gives it.
                if (VipSplashResultUtils.getImageUrl(mPosterResult) == null
                        || StringUtil.isEmptyOrNull(VipSplashResultUtils.getImageUrl(mPosterResult)))
                    return;
                // getContext() is null once the fragment is detached, so the image is not loaded
                // in that case.
                if (getContext() != null) {
                    GlideManager.getInstance().loadView(getContext(), VipSplashResultUtils.getImageUrl(mPosterResult), mPosterImg);
                }
            }
        }
    }

    private void startCount() {
        mCountTool = new CountDownTool(MILLIS_IN_FUTURE, this);
        mCountTool.start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucvip_portal_vip_splash_half_poster_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not touch views after destruction.
        mCountTool.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The skip button becomes visible on the first tick and stays visible.
        mSkip.setVisibility(View.VISIBLE);
        // Post-decrement: the first tick shows the starting value, and each later tick shows one
        // less.
        mSkip.setText(getSkipStr(mCurrCount--));
    }

    @Override
    public void onFinish() {
        // The final label is fixed at 1, whatever mCurrCount has reached, before the splash
        // closes.
        mSkip.setText(getSkipStr(1));
        mCountTool.cancel();
        onSkipFinish();
    }
}
