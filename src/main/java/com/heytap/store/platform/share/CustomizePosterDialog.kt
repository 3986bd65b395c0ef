/*
 * A PosterShareDialog variant that shows customisable posters as swipeable cards in a ViewPager2.
 * setPosterContent builds the adapter, loads the list, fetches the nickname and hides the loading
 * view. setAdapter is rerun whenever the screen changes or the adapter asks for a name change, and
 * each time the previous page position is put back. On click, the visible card's poster layout is
 * drawn into a bitmap and handed to updatePoster before the base click handling runs. updateQrCode
 * writes one QR string into every poster item.
 */
package com.heytap.store.platform.share

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.heytap.network.RetrofitManager
import com.heytap.store.platform.share.api.ShareNetApi
import com.heytap.store.platform.share.bean.CustomizePoster
import com.heytap.store.platform.share.utils.setCustomizePosterSize
import com.heytap.store.platform.share.view.CardAdapter
import com.heytap.store.platform.share.view.ScaleAlphaPageTransformer
import com.heytap.store.platform.share.view.holder.CustomizePosterHolder
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.request
import com.oplus.member.R

class CustomizePosterDialog(context: Context) : PosterShareDialog(context) {

    // viewpager
    private var viewpager2: ViewPager2? = null

    /**
     * Replaced by a fresh instance on every setAdapter call, so references to an older adapter go
     * stale.
     */
    var mCardAdapter: CardAdapter? = null
    /**
     * Reassigned in setAdapter to the newest adapter's setter, so a nickname fetched later reaches
     * the adapter currently on screen.
     */
    var setCurrentName: ((String?) -> Unit)? = null
    var seChangeName: ((String) -> Unit)? = null
    var qrBase64: String? = null

    /**
     * 保存海报截屏bitmap
     */

    private fun createPosterBitmap(view: View?): Bitmap? {
        view?.let {
            val nickName = it.findViewById<TextView>(R.id.tv_nick_name)
            nickName?.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            // The bitmap takes the view's laid-out size, and RGB_565 drops transparency.
            val bitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.RGB_565)
            it.draw(Canvas(bitmap))
            return bitmap
        }
        return null
    }

    // 获取昵称
    private fun getNikeNma() {
        RetrofitManager.getApiService(ShareNetApi::class.java)
            .getNikcName()
            .request(
                onFail = {
                    LogUtils.e(it.toString());
                },
                onSuccess = {
                    if(it.code == 200) {
                        // A name is forwarded only for code 200 with non-empty data; failures are
                        // only logged.
                        if(!it.data.isNullOrEmpty()) {
                            setCurrentName?.invoke(it.data);
                        }
                    }
                }
            )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setAdapter() {
        mCardAdapter = CardAdapter()
        setCurrentName = mCardAdapter?.setCurrentName;
        viewpager2?.adapter = mCardAdapter;
        val transformer = ScaleAlphaPageTransformer()
        transformer.setType(true, true)
        viewpager2?.offscreenPageLimit = 3
        viewpager2?.setPageTransformer(transformer)
        viewpager2?.setCurrentItem(0)
        // A name-change request rebuilds the adapter with the data it supplies and restores the
        // page without animation.
        mCardAdapter?.seChangeNameToProduct = { callback->
        val currentItem = viewpager2?.currentItem?:0
            setAdapter()
            mCardAdapter?.setData(callback)
            viewpager2?.setCurrentItem(currentItem,false)
        }
        // ViewPager2 holds its pages in a RecyclerView as its first child, and touch handling
        // below goes straight to that list.
        val childZero = viewpager2?.getChildAt(0)
        val recyclerView: RecyclerView? = childZero as? RecyclerView
        // 将海报区域和viewpager的触摸事件交给内部的RecyclerView处理
        viewpager2?.let { viewpager ->
            recyclerView?.let { recyclerView ->
                recyclerView.itemAnimator = null
                //禁止过度滑动
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                // 海报
                mPosterView?.let {
                    // Touches on the poster area are replayed on the pager, so swiping over the
                    // poster still turns pages.
                    it.setOnTouchListener { _: View?, event: MotionEvent? ->
                        viewpager2!!.dispatchTouchEvent(event)
                    }
                }
                // The pager hands its touch events directly to the inner RecyclerView, which does
                // the scrolling.
                viewpager.setOnTouchListener { _: View?, event: MotionEvent? ->
                    viewpager2?.performClick()
                    recyclerView.onTouchEvent(event)
                }
            }
        }
        setCustomizePosterSize(context, mPosterView, viewpager2)
    }

    override fun initPosterView() {
        // mPosterView is the inherited poster root, filled here by inflating the stub.
        val posterStub = findViewById<ViewStub>(R.id.customize_product_stub)
        mPosterView = posterStub?.inflate()
        viewpager2 = mPosterView?.findViewById(R.id.viewpager2)
    }

    override fun onClick(view: View) {
        // 海报区域布局
        val childZero = viewpager2?.getChildAt(0) as RecyclerView;
        val mLayoutManager= childZero.layoutManager as LinearLayoutManager;
        // The first visible adapter position is taken as the current card whose poster gets
        // captured.
        var firstItemPostion =mLayoutManager.findFirstVisibleItemPosition();
        var targetVIew = childZero.findViewHolderForAdapterPosition(firstItemPostion)
        if (targetVIew is CustomizePosterHolder) {
            val mItemView = targetVIew.itemView;
            mItemView?.let {
                val view = mItemView.findViewById<ConstraintLayout>(R.id.customize_test);
                view?.let {
                    val currpostBitmap = createPosterBitmap(view)
                    currpostBitmap?.let {
                        updatePoster(currpostBitmap)
                    }
                }
            }
        }
        // The base handling runs only after updatePoster has received the freshly captured bitmap.
        super.onClick(view)
    }

    override fun onScreenChanged() {
        super.onScreenChanged()
        val currentItem = viewpager2?.currentItem?:0
        // The data is copied before setAdapter because that call swaps in a new, empty adapter.
        val data = ArrayList<CustomizePoster>();
        data.addAll(mCardAdapter?.data?: arrayListOf());
        setAdapter()
        mCardAdapter?.setData(data)
        viewpager2?.setCurrentItem(currentItem,false)
    }

    /**
     * Identifies this dialog as poster type 3 to the base class.
     */
    override fun getPosterDialogType()= 3

    fun setPosterContent(list: List<CustomizePoster>) {
        setAdapter()
        mCardAdapter?.setData(list)
        // 获取昵称
        getNikeNma()
        // 隐藏loading
        hideLoadingView()
    }

    // 更新二维码
    fun updateQrCode(qrBase64: String?) {
        this.qrBase64 = qrBase64
        // The value is stored even when null, but only a non-null string is pushed into the items.
        qrBase64?:return
        val poster = mCardAdapter?.data?:return
        var isChanged = false
        poster.forEach {
            // With three posters, two of which already hold this string, only the third is
            // rewritten, and a single notify then refreshes every card.
            if(qrBase64!=it.qr) {
                it.qr = qrBase64;
                isChanged = true
            }
        };
        if(isChanged) {
            mCardAdapter?.notifyDataSetChanged()
        }
    }
}
