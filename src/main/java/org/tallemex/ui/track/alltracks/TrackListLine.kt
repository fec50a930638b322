/*
 * Sealed base type for list rows, so a when over its subclasses can be exhaustive.
 */
package org.tallemex.ui.track.alltracks

sealed class TrackListLine
