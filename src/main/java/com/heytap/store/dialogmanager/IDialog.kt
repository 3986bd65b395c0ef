/*
 * Contract that each business dialog implements. It reports its page, parent type, child type and
 * check period, decides through checkCanShow whether it may appear, and shows itself. Its priority
 * defaults to the configured or built-in value for its childType, and compareTo orders dialogs by
 * that number.
 */
package com.heytap.store.dialogmanager

import com.heytap.store.dialogmanager.constant.DialogCheckPeriodType
import com.heytap.store.dialogmanager.constant.DialogPageType
import com.heytap.store.dialogmanager.constant.DialogParentType
import com.heytap.store.dialogmanager.viewmodel.DialogControlViewModel

/**
 * 统一弹窗需要实现的接口，业务方负责具体实现和弹窗管理类的绑定
 * 建议弹窗类有错误重试机制
 */
interface IDialog<T> : Comparable<IDialog<T>> {

    fun parentType(): DialogParentType
    fun childType(): String

    /**
     * 所属页面
     */
    fun page(): DialogPageType

    /**
     * 检查频次周期
     */
    fun periodType(): DialogCheckPeriodType

    /**
     * 弹窗优先级
     */
    fun priority(): Int = DialogControlViewModel.getChildTypePriority(childType())

    /**
     * 弹窗是否符合弹出条件
     */
    fun checkCanShow(): Boolean

    /**
     * 弹窗弹出
     */
    fun show()

    /**
     * 如果需要，请重写此方法
     * 交给业务方自己实现频次超过配置限额的处理逻辑
     */
    fun onCheckCountInvalid() {
    }

    /**
     * 如果需要，请重写此方法来设置初始化数据
     */
    fun setData(data: T) {
    }

    /**
     * 重写此方法比较优先级的大小
     */
    override fun compareTo(other: IDialog<T>): Int {
        // A smaller value sorts first: with no config, "splashAd" (0) comes before "upgrade" (1).
        return this.priority().compareTo(other.priority())
    }

}
