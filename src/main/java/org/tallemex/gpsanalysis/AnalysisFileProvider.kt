/*
 * Extends FileProvider with no changes, so this package has a provider class of its own.
 */
package org.tallemex.gpsanalysis

import androidx.core.content.FileProvider

open class AnalysisFileProvider : FileProvider()
