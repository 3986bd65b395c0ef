// Stand-in for the dynamic-UI engine's attribute value (no registry serves it; an engine is not rebuilt here): one value
// of a view attribute as the page description gives it, read as text or as a whole number.
package com.heytap.nearx.dynamicui.internal.assist.data;

public class Var {
    private final Object mValue;

    public Var(Object value) {
        mValue = value;
    }

    /** The value as text; "" when there is none. */
    public String getString() {
        return mValue == null ? "" : String.valueOf(mValue);
    }

    /** The value as a whole number ("12", "12.0" and 12 give 12); 0 when it is none or no number. */
    public int getInt() {
        if (mValue instanceof Number) {
            return ((Number) mValue).intValue();
        }
        try {
            return (int) Double.parseDouble(getString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
