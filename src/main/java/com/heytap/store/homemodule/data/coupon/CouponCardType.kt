package com.heytap.store.homemodule.data.coupon

/**
 * The coupon card views (the adapter's view types): full (one coupon), half (two) or multi (more),
 * red or golden, each with its out-of-date (disabled) form; the black-card style has two of its own.
 */
enum class CouponCardType(val value: Int) {
    FULL_RED(1),
    FULL_RED_OUT_OF_DATE(2),
    FULL_GOLDEN(3),
    FULL_GOLDEN_OUT_OF_DATE(4),
    HALF_RED(5),
    HALF_RED_OUT_OF_DATE(6),
    HALF_GOLDEN(7),
    HALF_GOLDEN_OUT_OF_DATE(8),
    MULTI_RED(9),
    MULTI_RED_OUT_OF_DATE(10),
    MULTI_GOLDEN(11),
    MULTI_GOLDEN_OUT_OF_DATE(12),
    FULL_COUPON_ONE_DATA(13),
    HALF_COUPON_OUT_OF_DATE(14)
}
