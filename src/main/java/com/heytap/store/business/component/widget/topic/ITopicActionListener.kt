/*
 * Receives taps on a single topic with its position, or on the header.
 */
package com.heytap.store.business.component.widget.topic

interface ITopicActionListener {
    fun click(bean: TopicBean, index: Int)
    fun moreClick()
}
