package com.heytap.store.business.component.widget.announcement

/** Where an announcement comes from; it picks the announcement's icon. */
enum class AnnounceType {
    STORE,
    COMMUNITY
}
