/*
 * Guide view that inflates its layout into itself and exposes the binding so callers can reach its
 * views.
 */
package com.heytap.store.homemodule.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.heytap.store.home.databinding.PfHomeTwoLevelGudieLayoutBinding
import com.oplus.member.R

class TwoLevelGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: PfHomeTwoLevelGudieLayoutBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pf_home_two_level_gudie_layout,
            this, true
        )
    }

    fun setGuideText(guideText: String?, textColor: String?) {
        // Null or empty text returns early, leaving both the old text and the old color unchanged.
        if (guideText.isNullOrEmpty())
            return
        binding.guideTv.text = guideText
        if (textColor.isNullOrEmpty())
            return
        // Color.parseColor throws on strings it cannot read, such as one without '#'; the catch
        // keeps the current color.
        try {
            binding.guideTv.setTextColor(Color.parseColor(textColor))
        } catch (e: Exception) {

        }
    }


}
