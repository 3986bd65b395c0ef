/*
 * Holds a metadata version as integers, read from a stream and checked against the current version
 * 1.0.7.
 */
package app.metadata

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import version.BaseVersion

class BinaryVersion(vararg numbers: Int) : BaseVersion(*numbers) {
    val isCompatible: Boolean
        get() = isCompatibleTo(CURRENT)

    companion object {
        @JvmField
        val CURRENT = BinaryVersion(1, 0, 7)

        @JvmField
        val EMPTY = BinaryVersion()

        /** Reads a count followed by that many version numbers. */
        @Throws(IOException::class)
        fun read(stream: InputStream): BinaryVersion {
            val dataInputStream = DataInputStream(stream)
            val size = dataInputStream.readInt()
            // A count of zero or below gives an empty range, so nothing more is read; a count of 3
            // then 1, 0, 7 matches CURRENT.
            val data = (1..size).map { dataInputStream.readInt() }.toIntArray()
            return BinaryVersion(*data)
        }
    }
}
