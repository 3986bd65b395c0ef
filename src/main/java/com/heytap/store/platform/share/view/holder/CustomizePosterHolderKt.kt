/*
 * Defines the preference key that marks the change-name hint as shown.
 */
@file:JvmName("CustomizePosterHolderKt")

package com.heytap.store.platform.share.view.holder

const val CUSTOMIZE_POSTER_IS_POP_SHOWED = "customize_poster_is_pop_showed"
