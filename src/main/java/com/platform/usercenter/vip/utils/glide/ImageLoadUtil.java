package com.platform.usercenter.vip.utils.glide;

import com.platform.sdk.center.sdk.imageload.AcIImageLoadDispatcher;

/**
 * The image loader handed to the account centre SDK at start. That SDK shows no views of its own in
 * this build, so it asks for no images.
 */
public class ImageLoadUtil implements AcIImageLoadDispatcher {
}
