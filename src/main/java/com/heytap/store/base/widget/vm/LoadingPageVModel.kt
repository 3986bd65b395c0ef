package com.heytap.store.base.widget.vm

/** The data variable of pf_core_loading_view_layout (the layout binds none of its fields). */
class LoadingPageVModel
