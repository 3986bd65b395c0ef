package com.heytap.store.product.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The product module's service (found through HTAliasRouter): the search id of the user's last
 * search, sent with store requests and pages. (Java: Kotlin callers read both getSearchId() and
 * searchId.)
 */
public interface IProductService extends IProvider {
    String getSearchId();
}
