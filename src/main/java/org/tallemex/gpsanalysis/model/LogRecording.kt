/*
 * Room entity for one log message in a session. An id of 0 lets Room generate the key on insert,
 * and recordedOn defaults to the moment the object is built.
 */
package org.tallemex.gpsanalysis.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class LogRecording(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(index = true)
    val sessionId: String,
    val message: String,
    val recordedOn: Date = Date()
)
