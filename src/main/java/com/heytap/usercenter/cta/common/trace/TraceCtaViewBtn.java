package com.heytap.usercenter.cta.common.trace;

/**
 * The buttons of the consent dialogs, as the trace events name them (btn_id).
 */
public enum TraceCtaViewBtn {
    AGREEANDUSE("agree_and_use"),
    DISAGREE("disagree"),
    USEFULLFUNCTION("use_full_function"),
    USEBASEFUNCTION("use_base_function"),
    DISAGREEANDEXIT("disagree_and_exit"),
    REVKEANDEXIT("revoke_and_exit"),
    DONOTREVOKE("do_not_revoke");

    public final String type;

    TraceCtaViewBtn(String type) {
        this.type = type;
    }
}
