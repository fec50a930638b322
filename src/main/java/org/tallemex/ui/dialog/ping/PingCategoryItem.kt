/*
 * Category row in the ping chooser list, with selection and separator flags.
 */
package org.tallemex.ui.dialog.ping

import org.tallemex.model.PingCategory

data class PingCategoryItem(
    val pingCategory: PingCategory,
    val selected: Boolean,
    val showSeparator: Boolean
) : PingChooseCategoryScreen()
