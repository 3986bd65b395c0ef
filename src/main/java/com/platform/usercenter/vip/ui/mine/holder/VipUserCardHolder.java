/*
 * Binds the user card, a GameVipCard, and drives its sign-in button from account results the card
 * delivers. initView registers a MineVipCallback holding a soft reference to this holder. Each
 * result is posted to the main handler and applied by setMineBtn, which caches the login state and
 * sets the nameplate, the button text and the button's link from the bound SignButtonBean.
 * bindData re-applies the cached state. The holder observes the fragment's lifecycle, and
 * onDestroy clears the callback's reference so later results are dropped.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import trace.TraceReporter;

import com.oplus.member.R;
import com.platform.sdk.center.sdk.mvvm.model.data.AcAccount;
import com.platform.sdk.center.sdk.mvvm.model.data.AcCardOperationResult;
import com.platform.sdk.center.sdk.mvvm.model.net.callback.AcAccountResultCallback;
import com.platform.sdk.center.sdk.mvvm.view.ui.GameVipCard;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.mine.adapter.VipMineListAdapter;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

import retrofit2.Call;

public class VipUserCardHolder extends BaseVH<MineListVo.SignButtonBean> implements DefaultLifecycleObserver {

    private static final String TAG = "VipUserCardHolder";
    private Fragment mFragment;
    private GameVipCard mVipAccountPlate;
    private MineVipCallback mineVipCallback;
    private MineListVo.SignButtonBean mMineInfoBean;
    /**
     * Null until the first account result arrives; after that it holds the last login state so
     * bindData can re-apply it.
     */
    private Boolean mLastIsLogin;

    @Override
    public void bindData(MineListVo.SignButtonBean signButton) {
        // Binding stores the bean; the sign-in button is filled in when the card delivers an
        // account result, or again here if a result has already been delivered.
        this.mMineInfoBean = signButton;
        // This installs a fallback click listener and reports the show trace; setMineBtn replaces
        // the listener once content is available.
        initUserInfo();
        if (mLastIsLogin != null) {
            setMineBtn(mLastIsLogin);
        }
    }

    public VipUserCardHolder(Fragment fragment, View view) {
        super(fragment.getContext(), view);
        mFragment = fragment;
        mFragment.getLifecycle().addObserver(this);
    }


    private void initUserInfo() {
        // Requests login only when not logged in, but reports the click in both cases.
        mVipAccountPlate.setSignInBtnClickListener(view -> {
            if (!CommonAccountHelper.syncIsLogin(McBaseApp.getContext())) {
                CommonAccountHelper.reqLogin(McBaseApp.getContext());
            }
            TraceReporter.report(VipMinePageTrace.myClickMap("personal_center_btn", "", ""));
        });
        TraceReporter.report(VipMinePageTrace.myShowMap("personal_center", ""));
    }

    @SuppressLint("ResourceType")
    private void setMineBtn(boolean isLogin) {
        // The state is cached before the fragment check, so a result that arrives while the
        // fragment is not added is still applied on the next bind.
        mLastIsLogin = isLogin;
        if (mFragment.isDetached() || !mFragment.isAdded()) {
            McLogUtil.w(TAG, "mFragment == null");
            return;
        }

        boolean idStatus = McSpHelper.getStore(McBaseApp.getContext())
                .getBoolean("identificationStatus", true);
        // Passes the inverse of the stored identificationStatus flag, which defaults to true and
        // so passes false when nothing is stored.
        mVipAccountPlate.setVipNameplateView(!idStatus);
        boolean hasContents = (mMineInfoBean != null && mMineInfoBean.getContents() != null && mMineInfoBean.getContents()
                .size() != 0);
        if (!hasContents) {
            McLogUtil.w(TAG, "user card data is valid");
            mVipAccountPlate.hideSignInBtn();
            return;
        }

        // Only the first content entry drives the button.
        MineListVo.SignButtonBean.Contents contents = mMineInfoBean.getContents().get(0);
        // When logged in the server-provided text is shown; otherwise the localized login string
        // replaces it.
        if (isLogin) {
            mVipAccountPlate.setSignInBtnText(contents.btnText);
        } else {
            mVipAccountPlate.setSignInBtnText(McBaseApp.getContext().getResources().getString(R.string.vip_login));
        }
        // This replaces the listener set in initUserInfo, so once content is bound a click opens
        // the entry's link instead.
        mVipAccountPlate.setSignInBtnClickListener(view -> {
            VipMineListAdapter.openLinkInfo(mContext, contents.linkInfo);
            TraceReporter.report(VipMinePageTrace.signBtn("", contents.linkInfo));
        });
    }

    @Override
    protected void initView() {
        mVipAccountPlate = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_user_card);
        // The button stays hidden until an account result is applied.
        mVipAccountPlate.hideSignInBtn();
        mineVipCallback = new MineVipCallback(this);
        mVipAccountPlate.setCardDataResultCallback(mineVipCallback);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // After clear, get() returns null, so both pending posted runnables and later results
        // return without touching the card.
        if (mineVipCallback != null && mineVipCallback.mHolderReference != null) {
            mineVipCallback.mHolderReference.clear();
        }
    }

    /**
     * Static so it holds no implicit reference to the holder; the holder is reached only through
     * the soft reference.
     */
    private static class MineVipCallback implements AcAccountResultCallback {

        public Reference<VipUserCardHolder> mHolderReference;

        public MineVipCallback(VipUserCardHolder holder) {
            this.mHolderReference = new SoftReference<>(holder);
        }

        @Override
        public void onAccountResult(AcAccount userData) {
            Reference<VipUserCardHolder> userCenterFragmentReference = mHolderReference;
            if (userData == null || userCenterFragmentReference == null) {
                return;
            }
            // update the button on the main thread
            BackgroundExecutor.getMainHandler().post(() -> {
                // The holder is read only when the runnable runs, because the reference may have
                // been cleared between posting and running.
                VipUserCardHolder userCenterFragment = userCenterFragmentReference.get();
                if (userCenterFragment == null) {
                    return;
                }
                updateMineBtn(userCenterFragment, userData.isLogin);
            });
        }

        @Override
        public void onError(Call call, Throwable throwable, String result) {
            // Errors are only logged; the button keeps whatever state it last had.
            McLogUtil.e(TAG, throwable.getMessage());
        }

        @Override
        public void onOperationResult(AcCardOperationResult cardOperationResult) {
            //nothing
        }
    }

    static void updateMineBtn(VipUserCardHolder holderReference, boolean isLogin) {
        holderReference.setMineBtn(isLogin);
    }
}
