package com.heytap.store.business.component.entity

/** A satisfaction-survey advert of a scene, as the advert service sends it. */
class OStoreNpsNetData(
    val details: List<Detail> = emptyList()
) {
    /** One survey: where the entry shows (displayLocation: 1 at once, else the screen to scroll to), its title and link. */
    class Detail(
        val id: String? = null,
        val title: String? = null,
        val questionnaireUrl: String? = null,
        val displayLocation: Int = 0
    )
}
