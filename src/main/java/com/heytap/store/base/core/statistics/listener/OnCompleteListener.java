package com.heytap.store.base.core.statistics.listener;

/** Told the analytics id once a channel has it. */
public interface OnCompleteListener {

    void onComplete(String id);
}
