/*
 * Wraps a titled tag list that shows an empty-state tip instead of the list when there are no
 * tags. init(Boolean) must be called before any tag data is used, because it creates the adapter.
 * Until then setTags only toggles visibility, getTags returns an empty list, and addTag and
 * removeTag have nothing to work on. Every tag change, including addTag and removeTag, goes
 * through setTags, which updates the adapter and the empty-tip visibility together.
 */
package com.heytap.store.business.personal.sdk.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.business.personal.sdk.data.entity.PersonalizedLabel
import com.oplus.member.R

/**
 * 标签列表区段容器
 */
class TagListSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 列表适配器
    private var tagAdapter: TagListAdapter? = null

    // UI 控件
    private var titleTextView: TextView? = null
    private var subtitleTextView: TextView? = null
    private var emptyTipTextView: TextView? = null
    private var tagRecyclerView: RecyclerView? = null
    // 点击事件监听
    private var onTagClickListener: ((PersonalizedLabel, Int) -> Unit)? = null
    // 区段是否可用（不可用时标签显示为选中状态）
    private var isEnabledSection: Boolean = false

    /**
     * The layout is inflated with attachToRoot set to true, so the lookups in initBasicViews find
     * its views as children of this frame.
     */
    init {
        // 加载布局
        LayoutInflater.from(context).inflate(
            R.layout.pf_personal_sdk_tag_list_section,
            this,
            true
        )
        // 初始化基础控件
        initBasicViews()
    }

    private fun initBasicViews() {
        titleTextView = findViewById(R.id.tag_section_title)
        subtitleTextView = findViewById(R.id.tag_section_subtitle)
        emptyTipTextView = findViewById(R.id.tag_section_empty_tip)
        tagRecyclerView = findViewById(R.id.tag_section_recyclerview)
    }

    /**
     * Each call builds a new adapter with the current isEnabledSection value, so calling init
     * again drops the tags already shown.
     */
    private fun initRecyclerView() {
        // The lambda reads onTagClickListener at click time, so the listener can be set before or
        // after init.
        tagAdapter = TagListAdapter(isEnabledSection) { tag, position ->
            onTagClickListener?.invoke(tag, position)
        }

        tagRecyclerView?.apply {
            // Tags are laid out two per row.
            layoutManager = GridLayoutManager(context, 2)
            adapter = tagAdapter
        }
    }

    /**
     * 设置区段标题
     * @param title 标题文本
     */
    fun setTitle(title: String) {
        titleTextView?.text = title
    }

    /**
     * 设置副标题
     * @param subtitle 副标题文本
     */
    fun setSubtitle(subtitle: String) {
        subtitleTextView?.text = subtitle
    }

    /**
     * 设置空数据提示文本
     * @param emptyTip 空数据提示文本
     */
    fun setEmptyTip(emptyTip: String) {
        emptyTipTextView?.text = emptyTip
    }

    /**
     * 设置标签点击事件监听器
     * @param listener 点击事件监听器
     */
    fun setOnTagClickListener(listener: (PersonalizedLabel, Int) -> Unit) {
        onTagClickListener = listener
    }

    /**
     * 设置标签列表数据
     * @param tags 标签列表数据
     */
    fun setTags(tags: List<PersonalizedLabel>) {
        tagAdapter?.setList(tags)
        updateDisplayState(tags)
    }

    /**
     * 获取标签列表数据
     * @return 标签列表数据
     */
    fun getTags(): List<PersonalizedLabel> {
        // Before init there is no adapter, so this returns an empty list.
        return tagAdapter?.data ?: emptyList()
    }

    /**
     * 添加标签
     * @param tag 标签
     */
    fun addTag(tag: PersonalizedLabel) {
        // The list is copied so the adapter's own list is never changed in place. With three tags,
        // setTags receives a new list of four.
        val currentTags = tagAdapter?.data?.toMutableList() ?: mutableListOf()
        currentTags.add(tag)
        setTags(currentTags)
    }

    /**
     * 移除标签
     * @param position 标签位置
     */
    fun removeTag(position: Int) {
        val currentTags = tagAdapter?.data?.toMutableList() ?: mutableListOf()
        // A position outside the list, such as 5 when there are 3 tags, is ignored and leaves the
        // list unchanged.
        if (position in currentTags.indices) {
            currentTags.removeAt(position)
            setTags(currentTags)
        }
    }

    /**
     * 设置区段是否可用并初始化列表
     * @param isEnabledSection 区段是否可用
     */
    fun init(isEnabledSection: Boolean) {
        this.isEnabledSection = isEnabledSection
        // init does not call updateDisplayState, so visibility stays at the layout defaults until
        // setTags runs.
        initRecyclerView()
    }

    /**
     * 更新显示状态（空提示和列表的显示/隐藏）
     */
    private fun updateDisplayState(list: List<PersonalizedLabel>) {
        // For an empty list only the tip is visible, and the RecyclerView is GONE so it takes up
        // no space.
        if (list.isEmpty()) {
            emptyTipTextView?.visibility = View.VISIBLE
            tagRecyclerView?.visibility = View.GONE
        } else {
            emptyTipTextView?.visibility = View.GONE
            tagRecyclerView?.visibility = View.VISIBLE
        }
    }
}
