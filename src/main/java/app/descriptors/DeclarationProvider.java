/*
 * Declares lookups by classId and fqName: a class descriptor, the sub-packages, and whether a
 * given name exists.
 */
package app.descriptors;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.f_2;

public interface DeclarationProvider {

    kotlin.reflect.jvm.internal.impl.descriptors.d_2 getClassDescriptor(kotlin.reflect.jvm.internal.impl.name.b classId);

    Collection getSubPackagesOf(kotlin.reflect.jvm.internal.impl.name.c fqName);

    boolean hasClassNamed(kotlin.reflect.jvm.internal.impl.name.c fqName, f_2 name);

}
