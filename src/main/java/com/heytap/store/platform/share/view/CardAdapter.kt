/*
 * Adapts a list of CustomizePoster items for a RecyclerView and keeps one name in sync across all
 * of them. Each holder gets seChangeName, and setCurrentName is available to outside callers; both
 * lead to updateDate, which writes the name into every poster and, if any poster changed, passes
 * the whole list to seChangeNameToProduct. setData replaces the items only when the new data is
 * non-empty.
 */
package com.heytap.store.platform.share.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.platform.share.bean.CustomizePoster
import com.heytap.store.platform.share.utils.setCustomizePosterItemPadding
import com.heytap.store.platform.share.view.holder.CustomizePosterHolder
import com.oplus.member.R

/**
 * 自定义海报列表的 CardAdapter
 */
class CardAdapter : RecyclerView.Adapter<CustomizePosterHolder>() {

  private val mList = ArrayList<CustomizePoster>()

  private var setPosterImg: ((ByteArray?, String?) -> Unit)? = null

  private var saveBitmapToFile: ((String) -> Boolean)? = null

  var seChangeNameToProduct: ((ArrayList<CustomizePoster>) -> Unit)? = null

  var setCurrentName: ((String?) -> Unit)? = null

  private var seChangeName: ((String?) -> Unit)? = null

  init {
    // Ignores null or empty names, whereas names coming from holders through seChangeName are
    // applied even when null.
    setCurrentName = {
      if (!it.isNullOrEmpty()) {
        updateDate(it)
      }
    }
    seChangeName = {
      updateDate(it)
    }
  }

  override fun onBindViewHolder(holder: CustomizePosterHolder, position: Int) {
    holder.bind(mList[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomizePosterHolder {

    val inflate = LayoutInflater.from(parent.context)
        .inflate(R.layout.pf_core_share_customize_poster_layout_item, parent, false)

    // Padding is set once per inflated item view, not on each bind.
    setCustomizePosterItemPadding(parent.context, inflate)

    val customizePosterHolder = CustomizePosterHolder(inflate)

    customizePosterHolder.seChangeName = seChangeName

    return customizePosterHolder
  }

  /**
   * Example: names ["A","A"] with input "B" become ["B","B"] and the callback fires once. Input
   * "A" changes nothing and fires no callback.
   */
  private fun updateDate(it: String?) {
    var isChangeName = false
    mList.forEach { c ->
      if (it != c.name) {
        c.name = it
        isChangeName = true
      }
    }
    if (isChangeName) {
      seChangeNameToProduct?.invoke(mList)
    }
  }

  override fun getItemCount(): Int {
    return mList.size
  }

  fun setPosterImg(byteArray: ByteArray?, middlePicUrl: String?) {
    setPosterImg?.invoke(byteArray, middlePicUrl)
  }

  /**
   *
   * true 保存图片至本地成功
   * false 保存图片至本地失败
   *
   */
  fun saveBitmapToFile(fileName :String):Boolean{
    // Returns false when no saver function is set.
    return saveBitmapToFile?.invoke(fileName) ?: false
  }

  /**
   * 设置数据源
   */
  fun setData(data: List<CustomizePoster>) {
    // Empty input keeps the current items and triggers no refresh.
    if (data.isNotEmpty()) {
      mList.clear()
      mList.addAll(data)
      notifyDataSetChanged()
    }
  }
  /**
   * Returns the backing list itself, so it reflects later setData calls.
   */
  val data :List<CustomizePoster>
    get() = mList
}
