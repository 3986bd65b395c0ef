/*
 * Annotation, readable at runtime through reflection, holding two string arrays: header keys to be
 * replaced and their replacement keys.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public abstract @interface HeaderRewrite {
    /**
     * 将会被替换请求中的key值, ["A","B"]
     */
    String[] formHeaderKey() default {""};

    /**
     * 将会替换formHeaderKey的请求中的key值, ["C","D"]
     */
    String[] toReplacedHeaderKey() default {""};

}
