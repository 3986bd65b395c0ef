package com.heytap.usercenter.cta.common.trace;

/**
 * The consent dialogs, as the trace events name them (title_id).
 */
public enum TraceCtaCategory {
    CTAVIEW("cta_view"),
    ALTERCTAVIEW("alter_cta_view"),
    CTASTAYVIEW("cta_stay_view"),
    FULLGUIDEVIEW("full_guide_view"),
    REVOKEVIEW("revoke_view"),
    FULLREVOKEVIEW("full_revoke_view");

    public final String category;

    TraceCtaCategory(String category) {
        this.category = category;
    }
}
