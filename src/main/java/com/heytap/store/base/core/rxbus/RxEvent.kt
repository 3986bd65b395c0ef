/*
 * Named event whose name is the pair's first value and whose payload is the second.
 */
package com.heytap.store.base.core.rxbus

import androidx.core.util.Pair

class RxEvent(eventName: String, eventData: Any) : Pair<String, Any>(eventName, eventData)
