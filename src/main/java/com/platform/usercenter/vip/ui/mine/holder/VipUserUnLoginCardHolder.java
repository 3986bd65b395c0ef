/*
 * Binds the logged-out card: tapping the card or its button shows the full CTA guide through a
 * provider looked up by ARouter path. When the guide reports result 1 and the user is still not
 * logged in, login is requested. If the provider lookup returns null, taps do nothing.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.member.R;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipUserUnLoginCardHolder extends BaseVH<MineListVo.SignButtonBean> implements DefaultLifecycleObserver {
    private final Fragment mFragment;
    private COUIButton mButton;
    /**
     * Looked up once for each holder instance.
     */
    private final IPublicCtaProvider provider = (IPublicCtaProvider) ARouter.getInstance()
            .build("/cta/provider")
            .navigation();

    @Override
    public void bindData(final MineListVo.SignButtonBean signButton) {
        // The card and the button share one handler, so tapping either one behaves the same.
        itemView.setOnClickListener(v -> {
            setViewOnClick();
        });
        mButton.setOnClickListener(v -> {
            setViewOnClick();
        });
        PressAnimHelper.setAnimation(mButton);
    }

    public VipUserUnLoginCardHolder(Fragment fragment, View view) {
        super(fragment.getContext(), view);
        mFragment = fragment;
        mFragment.getLifecycle().addObserver(this);
    }

    private void setViewOnClick() {
        if (provider != null) {
            // request login once the CTA guide has been accepted
            provider.showCtaFullGuideView(mFragment.getParentFragmentManager()).observe(mFragment, integer -> {
                // Only result 1 continues, and login is requested only if the user is not already
                // logged in.
                if (integer == 1 && !CommonAccountHelper.syncIsLogin(mFragment.getContext())) {
                    CommonAccountHelper.reqLogin(mFragment.getContext());
                }
            });
        }
    }

    @Override
    protected void initView() {
        mButton = itemView.findViewById(R.id.unLogin_button);
    }
}
