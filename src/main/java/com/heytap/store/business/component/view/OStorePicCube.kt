/*
 * Shows a picture cube: a header, a background image and a vertical RecyclerView of rows built
 * from the data's details. init reads optional title text sizes from XML attributes and wires the
 * layout manager and adapter once. bindData stores the click callback, applies the top margin and
 * calls setContent. setContent updates the header and the background, then waits for the view's
 * actual width before building rows with CubeDataTransform and handing them to the adapter. Header
 * and cell clicks both go through mClickAction as (index, subIndex, type), and the bind listener
 * is told about the content view and each shown cell, always with type 4.
 */
package com.heytap.store.business.component.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.business.component.adapter.OStoreCubeImageAdapter
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetCubeLayoutBinding
import com.heytap.store.business.component.entity.CubeDataTransform
import com.heytap.store.business.component.entity.PicCubeEntity
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.getActualWidth
import com.heytap.store.platform.imageloader.ImageLoader

class OStorePicCube @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), IOStoreView<PfHeytapBusinessWidgetCubeLayoutBinding> {

    private val mBinding = PfHeytapBusinessWidgetCubeLayoutBinding.inflate(LayoutInflater.from(context), this)
    internal val cubeImageAdapter: OStoreCubeImageAdapter
    private val cubeLayoutManger: CrashCatchLinearLayoutManager

    override fun getViewBinding(): PfHeytapBusinessWidgetCubeLayoutBinding {
        return mBinding
    }

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            com.platform.usercenter.oplus.member.R.styleable.OStorePicCube
        )
        // When the attribute is absent, the dimension from resources is used, so a size is always
        // applied.
        val titleSize = array?.getDimension(
            com.platform.usercenter.oplus.member.R.styleable.OStorePicCube_title_text_size,
            getContext().resources.getDimension(com.oplus.member.R.dimen.pf_heytap_business_widget_title_text_size)
        )
        val forMoreSize = array?.getDimension(
            com.platform.usercenter.oplus.member.R.styleable.OStorePicCube_title_text_more_size,
            getContext().resources.getDimension(com.oplus.member.R.dimen.pf_heytap_business_widget_title_text_more_size)
        )
        // Recycled only after both dimensions have been read.
        array?.recycle()
        titleSize?.let {
            mBinding?.cubeHeader?.getViewBinding()?.idLeftTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                it
            )
        }
        forMoreSize?.let {
            mBinding?.cubeHeader?.getViewBinding()?.tvMoreTitle2?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                it
            )
        }
        // Vertical, with up to 20 items prefetched when the list is nested in another scrolling
        // view.
        cubeLayoutManger = CrashCatchLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).apply {
            isAutoMeasureEnabled = true
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 20
        }
        cubeImageAdapter = OStoreCubeImageAdapter(context)
        mBinding?.idCubeContentView?.apply {
            layoutManager = cubeLayoutManger
            adapter = cubeImageAdapter
        }
    }

    private fun setContent(data: PicCubeEntity?, listener: IOStoreCompentBindListener? = null) {
        data?.headerInfo?.let {
            mBinding?.cubeHeader?.resetHeaderMargin()
            mBinding?.cubeHeader?.updateHeaderInfo(it)
            // The header's single value becomes the index, with -1 for subIndex and type so it can
            // be told apart from cell clicks.
            mBinding?.cubeHeader?.mClickAction = {
                mClickAction?.invoke(it, -1, -1)
            }
        }
        setOutSideData(data = data)

        // Reports the list itself with index 0, before any rows exist.
        mBinding?.idCubeContentView?.let { listener?.onBindView(it, 4, 0, 0) }
        // Rows depend on the measured width, so data and listeners are set only inside this
        // callback.
        getActualWidth(this) {
            val cubeBeans = CubeDataTransform.createCubData(data?.details, context, it)
            cubeImageAdapter.setShowListener { view, _, i -> listener?.onBindView(view, 4, i, 0) }
            // A null result from createCubData gives an empty list, so old rows are cleared.
            cubeImageAdapter.setData(cubeBeans?.rows ?: ArrayList()) { index, subIndex, type -> mClickAction?.invoke(index, subIndex, type) }
        }
    }

    private fun setOutSideData(data: PicCubeEntity?) {
        // A missing background becomes an empty url, and the clear below still drops the previous
        // image.
        val url = data?.backgroundPic ?: ""
        mBinding?.cubeBg?.let {
            // Cancels any earlier request on this view, so a slow old image cannot replace the new
            // one.
            Glide.with(context).clear(it)
            ImageLoader.load(url, it)
        }
    }

    /**
     * Read at click time, so replacing it in bindData also changes where clicks from existing
     * header and adapter callbacks go.
     */
    internal var mClickAction: ((Int, Int, Int) -> Unit)? = null
    fun bindData(data: PicCubeEntity?, clickAction: (Int, Int, Int) -> Unit, listener: IOStoreCompentBindListener? = null) {
        mClickAction = clickAction
        data?.let {
            // Only applied for non-null data. Null data keeps the old margin, and the margin is
            // ignored unless the layout params are MarginLayoutParams.
            val marginTop =
                if (it.isNeedTopMargin) {
                    context.resources.getDimension(com.oplus.member.R.dimen.pf_heytap_business_widget_top_margin).toInt()
                } else 0
            (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = marginTop
        }
        // Still runs for null data: the header is left as it was, the background is cleared and
        // rows are built from null details.
        setContent(data, listener)
    }


    /**
     * 主题色改变
     */
    fun onTextColorChanged(colorStr: String?) {
        // Any exception from recoloring is reported instead of being thrown to the caller.
        try {
            mBinding?.cubeHeader?.setTitleColor(colorStr)
            mBinding?.cubeHeader?.setMoreColor(colorStr)
        } catch (e: Exception) {
            e.reportExceptionEvent()
        }

    }
}
