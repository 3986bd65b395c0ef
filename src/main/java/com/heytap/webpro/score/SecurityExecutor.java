package com.heytap.webpro.score;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The security score a page's domain needs to call the annotated executor, and the permission
 * type whose score is compared.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SecurityExecutor {
    int score();

    int permissionType() default 0;
}
