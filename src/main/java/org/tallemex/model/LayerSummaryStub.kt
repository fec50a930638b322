/*
 * Holds a map layer's summary as immutable values; the description, area, detail URL and minimum
 * zoom may be null, and every other field is always set.
 */
package org.tallemex.model

data class LayerSummaryStub(val id: String,
                            val title: String,
                            val description: String?,
                            val geographicArea: String?,
                            val iconUrl: String,
                            val displayAutomatically: Boolean,
                            val type: String,
                            val detailUrl: String?,
                            val version: String,
                            val minZoom: Float?)
