package com.heytap.store.homemodule.adapter.delegate

/** A home holder whose data is fetched again when the page refreshes (ViewHolderRefreshDelegate). */
interface IHomeViewRefresh {

    fun refreshData()
}
