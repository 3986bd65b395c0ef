package com.heytap.store.base.core.bean

/** The device bind info IAppService.getDeviceBindInfo fills; no caller in the tree reads a member of it. */
interface IBindInfo
