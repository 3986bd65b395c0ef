package com.platform.usercenter.support.base.interfaces;

import androidx.fragment.app.FragmentActivity;

/**
 * A page (activity or fragment) that may show the common toolbar frame.
 */
public interface IToolbarPage {

    FragmentActivity getActivity();

    String getPageTitle();

    boolean supportBaseToolBar();
}
