package com.heytap.store.business.component.view

/**
 * Navigation bubbles tapped in this run: label id to the time of the tap (ms). A bubble whose id is
 * here is not shown again; the holders also save the record for later runs.
 */
val clickedIcon: MutableMap<Int, Long> = mutableMapOf()
