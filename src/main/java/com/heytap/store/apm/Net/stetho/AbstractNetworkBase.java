/*
 * Empty abstract base type; it declares no members for subclasses to inherit.
 */
package com.heytap.store.apm.Net.stetho;

public abstract class AbstractNetworkBase {
}
