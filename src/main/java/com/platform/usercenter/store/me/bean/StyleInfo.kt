package com.platform.usercenter.store.me.bean

//区域样式
data class StyleInfo(
    var backgroundColor: String = "",
    var backgroundPic: String = "",
    //每行显示几个
    var fieldNumPerLine: Int = 0,
    //显示的行数
    var fieldShowLine: Int = 0,
    var fieldMaxNum: Int = 0,
    var lanternStyle: Int = 0,
    var picSize: Int = 0
)
