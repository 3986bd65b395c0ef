package com.heytap.store.homemodule.data

/** The device list answer for the home page's device module (code 834). */
class DeviceRecycleBean(var data: DeviceDetailData? = null)
