/*
 * Announcement settings; interval defaults to 3000, with no unit set here.
 */
package com.heytap.store.business.component.widget.announcement

data class AnnounceConfig(val interval: Int = 3000)
