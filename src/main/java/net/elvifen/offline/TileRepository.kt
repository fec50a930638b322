package net.elvifen.offline

import com.suparnatural.core.fs.FileSystem

const val BASE_URL = "https://offline-data.example/v1/"

fun searchFileName(t: Tile, filesDir: String = ""): String =
    "$filesDir${if (filesDir.isEmpty()) "" else "/"}search.${t.filenamePart()}.sqlite"

fun mapFileName(t: Tile, filesDir: String = ""): String =
    "$filesDir${if (filesDir.isEmpty()) "" else "/"}map.${t.filenamePart()}.sqlite"

fun deleteFiles(t: Tile, filesDir: String = "") {
    Logging.log("Deleting files for $t")
    if (FileSystem.exists(searchFileName(t, filesDir))) {
        val res = FileSystem.unlink(searchFileName(t, filesDir))
        Logging.log("Deleted ${searchFileName(t, filesDir)}: $res")
    }
    if (FileSystem.exists(searchFileName(t, filesDir) + ".tmp")) {
        val res = FileSystem.unlink(searchFileName(t, filesDir) + ".tmp")
        Logging.log("Deleted ${searchFileName(t, filesDir)}.tmp: $res")
    }
    if (FileSystem.exists(mapFileName(t, filesDir))) {
        val res = FileSystem.unlink(mapFileName(t, filesDir))
        Logging.log("Deleted ${mapFileName(t, filesDir)}: $res")
    }
    if (FileSystem.exists(mapFileName(t, filesDir) + ".tmp")) {
        val res = FileSystem.unlink(mapFileName(t, filesDir) + ".tmp")
        Logging.log("Deleted ${mapFileName(t, filesDir)}.tmp: $res")
    }
}
