package com.heytap.store.business.component.entity

/** A cube floor laid out: its rows, top to bottom. */
data class CubeBean(val rows: ArrayList<CubeRow>)
