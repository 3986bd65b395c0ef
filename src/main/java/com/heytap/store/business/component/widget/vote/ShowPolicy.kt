package com.heytap.store.business.component.widget.vote

/** When a vote's results are shown (VoteBean.policy, read by VoteView). */
enum class ShowPolicy {
    /** Once this user has voted. */
    SHOW_WHEN_VOTED,

    /** Once the vote has ended. */
    SHOW_WHEN_END,

    /** Always. */
    SHOW_ALL_TIME
}
