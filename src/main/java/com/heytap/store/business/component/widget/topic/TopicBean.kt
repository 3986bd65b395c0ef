/*
 * One topic's display title and link; @Keep stops code shrinkers removing or renaming it.
 */
package com.heytap.store.business.component.widget.topic

import androidx.annotation.Keep

@Keep
data class TopicBean(val title: String? = "", val link: String? = "")
