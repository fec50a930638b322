/*
 * Generic contract mapping source values to target values.
 */
package org.tallemex.converter

interface Converter<out SOURCE, out TARGET> {
    /**
     * UnsafeVariance permits covariant SOURCE in parameter position.
     */
    fun convert(source: @UnsafeVariance SOURCE): TARGET
    fun convertAll(source: List<@UnsafeVariance SOURCE>): List<TARGET>
}
