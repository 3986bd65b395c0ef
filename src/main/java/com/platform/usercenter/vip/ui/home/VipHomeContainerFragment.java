/*
 * Hosts the home screen as two child fragments stacked in one container: a native VipHomeFragment
 * and a frame fragment obtained from McFrameManager. On first creation both are added under tags.
 * After recreation, the tagged frame fragment restored by the child manager is reused instead of
 * adding new ones. hideFrameLoad moves visibility from the frame fragment to the home fragment.
 */
package com.platform.usercenter.vip.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.oplus.member.R;
import com.platform.usercenter.support.frame.McFrameManager;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/**
 * 首页容器，加载原生首页及框架页面的容器
 */
public class VipHomeContainerFragment extends Fragment {

    // 首页的fragment tag
    private static final String HOME_FRAGMENT_TAG = "HOME_FRAGMENT_TAG";
    // 框架页面的fragment tag
    private static final String FRAME_FRAGMENT_TAG = "FRAME_FRAGMENT_TAG";
    /**
     * Held softly, so once the referent is cleared, hideFrameLoad finds nothing and leaves
     * visibility unchanged.
     */
    private Reference<Fragment> mFrameLoadFragmentReference;

    private void hideFrameLoad() {
        if (mFrameLoadFragmentReference != null && mFrameLoadFragmentReference.get() != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.hide(mFrameLoadFragmentReference.get());
            Fragment vipHomeFragment = getChildFragmentManager().findFragmentByTag(HOME_FRAGMENT_TAG);
            transaction.show(vipHomeFragment == null ? VipHomeFragment.newInstance() : vipHomeFragment);
            // Committing this way avoids an exception when the host state is already saved, though
            // the change may then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    public static VipHomeContainerFragment newInstance() {
        Bundle args = new Bundle();
        VipHomeContainerFragment fragment = new VipHomeContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucvip_portal_fragment_home_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment restoredFrameFragment = getChildFragmentManager().findFragmentByTag(FRAME_FRAGMENT_TAG);
        // Returning here stops a recreated view from adding a second home and frame fragment over
        // the restored ones.
        if (restoredFrameFragment != null) {
            mFrameLoadFragmentReference = new SoftReference<>(restoredFrameFragment);
            return;
        }

        //用户中心首页由原生，H5混合方案组成
        Fragment frameFragment = McFrameManager.getFragment("native_home");
        mFrameLoadFragmentReference = new SoftReference<>(frameFragment);
        // Both fragments go into the same container, and the frame fragment is added last, so it
        // sits above the home fragment until it is hidden.
        getChildFragmentManager().beginTransaction()
                .add(R.id.ucvip_portal_fl_frame_container, VipHomeFragment.newInstance(),HOME_FRAGMENT_TAG)
                .add(R.id.ucvip_portal_fl_frame_container, frameFragment, FRAME_FRAGMENT_TAG).commitAllowingStateLoss();
    }

}
