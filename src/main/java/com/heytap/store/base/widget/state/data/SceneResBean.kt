package com.heytap.store.base.widget.state.data

/**
 * Error-state texts and images of one scene, from the configuration JSON (scene name -> bean).
 */
data class SceneResBean(
    var sys: SceneStateRes? = null,
    var net: SceneStateRes? = null
)

data class SceneStateRes(
    var image: String? = null,
    var title: String? = null,
    var btnTitle: String? = null,
    /** Set when the image has been downloaded to netErrorImgPath. */
    var isCanUseImgPath: Boolean = false,
    var netErrorImgPath: String? = null
)
