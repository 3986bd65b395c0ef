package com.heytap.store.homemodule.delegate;

import android.os.Bundle;

/**
 * One part of a home sub page (list, refresh and background, theme, web, login, floating ads).
 * Each part reads the page's shared {@link DelegateEnv} and reaches the other parts through the
 * {@link DelegateManagement} that registered it.
 */
public abstract class IHomeSubFragmentDelegate {
    private final DelegateEnv delegateEnv;
    private DelegateManagement delegateManagement;

    public IHomeSubFragmentDelegate(DelegateEnv delegateEnv) {
        this.delegateEnv = delegateEnv;
    }

    public DelegateEnv getDelegateEnv() {
        return delegateEnv;
    }

    public DelegateManagement getDelegateManagement() {
        return delegateManagement;
    }

    public void setDelegateManagement(DelegateManagement delegateManagement) {
        this.delegateManagement = delegateManagement;
    }

    public abstract void initArgs(Bundle args);

    public abstract void onViewCreated();

    public abstract void onDestroy();
}
