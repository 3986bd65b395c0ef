package com.heytap.store.homemodule

/**
 * The H5 page of a web tab in the store home (the form WebDelegate creates).
 */
class HomeWebFragment2 : HomeWebFragment()
