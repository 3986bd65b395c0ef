package com.heytap.store.base.core.util.exposure

/** Decides whether a measured value (e.g. a scroll distance) is enough to report exposures again. */
interface IExposureCondition<T> {
    fun accept(value: T): Boolean
}
