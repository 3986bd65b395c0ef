package com.heytap.store.platform.location.config

import com.heytap.store.platform.location.base.config.BaseLocationConfig

/** The store's location settings. */
class LocationConfig : BaseLocationConfig()
