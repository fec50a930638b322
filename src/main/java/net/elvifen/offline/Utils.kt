package net.elvifen.offline

import com.suparnatural.core.fs.FileSystem
import java.io.File

internal object Utils {

    /**********************************************************************
     * Returns the size of the file at Location file in bytes or null if it doesn't exist
     **********************************************************************/
    fun fileSize(file:String): Long? {
        return FileSystem.stat(file)?.size?.toLong()
    }

    /**********************************************************************
     * Appends data to the file at location file.
     * Only the first 'length' bytes of data are appended.
     **********************************************************************/
    fun appendToFile(file:String, data:ByteArray, length:Int){
        File(file).also { it.appendBytes(if(data.size != length) data.sliceArray(IntRange(0, length - 1)) else data ) }
    }

}
