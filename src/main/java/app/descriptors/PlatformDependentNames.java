/*
 * Holds one fully qualified name, built once from the string "kotlin.internal.PlatformDependent",
 * and returns it.
 */
package app.descriptors;

public abstract class PlatformDependentNames {
    private static final kotlin.reflect.jvm.internal.impl.name.c platformDependentFqName = new kotlin.reflect.jvm.internal.impl.name.c("kotlin.internal.PlatformDependent");

    public static final kotlin.reflect.jvm.internal.impl.name.c getPlatformDependentFqName() {
        return platformDependentFqName;
    }
}
