package com.heytap.store.business.component.entity

/** A post under a topic, as TopicCardItemView shows it: cover, topic, title and author. */
data class TopicCardItemEntity(
    var topicName: String? = null,
    var title: String? = null,
    var userName: String? = null,
    var coverUrl: String? = null,
    var userAvatar: String? = null
)
