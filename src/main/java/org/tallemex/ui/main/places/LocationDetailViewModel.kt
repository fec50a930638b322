package org.tallemex.ui.main.places

private fun <E> MutableList<E>.addAll(elements: List<E>?) {
    elements?.let { addAll(it) }
}
