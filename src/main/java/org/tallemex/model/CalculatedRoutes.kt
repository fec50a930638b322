/*
 * Wraps a list of CalculatedRoute values in a Serializable container.
 */
package org.tallemex.model

import java.io.Serializable

data class CalculatedRoutes(
        val routes: List<CalculatedRoute>
) : Serializable
