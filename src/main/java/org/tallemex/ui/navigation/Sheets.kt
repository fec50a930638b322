/*
 * Four constants naming sheets: info, place and two picker variants.
 */
package org.tallemex.ui.navigation

enum class Sheets {
    INFO,
    PLACE,
    PICKER_PICK_UP,
    PICKER_DROP_OFF,
}
