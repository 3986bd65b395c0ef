package com.platform.usercenter.tech.support.visit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * 1、用于页面标识
 */
@Target({ElementType.TYPE}) // 可用在类，接口，枚举，注解上
@Retention(RetentionPolicy.RUNTIME) // 运行时获取
public @interface VisitPage {
    /**
     * 页面 pid
     */
    String pid() default "";

    /**
     * 页面类型，用于衍生字段
     */
    String pageType() default "default";

    /**
     * 描述
     */
    String desc() default "";

    /**
     * 是否忽略采集
     */
    boolean ignore() default false;
}
