/*
 * Keeps areas with no validUntil, or with one later than the current time.
 */
package org.tallemex.repository.offline

import org.tallemex.model.AreaDetail
import java.util.Date

fun List<AreaDetail>.filterNotExpired(): List<AreaDetail> {
    return this.filter { it.validUntil == null || it.validUntil!!.after(Date()) }
}
