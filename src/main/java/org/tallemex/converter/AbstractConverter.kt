/*
 * Implements batch conversion by mapping each element through single-item convert, keeping order.
 */
package org.tallemex.converter

abstract class AbstractConverter<out SOURCE, out TARGET>: Converter<SOURCE, TARGET> {

    override fun convertAll(source: List<@UnsafeVariance SOURCE>): List<TARGET> {
        return source.map { convert(it) }
    }
}
