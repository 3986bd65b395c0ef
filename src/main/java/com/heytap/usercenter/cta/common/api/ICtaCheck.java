package com.heytap.usercenter.cta.common.api;

/**
 * Marks an activity that runs the CTA (consent) check itself, before its own content.
 */
public interface ICtaCheck {
}
