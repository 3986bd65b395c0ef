/*
 * Renders a home-page card with a horizontal row of tags above a staggered grid of products.
 * onCreate inflates the binding into a MutProductViewHolder, and onBind logs an exposure event
 * before handing VipHomeMulProductDto items to the holder. On bind, the holder shows the first
 * category's products. Selecting a tag calls loadData, which observes the view model's result
 * under the fragment's view lifecycle and puts the first non-null product list into the holder's
 * current product adapter.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.platform.usercenter.datareport.events.HomePageEvent
import com.platform.usercenter.mctools.device.McDeviceTypeFactory
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.vip.data.vo.ProductVo
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.data.vo.VipHomeMulProductDto
import com.platform.usercenter.vip.databinding.UcvipPortalVipMutProductBinding
import com.platform.usercenter.vip.ui.home.holder.ProductRecommendAdapterListener.ProductRecommendAdapter
import com.platform.usercenter.vip.ui.home.itemdecoration.PadStaggeredDecoration
import com.platform.usercenter.vip.ui.home.itemdecoration.StaggeredGoodsDecoration
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel

class MutProductAdapterListener(val fragment: BaseFragment, val viewModel: VipHomeViewModel) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, MutProductAdapterListener.MutProductViewHolder> {

    companion object {
        private const val TAG = "MutProductAdapterListener"
    }

    /**
     * Results arrive asynchronously through LiveData and go to the adapter passed in by the
     * caller; each call adds a new observer tied to the fragment's view lifecycle.
     */
    private fun loadData(cardCode: String, tagTitle: String, mProductAdapter: ProductRecommendAdapter?) {
        McLogUtil.i(TAG, "MutProductViewHolder: $tagTitle")
        viewModel.getMulProductData(cardCode, tagTitle).observe(fragment.viewLifecycleOwner) {
            if (it == null) {
                McLogUtil.i(TAG, "getMulProductData, resource == null")
                return@observe
            }
            // If the data is not a list, the list is empty, or its first element is null, the
            // callback returns and the grid keeps the products it already shows.
            val data = it.data as? List<*> ?: return@observe
            val firstData = data.getOrNull(0) as VipHomeMulProductDto? ?: return@observe
            // take the products of the first category that has any
            var realData: List<ProductVo>? = null
            // For example, categories [A(contents=null), B(contents=[p1,p2])] give [p1,p2]. If no
            // category has contents, nothing is submitted.
            for (product in firstData.contents.orEmpty()) {
                if (product.contents != null) {
                    realData = product.contents
                    break
                }
            }
            if (realData != null && mProductAdapter != null) {
                mProductAdapter.submitList(realData)
            }
        }
    }

    override fun onBind(holder: MutProductViewHolder, position: Int, item: VipHomeDto.HomeDto?) {
        // Items of any other type are skipped: no event is sent and the holder is not rebound.
        if (item is VipHomeMulProductDto) {
            HomePageEvent.mulProductExp(item.cardCode)
            holder.onBind(position, item)
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): MutProductViewHolder {
        val binding = UcvipPortalVipMutProductBinding.inflate(LayoutInflater.from(context), parent, false)
        return MutProductViewHolder(binding)
    }

    inner class MutProductViewHolder(val binding: UcvipPortalVipMutProductBinding) :
        BaseQuickViewHolder<VipHomeMulProductDto>(binding) {
        private var mProductAdapter: ProductRecommendAdapter? = null
        private var mTagAdapter: ProductTagAdapter? = null

        override fun onBind(position: Int, item: VipHomeMulProductDto) {
            // An empty list hides the whole card. A null list does not hide it, because null ==
            // true is false.
            if (item.contents?.isEmpty() == true) {
                McLogUtil.i(TAG, "contents is null")
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            binding.tvCardTitle.setTitle(item.title, null)
            // The tag layout manager and adapter are created once per holder and reused; later
            // binds only submit a new list.
            if (mTagAdapter == null) {
                binding.rvTag.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                mTagAdapter = ProductTagAdapter()
                binding.rvTag.adapter = mTagAdapter
            }
            mTagAdapter?.submitList(item.contents)
            // The handler is replaced on each bind, so it uses the current item's cardCode. It
            // reads mProductAdapter when a tag is selected, so it reaches the adapter assigned
            // below.
            mTagAdapter?.onTagSelected = {
                loadData(item.cardCode, it, mProductAdapter)
                mProductAdapter?.setEventParam(item.cardCode, it)
                HomePageEvent.mulProductClick(item.cardCode, it, null, null)
            }

            // init products
            if (mProductAdapter == null) {
                // The grid has 3 columns on pad devices and 2 otherwise.
                val mulProductLayoutManager =
                    StaggeredGridLayoutManager(
                        if (McDeviceTypeFactory.isPad(context)) 3 else 2,
                        StaggeredGridLayoutManager.VERTICAL
                    )
                binding.rvProduct.layoutManager = mulProductLayoutManager
                // This decoration code runs only while mProductAdapter is still null, which is the
                // holder's first bind. Rebinding therefore does not stack decorations.
                if (McDeviceTypeFactory.isPad(context)) {
                    binding.rvProduct.addItemDecoration(PadStaggeredDecoration())
                } else {
                    binding.rvProduct.addItemDecoration(StaggeredGoodsDecoration())
                }
            }
            // A new adapter is built on every bind, seeded with the first category's products and
            // title, or an empty string when the title is null. When contents is null, get(0) is
            // skipped and the list submitted is null.
            mProductAdapter =
                ProductRecommendAdapter().apply {
                    submitList(item.contents?.get(0)?.contents)
                    setEventParam(item.cardCode, item.contents?.get(0)?.title ?: "")
                }
            binding.rvProduct.adapter = mProductAdapter
        }
    }
}
