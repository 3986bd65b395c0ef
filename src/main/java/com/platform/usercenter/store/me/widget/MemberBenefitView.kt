/*
 * Displays one benefit as an icon and a title, both drawn in a color that GradeUtils derives from
 * the grade code, with 0.85f as the second argument. The layout is inflated in init, so setData
 * can be called right after construction and again to rebind.
 */
package com.platform.usercenter.store.me.widget

import android.content.Context
import android.util.AttributeSet
import com.heytap.store.platform.imageloader.ImageLoader
import com.oplus.member.R
import com.platform.usercenter.store.me.bean.LanternDetailBean
import com.platform.usercenter.store.me.databinding.UcvipMemberBenefitViewBinding
import com.platform.usercenter.store.me.utils.GradeUtils

class MemberBenefitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseFrameLayout<UcvipMemberBenefitViewBinding>(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int = R.layout.ucvip_member_benefit_view


    init {
        initView()
    }

    fun setData(data: LanternDetailBean, gradeCode: Int) {
        val colorInt = GradeUtils.getMemberTextColor(gradeCode, 0.85f)
        binding.ivIcon.apply {
            // A null pic is passed to the loader as an empty string.
            ImageLoader.load(data.pic ?: "").into(this)
            setColorFilter(colorInt)
        }
        binding.tvTitle.apply {
            text = data.title
            setTextColor(colorInt)
        }
    }
}
