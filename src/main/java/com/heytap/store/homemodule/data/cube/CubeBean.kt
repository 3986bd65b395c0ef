package com.heytap.store.homemodule.data.cube

/** A picture cube: its rows, top to bottom. */
data class CubeBean(var rows: ArrayList<CubeRow>)
