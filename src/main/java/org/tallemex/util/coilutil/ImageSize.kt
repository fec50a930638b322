package org.tallemex.util.coilutil

/** A size in pixels that Coil loads an image at. */
data class ImageSize(val width: Int, val height: Int)
