/*
 * Section header row whose title is a string resource id.
 */
package org.tallemex.ui.bikesharing

import androidx.annotation.StringRes

data class HeaderItem(@StringRes val title: Int)
