package com.heytap.store.homemodule.data

import org.json.JSONObject

/**
 * Outcome of checking one home floor against its config rule: the floor was replaced
 * (hasChange, homeComponent is the replacement), is to be removed (isRemove), or stays as it is.
 */
class HomeDataCheckResult(
    val hasChange: Boolean,
    val isRemove: Boolean,
    val homeComponent: JSONObject,
    val failReason: String?
)

/** The floor passed its rule (or has none): kept unchanged. */
fun createNotChangeResult(homeComponent: JSONObject): HomeDataCheckResult =
    HomeDataCheckResult(false, false, homeComponent, null)
