/*
 * Binds the logout row of the mine page list. A click, debounced by NoDoubleClickListener,
 * resolves the CTA provider through the router. When the provider's status is 2, a full guide is
 * shown first and sign-out runs only if the guide reports 1. Otherwise sign-out runs at once, and
 * each sign-out is traced. Sign-out requests logout, then finishes the activity when the logout
 * event arrives.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garberex.appcompat.button.COUIButton;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.oplus.member.R;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.tools.ui.NoDoubleClickListener;
import com.platform.usercenter.tools.ui.Views;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.utils.VipJumpUtils;

import trace.TraceReporter;

public class VipMineLogoutHolder extends RecyclerView.ViewHolder implements COUIRecyclerView.ICOUIDividerDecorationInterface {

    private final AppCompatActivity mContext;

    public VipMineLogoutHolder(AppCompatActivity context, View itemView) {
        super(itemView);
        mContext = context;
        COUIButton logoutVip = (COUIButton) Views.findViewById(itemView, R.id.ucvip_portal_item_vip_fragment_mine_logout);
        logoutVip.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                IPublicCtaProvider publicCtaProvider = (IPublicCtaProvider) ARouter.getInstance()
                        .build("/cta/provider").navigation();
                // If the provider cannot be resolved, the click does nothing: it neither signs out
                // nor traces.
                if (publicCtaProvider != null) {
                    if (publicCtaProvider.getCtaStatus() == 2 && mContext != null) {
                        // The guide result is observed with the activity as lifecycle owner, so
                        // the callback is tied to that activity's lifecycle.
                        publicCtaProvider.showCtaFullGuideView(mContext.getSupportFragmentManager()).observe(mContext, integer -> {
                            if (1 == integer) {
                                signOut();
                                TraceReporter.report(VipMinePageTrace.myClickMap("drop_current_account_btn", "", ""));
                            }
                        });
                    } else {
                        signOut();
                        TraceReporter.report(VipMinePageTrace.myClickMap("drop_current_account_btn", "", ""));
                    }
                }
            }
        });
        TraceReporter.report(VipMinePageTrace.myShowMap("drop_current_account", ""));

        // In a non-full package the button is hidden, and its container loses its padding and is
        // fixed at 32dp tall, so the row collapses to a short empty container.
        if (!VipJumpUtils.isFullPkg(BaseApp.mContext)) {
            ViewGroup ll_exit = (ViewGroup) Views.findViewById(itemView, R.id.ucvip_portal_item_vip_fragment_mine_logout_exit);
            ll_exit.setPadding(0, 0, 0, 0);
            ll_exit.getLayoutParams().height = DisplayUtil.dpToPx(BaseApp.mContext, 32);
            logoutVip.setVisibility(View.GONE);
        }
    }

    private void signOut() {
        // With no stored account there is nothing to log out, so no logout is requested and no
        // finish observer is registered.
        if (CommonAccountHelper.syncGetAccountEntity(BaseApp.mContext) == null) {
            return;
        }
        AccountAgent.reqLogout(BaseApp.mContext, null);
        LiveEventBus.get("usercenter_account_logout_event", Boolean.class)
                .observe(mContext, aBoolean -> {
                    // This check avoids calling finish on an activity that is already finishing or
                    // destroyed when the logout event arrives.
                    if (!mContext.isFinishing() && !mContext.isDestroyed()) {
                        mContext.finish();
                    }
                });
    }

    @Override
    public boolean drawDivider() {
        return false;
    }
}
