/*
 * A Serializable Clearable fixed to Boolean values.
 */
package org.tallemex.util.navargs

import java.io.Serializable

class BooleanClearable(value: Boolean) : Clearable<Boolean>(value), Serializable
