/*
 * Vertical container with two TagListSection views, enabled above and disabled below, each backed
 * by its own list held here. Callers fill the lists with setEnabledTags and setDisabledTags.
 * Tapping a tag in one section moves it to the other list, re-sorts that list by sort, redraws
 * both sections and then reports the moved tag through the close or open listener. These lists
 * hold the current state, so the getters reflect the user's moves.
 */
package com.heytap.store.business.personal.sdk.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.heytap.store.business.personal.sdk.data.entity.PersonalizedLabel
import com.heytap.store.platform.tools.SizeUtils

/**
 * 偏好标签管理视图
 * 容器组件，负责管理"已开启"和"已关闭"两个 TagListSection 的数据流转
 */
class PreferenceTagManagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 已开启列表
    private lateinit var enabledSection: TagListSection

    // 已关闭列表
    private lateinit var disabledSection: TagListSection

    // 已开启的标签列表
    private var enabledTags: MutableList<PersonalizedLabel> = mutableListOf()

    // 已关闭的标签列表
    private var disabledTags: MutableList<PersonalizedLabel> = mutableListOf()

    /**
     * Both stay null until set; tags still move between sections without them, only no one is
     * told.
     */
    private var onTagOpenListener: ((PersonalizedLabel) -> Unit)? = null
    private var onTagCloseListener: ((PersonalizedLabel) -> Unit)? = null

    init {
        orientation = VERTICAL

        // Gives full width and wrapping height only when no layout params exist yet; a parent
        // adding this view may still replace them.
        if (layoutParams == null) {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

        initSections()
    }

    private fun initSections() {
        // 已开启列表
        enabledSection = TagListSection(context).apply {
            init(true)
            setTitle("已开启偏好")
            setSubtitle("点击 “-” 可关闭")
            setEmptyTip("暂无已开启的偏好")

            // A tap here moves the tag to the disabled list; the second callback argument is
            // ignored.
            setOnTagClickListener { tag, _ ->
                handleTagClose(tag)
            }

            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

        // 已关闭列表
        disabledSection = TagListSection(context).apply {
            init(false)
            setTitle("已关闭偏好")
            setSubtitle("点击 “+” 可开启")
            setEmptyTip("暂无已关闭的偏好")

            setOnTagClickListener { tag, _ ->
                handleTagOpen(tag)
            }

            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

            // A 12dp gap separates the disabled section from the enabled one.
            params.topMargin = SizeUtils.dp2px(12f)

            layoutParams = params
        }

        // The add order keeps enabled above disabled.
        addView(enabledSection)
        addView(disabledSection)
    }

    /**
     * 处理关闭标签的交互逻辑
     */
    private fun handleTagClose(tag: PersonalizedLabel) {
        // 从已开启移除
        enabledTags.removeAll { it.labelName == tag.labelName }

        // 添加到已关闭顶部
        disabledTags.add(0, tag)

        // 按 sort 排序
        disabledTags = disabledTags.sortedBy { it.sort }.toMutableList()

        // 刷新 UI
        updateEnabledDisplay()
        // By now every enabled entry with the tag's labelName has been removed and the tag
        // inserted at index 0 of a re-sorted, newly created disabled list. sortedBy is stable, so
        // the moved tag leads others with an equal sort: sorts [1, 3] plus a moved 3 give [1, 3
        // moved, 3]. Both sections redraw before the listener fires.
        updateDisabledDisplay()

        // 回调外层更新数据
        onTagCloseListener?.invoke(tag)
    }

    /**
     * 处理开启标签的交互逻辑
     */
    private fun handleTagOpen(tag: PersonalizedLabel) {
        // 从已关闭列表移除
        disabledTags.removeAll { it.labelName == tag.labelName }

        // 添加到已开启顶部
        enabledTags.add(0, tag)

        // 按 sort 排序
        enabledTags = enabledTags.sortedBy { it.sort }.toMutableList()

        // 刷新 UI
        updateEnabledDisplay()
        // Mirrors the close path: every disabled entry with the labelName is removed, and the
        // enabled list is rebuilt sorted with the tag first among equal sort values.
        updateDisabledDisplay()

        // 回调外层更新数据
        onTagOpenListener?.invoke(tag)
    }

    private fun updateEnabledDisplay() {
        enabledSection.setTags(enabledTags)
    }

    private fun updateDisabledDisplay() {
        disabledSection.setTags(disabledTags)
    }

    /**
     * 设置已关闭的标签列表
     */
    fun setDisabledTags(tags: List<PersonalizedLabel>) {
        // Copies the caller's list, so later moves leave it untouched; the order given is kept
        // until the first move re-sorts, and only the disabled section redraws.
        disabledTags = tags.toMutableList()
        updateDisabledDisplay()
    }

    fun setDisabledEmptyTip(emptyTip: String) {
        disabledSection.setEmptyTip(emptyTip)
    }

    fun setDisabledSubtitle(subtitle: String) {
        disabledSection.setSubtitle(subtitle)
    }

    /**
     * Returns the backing list, not a copy; a move into this list replaces it with a new list, so
     * read it again rather than holding an earlier reference.
     */
    fun getDisabledTags(): List<PersonalizedLabel> = disabledTags

    /**
     * 设置已开启的标签列表
     */
    fun setEnabledTags(tags: List<PersonalizedLabel>) {
        // Copies like setDisabledTags and redraws only the enabled section.
        enabledTags = tags.toMutableList()
        updateEnabledDisplay()
    }

    fun setEnabledEmptyTip(emptyTip: String) {
        enabledSection.setEmptyTip(emptyTip)
    }

    fun setEnabledSubtitle(subtitle: String) {
        enabledSection.setSubtitle(subtitle)
    }

    /**
     * Same as getDisabledTags: read again after user moves.
     */
    fun getEnabledTags(): List<PersonalizedLabel> = enabledTags

    fun setOnTagOpenListener(listener: (PersonalizedLabel) -> Unit) {
        onTagOpenListener = listener
    }

    fun setOnTagCloseListener(listener: (PersonalizedLabel) -> Unit) {
        onTagCloseListener = listener
    }

    fun setDisabledTitle(title: String) {
        disabledSection.setTitle(title)
    }

    fun setEnabledTitle(title: String) {
        enabledSection.setTitle(title)
    }
}
