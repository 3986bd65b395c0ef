package com.heytap.store.product_support.widget

import androidx.annotation.IntDef

/** The weight of a product label from the server (important, normal, service), as DiscountLabelFactory draws it. */
@IntDef(
    DiscountLabelFactory.LABEL_WIDGET_IMPORTANT,
    DiscountLabelFactory.LABEL_WIDGET_NORMAL,
    DiscountLabelFactory.LABEL_WIDGET_SERVICE
)
@Retention(AnnotationRetention.SOURCE)
annotation class LabelLevel
