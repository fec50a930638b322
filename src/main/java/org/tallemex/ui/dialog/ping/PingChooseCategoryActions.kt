/*
 * Callbacks from the ping chooser list; null means a selected entry was tapped again.
 */
package org.tallemex.ui.dialog.ping

import org.tallemex.model.PingCategory
import org.tallemex.model.PingSubCategory

interface PingChooseCategoryActions {
    fun categoryClicked(category: PingCategory?)
    fun subCategoryClicked(subCategory: PingSubCategory?)
}
