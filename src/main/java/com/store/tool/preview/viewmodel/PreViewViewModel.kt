package com.store.tool.preview.viewmodel

import com.heytap.store.platform.mvvm.BaseViewModel

/** The view model of the preview tool's screens (PreViewListActivity, PreViewHomeCodeActivity); they keep their state in PreViewOperateManager. */
class PreViewViewModel : BaseViewModel()
