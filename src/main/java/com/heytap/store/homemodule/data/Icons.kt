package com.heytap.store.homemodule.data

/** The icons config (the login texts of the pages) is the store's Icons message. */
typealias Icons = com.heytap.store.payment.data.Icons
