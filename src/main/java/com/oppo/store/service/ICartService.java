package com.oppo.store.service;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The store's cart module, found through the router. */
public interface ICartService extends IProvider {

    /** The fragment class that shows the cart page, or null when the cart has none of its own. */
    Class<? extends Fragment> getCartFragmentClass();
}
