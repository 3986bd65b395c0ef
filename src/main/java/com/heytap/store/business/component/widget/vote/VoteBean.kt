/*
 * Carries a whole vote's header text, background, option list, time span, counts and display
 * policy, kept intact by @Keep.
 */
package com.heytap.store.business.component.widget.vote

import androidx.annotation.Keep

@Keep
data class VoteBean(
    val title: String? = null,
    val desc: String? = null,
    val bg: String? = null,
    val data: List<VoteItemBean>? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val voteCount: Long? = null,
    /**
     * 展示策略，默认 SHOW_WHEN_VOTED
     */
    val policy: ShowPolicy? = ShowPolicy.SHOW_WHEN_VOTED
)
