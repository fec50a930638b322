/*
 * Has exactly two constants, PICK_UP and DROP_OFF, and StationBindingInfo holds one as its mode.
 */
package org.tallemex.model

enum class StationMode {
    PICK_UP,
    DROP_OFF
}
