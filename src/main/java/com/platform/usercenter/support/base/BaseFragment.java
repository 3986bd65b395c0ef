/*
 * Base fragment that records its BaseActivity host and always creates a ToolbarObserver in
 * onCreate. When supportBaseToolBar is true, it builds its view from the shared toolbar layout and
 * inflates the layout from getContentLayout into that layout's container. It also keeps lifecycle
 * observers under string tags so they can be looked up later.
 */
package com.platform.usercenter.support.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import com.oplus.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.support.base.interfaces.IToolbarPage;
import com.platform.usercenter.support.base.observer.ToolbarObserver;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements IToolbarPage {

    /**
     * Set only on the toolbar path of onCreateView, and stays null otherwise.
     */
    protected View mRootView;

    protected ConstraintLayout mContentLayout;
    /**
     * Cast from getActivity in onCreate, so the host must be a BaseActivity.
     */
    protected BaseActivity mActivity;
    protected ToolbarObserver mToolbarObserver;
    private final Map<String, LifecycleObserver> observerMap = new HashMap<>();

    public void addLifecycleObserver(@Nullable String extTag, @Nullable LifecycleObserver observer) {
        // Empty tags and null observers are ignored. Reusing a tag replaces the map entry, while
        // the earlier observer stays added to the lifecycle.
        if (TextUtils.isEmpty(extTag) || (observer == null)) {
            return;
        }
        getLifecycle().addObserver(observer);
        observerMap.put(extTag, observer);
    }

    @LayoutRes
    protected int getContentLayout() {
        // 0 means no content layout, and onCreateView then leaves the container empty.
        return 0;
    }

    public String getFragmentTag() {
        return this.getClass().getSimpleName();
    }

    public @Nullable
    LifecycleObserver getLifecycleObserver(@Nullable String extTag) {
        // Returns null for an empty tag or for a tag that was never added.
        return TextUtils.isEmpty(extTag) ? null : observerMap.get(extTag);
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        McLogUtil.i(getFragmentTag(), "onCreate");
        // A host that is not a BaseActivity throws ClassCastException here.
        mActivity = (BaseActivity) getActivity();
        mToolbarObserver = new ToolbarObserver(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (supportBaseToolBar()) {
            mRootView = inflater.inflate(R.layout.usercenter_ui_activity_fragment_toolbar, container, false);
            mContentLayout = mRootView.findViewById(R.id.container);
            if (getContentLayout() != 0) {
                // Inflated straight into mContentLayout, which becomes its parent.
                inflater.inflate(getContentLayout(), mContentLayout);
            }
            mToolbarObserver.initView(mRootView);
            return mRootView;
        } else {
            // Without the toolbar, mRootView and mContentLayout stay null.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        McLogUtil.i(getFragmentTag(), "onResume");
    }

    @Override
    public boolean supportBaseToolBar() {
        return false;
    }
}
