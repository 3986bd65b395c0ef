package com.heytap.store.business.component.listener

/** Handed by a banner's owner to the banner's video manager along with the banner (the manager asks nothing of it yet). */
interface IOStoreBannerVideoAction
