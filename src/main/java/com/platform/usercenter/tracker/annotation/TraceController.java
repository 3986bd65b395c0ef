package com.platform.usercenter.tracker.annotation;

import com.platform.usercenter.network.trace.ITraceController;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the response type that tells the network tracer how to log and report the calls of a
 * Retrofit service (on the interface) or of one method (on the method, which wins).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface TraceController {
    Class<? extends ITraceController> response();
}
