/*
 * Holds the attribute ID array for the SensorLayout styleable.
 */
package com.example.sfxplayer;

import com.oplus.member.R;

public final class R$styleable {
    public static final int[] SensorLayout = {R.attr.scale_size, R.attr.scroll_direction};

    private R$styleable() {
    }
}
