/*
 * Walks the class chain to read a field value, wrapping each result so calls can be chained. A
 * null object, a missing field or a blocked read all give a wrapper around null.
 */
package com.platform.usercenter.mctools.reflect;

import java.lang.reflect.Field;

/**
 * Reads a field by name, private ones too: Reflect.on(obj).field("name").get().
 */
public class Reflect {

    private final Object object;

    private Reflect(Object object) {
        this.object = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object);
    }

    public Reflect field(String name) {
        // A null wrapper stays null down the chain, so a.field("x").field("y") never throws here
        // when x is null.
        if (object == null) {
            return new Reflect(null);
        }
        Class<?> type = object.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return new Reflect(field.get(object));
            } catch (NoSuchFieldException e) {
                // Moves on to the superclass, since getDeclaredField only sees fields declared on
                // that exact class.
                type = type.getSuperclass();
            } catch (IllegalAccessException e) {
                break;
            }
        }
        return new Reflect(null);
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        // The cast is unchecked, so asking for the wrong type fails with a ClassCastException at
        // the caller's assignment.
        return (T) object;
    }
}
