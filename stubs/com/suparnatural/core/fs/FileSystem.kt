// Stand-in for com.suparnatural.core.fs.FileSystem of suparnatural kotlin-fs 1.1 (not served anywhere): file
// operations on the local file system through java.io.File.
package com.suparnatural.core.fs

import java.io.File

/** What [FileSystem.stat] tells about a file. */
class StatResult(val size: Long)

object FileSystem {
    fun exists(path: String): Boolean = File(path).exists()

    /** Deletes the file (or empty directory); true if it is gone. */
    fun unlink(path: String): Boolean = File(path).delete()

    /** Creates the directory, with its missing parents when [recursive]; true if it exists afterwards. */
    fun mkdir(path: String, recursive: Boolean): Boolean {
        val dir = File(path)
        if (recursive) dir.mkdirs() else dir.mkdir()
        return dir.isDirectory
    }

    /** The file's size, or null if it does not exist. */
    fun stat(path: String): StatResult? {
        val file = File(path)
        if (!file.exists()) return null
        return StatResult(file.length())
    }
}
