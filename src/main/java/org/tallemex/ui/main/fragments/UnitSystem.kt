/*
 * Unit systems keyed by integer code; findByValue(3) yields null since only 1 and 2 exist.
 */
package org.tallemex.ui.main.fragments

enum class UnitSystem(val value: Int) {
    METRIC(1), IMPERIAL(2);

    companion object {
        private val types = UnitSystem.values().associateBy { it.value }
        fun findByValue(value: Int) = types[value]
    }
}
