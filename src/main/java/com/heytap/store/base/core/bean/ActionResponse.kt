package com.heytap.store.base.core.bean

/** A type IAppService names; no caller in the tree reads a member of it. */
class ActionResponse
