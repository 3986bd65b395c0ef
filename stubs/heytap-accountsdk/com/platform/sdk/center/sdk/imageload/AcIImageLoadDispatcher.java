/*
 * Stand-in for the account centre SDK's image-loading callback. The stand-in SDK shows no views, so
 * it asks the host for no images: the type only carries the host's loader.
 */
package com.platform.sdk.center.sdk.imageload;

public interface AcIImageLoadDispatcher {
}
