package com.heytap.store.homemodule.listener.impl

/** The parallax banner's video action is the component banner's (pager positions, auto-scroll pause/resume). */
typealias HomeParallaxBannerAction = com.heytap.store.business.component.adapter.OStoreBannerViewpagerAction
