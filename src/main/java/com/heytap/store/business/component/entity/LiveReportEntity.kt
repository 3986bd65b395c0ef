package com.heytap.store.business.component.entity

/** What a live card's booking reports carry: where the card was booked from. */
class LiveReportEntity {
    var reserve_place: String = ""
}
