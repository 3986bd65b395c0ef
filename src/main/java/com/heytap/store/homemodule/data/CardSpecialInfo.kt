package com.heytap.store.homemodule.data

/** Part of a home module the server sends; this app reads none of its fields. */
class CardSpecialInfo
