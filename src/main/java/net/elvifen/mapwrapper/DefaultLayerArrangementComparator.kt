package net.elvifen.mapwrapper

/**
 * Compares the position of two [LayerArrangementInformation] instances.
 *
 * 1. First, they are compared by their [layer group][LayerArrangementInformation.group] using the
 * given [typeList]. An element that does not exist in the list counts as index `-1`, i.e. it comes
 * before all listed groups.
 *
 * 2. Within the same [layer group][LayerArrangementInformation.group], they are compared by their
 * [priority][LayerArrangementInformation.priority], _small numbers coming first_. A `null` value
 * comes before any non-null priority.
 */
class DefaultLayerArrangementComparator(
    private val typeList: List<String>,
) : Comparator<LayerArrangementInformation> {
    override fun compare(
        o1: LayerArrangementInformation?,
        o2: LayerArrangementInformation?,
    ): Int {
        if (o1 == o2) return 0
        if (o1 == null) return -1
        if (o2 == null) return 1

        if (o1.group != o2.group) return typeList.indexOf(o1.group).compareTo(typeList.indexOf(o2.group))

        if (o1.priority != o2.priority) {
            if (o1.priority == null) return -1
            if (o2.priority == null) return 1
            return o1.priority.compareTo(o2.priority)
        }

        return 0
    }
}
