/*
 * Reads a version header, then a package fragment only if that version is compatible; use closes
 * the stream either way.
 */
package app.metadata

import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

fun InputStream.readPackageFragment(): Pair<PackageFragment?, BinaryVersion> = use {
    val version = BinaryVersion.read(this)
    val packageFragment = if (version.isCompatible) {
        val extensionRegistryLite = ExtensionRegistryLite.d()
        ContextCheck.registerExtensions(extensionRegistryLite)
        PackageFragment.parseFrom(this, extensionRegistryLite)
    } else {
        // An incompatible version yields null and leaves the rest of the stream unread.
        null
    }
    packageFragment to version
}
