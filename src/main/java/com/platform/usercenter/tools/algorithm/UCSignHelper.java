/*
 * Reflects over an object's class chain, collecting each readable non-null field value into a
 * name-sorted map, then joins the entries as name=value with '&'; the two public entry points
 * differ only in how fields are excluded, by annotation or by a name list.
 */
package com.platform.usercenter.tools.algorithm;

import com.platform.usercenter.basic.annotation.NoSign;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the text a request is signed over: its non-null instance fields as name=value pairs,
 * sorted by name and joined with '&'.
 */
public class UCSignHelper {

    private UCSignHelper() {
    }

    /**
     * Leaves out the fields marked @NoSign.
     */
    public static String signWithAnnotation(Object object) {
        return build(object, Collections.emptyList(), true);
    }

    /**
     * Leaves out the fields named in excludeParamList.
     */
    public static String signStrOrderByString(Object object, List<String> excludeParamList) {
        return build(object, excludeParamList == null ? Collections.emptyList() : excludeParamList, false);
    }

    private static String build(Object object, List<String> exclude, boolean useAnnotation) {
        // A null object signs over the empty string rather than throwing.
        if (object == null) {
            return "";
        }
        // TreeMap sorts names in case-sensitive natural order: fields b, A, a come out as A, a, b.
        Map<String, String> values = new TreeMap<>();
        // Walks from the runtime class up to, but not including, Object, so inherited fields are
        // signed too.
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Subclasses are read first, so a subclass field hides a superclass field of the
                // same name.
                if (Modifier.isStatic(modifiers) || field.isSynthetic() || values.containsKey(field.getName())
                        || exclude.contains(field.getName())
                        || (useAnnotation && field.isAnnotationPresent(NoSign.class))) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(object);
                    // Null values are left out entirely, e.g. {a=1, b=null, c=x} gives a=1&c=x;
                    // values are written unescaped.
                    if (value != null) {
                        values.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException ignored) {
                    // an unreadable field is left out
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
