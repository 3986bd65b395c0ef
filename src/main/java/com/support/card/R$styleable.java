/*
 * Declares two attribute-id arrays for card preferences, filled once when the class initializes.
 */
package com.support.card;

import com.oplus.member.R;

public final class R$styleable {
    public static final int[] COUICardEntrancePreference;
    public static final int[] COUICardInstructionPreference;

    private R$styleable() {
    }

    static {
        COUICardEntrancePreference = new int[]{R.attr.entranceCardType, R.attr.showSummary, R.attr.tintIcon};
        // Single-entry array, so instructionCardType is read at index 0.
        COUICardInstructionPreference = new int[]{R.attr.instructionCardType};
    }
}
