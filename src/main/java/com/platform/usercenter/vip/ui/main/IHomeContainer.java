package com.platform.usercenter.vip.ui.main;

import com.platform.usercenter.monitor.PageMonitorObserver;
import com.platform.usercenter.vip.ui.splash.fragment.VipFragmentChangeObserver;

/**
 * The activity that hosts the splash and main fragments: they reach its fragment switcher and
 * page monitor through it.
 */
public interface IHomeContainer {
    VipFragmentChangeObserver getFragmentChangeObserver();

    PageMonitorObserver getPageMonitorObserver();
}
