/*
 * List item holding a subcategory together with whether it is selected.
 */
package org.tallemex.ui.dialog.ping

import org.tallemex.model.PingSubCategory

data class PingSubCategoryItem(val pingSubCategory: PingSubCategory, val selected: Boolean) :
    PingChooseCategoryScreen()
