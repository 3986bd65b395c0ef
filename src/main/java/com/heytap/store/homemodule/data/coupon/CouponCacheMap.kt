package com.heytap.store.homemodule.data.coupon

/** The coupon lists already fetched, by list id (a plain map, kept per view model). */
class CouponCacheMap<T> : HashMap<String, T>()
