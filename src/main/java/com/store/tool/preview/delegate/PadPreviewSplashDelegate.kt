/*
 * A splash delegate that, for image ads, places a blurred, downscaled copy of the ad image behind
 * the original, which stays centred inside the image view. It observes the activity lifecycle and
 * calls show before passing image or video ads to the base display methods. On ad finish or hide,
 * it marks PreviewSplashHelper not visible before calling finishSplash. The blur runs on RxJava's
 * single scheduler, and the result is applied on the main thread.
 */
package com.store.tool.preview.delegate

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.splash.data.SplashAdData
import com.store.tool.preview.splash.PreviewSplashHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

    class PadPreviewSplashDelegate(activity: AppCompatActivity, splashHideCallBack: (() -> Unit)?) :
        PreViewSplashDelegate(activity, splashHideCallBack) {

        private val TAG = "PadSplashDelegate"

        init {
            activity.lifecycle.addObserver(this)
        }

        override fun onAdFinished(skip: Boolean) {
            PreviewSplashHelper.getInstance().setVisible(false)
            finishSplash(getActivity())
        }

        override fun onAdLinkClicked(link: String?) {
            handleDeepLink(getActivity(), link)
        }

        override fun onSplashHide() {
            PreviewSplashHelper.getInstance().setVisible(false)
            finishSplash(getActivity())
        }


        override fun onSplashImageShow(detailsBean: SplashAdData.data.DetailsBean?, url: String?) {
            show()
            showImageAd(detailsBean,url)
        }

        override fun onSplashVideoShow(detailsBean: SplashAdData.data.DetailsBean?, url: String?) {
            show()
            showVideoAd(detailsBean,url)
        }
        override fun onImageLoaded(bean: SplashAdData.data.DetailsBean?,resource: Bitmap) {
            // The placeholder emission only carries the blur work onto Schedulers.single(), while
            // the views are touched back on the main thread.
            Observable.just("")
                .map {
                    blurBitmap(resource, ContextGetterUtils.getApp(), 16, 25f)
                }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // CENTER_INSIDE shows the whole original in front, while the blurred copy set
                    // as the view background fills the rest. super.onImageLoaded runs in both
                    // callbacks, so the base handling continues whether or not blurring worked. A
                    // null from blurBitmap makes RxJava 2's map signal an error, so that case ends
                    // in the error callback.
                    if(it != null){
                        getBinding()?.splashImgView?.scaleType = ImageView.ScaleType.CENTER_INSIDE
                        getBinding()?.splashImgView?.background = BitmapDrawable(ContextGetterUtils.getApp().resources, it)
                    }
                    super.onImageLoaded(bean,resource)
                }, {
                    // 模糊失败时不设置背景，继续展示原图
                    super.onImageLoaded(bean,resource)
                })
        }

        /**
         * Shrinking by divScale before blurring cuts the work and widens the blur once the result
         * is stretched as a background. For example, a 1600x1200 image with divScale 16 becomes
         * 100x75 and is blurred at radius 25, the largest ScriptIntrinsicBlur accepts. The result
         * stays at the reduced size. Any exception, including a dimension that integer division
         * rounds down to 0, returns null.
         */
        fun blurBitmap(image: Bitmap, context: Context?, divScale: Int, blurRadius: Float): Bitmap? {
            return try {
                // 步骤1：先按 divScale 缩小原图
                val scaledImage = Bitmap.createScaledBitmap(
                    image,
                    image.width / divScale,
                    image.height / divScale,
                    false
                )

                // 步骤2：创建RenderScript并配置输入输出Allocation
                val rs = RenderScript.create(context)
                val blurredImage = Bitmap.createBitmap(
                    scaledImage.width,
                    scaledImage.height,
                    Bitmap.Config.ARGB_8888
                )
                val inputAllocation = Allocation.createFromBitmap(rs, scaledImage)
                val outputAllocation = Allocation.createFromBitmap(rs, blurredImage)

                // 步骤3：配置高斯模糊参数
                val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                blurScript.setRadius(blurRadius)
                blurScript.setInput(inputAllocation)
                blurScript.forEach(outputAllocation)

                // 步骤4：将模糊后的数据写入位图
                outputAllocation.copyTo(blurredImage)
                // 回收缩小后的位图，释放内存
                scaledImage.recycle()

                // 释放RenderScript资源
                rs.destroy()

                return blurredImage
            } catch (e: Exception) {
                // 异常时返回 null
                null
            }
        }


    private fun finishSplash(activity: Activity?) {
    }

    private fun handleDeepLink(activity: Activity?, link: String?) {
    }
}
