/*
 * Card header title plus the ordered topics that TopicCardView renders.
 */
package com.heytap.store.business.component.widget.topic

import androidx.annotation.Keep

@Keep
data class TopicInfo(val title: String?, val data: List<TopicBean>)
