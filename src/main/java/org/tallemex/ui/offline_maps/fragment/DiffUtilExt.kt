package org.tallemex.ui.offline_maps.fragment

/**
 * True when [a] and [b] are instances of the same class.
 */
fun bothSameClass(a: Any, b: Any): Boolean = a::class == b::class
