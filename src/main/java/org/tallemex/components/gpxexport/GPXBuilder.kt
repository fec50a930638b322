/*
 * Writes the segmented track points of a GPX object into a GPX 1.1 XML file in the app cache and
 * returns a FileProvider content Uri for it. createFileAndGetUri builds a DOM tree on the IO
 * dispatcher, then hands the tree to writeToFile to serialize it. The tree holds one trk element,
 * with a trkseg for each non-empty segment and a trkpt from createTRKPT for each point. Any IO or
 * transform failure yields null instead of a Uri.
 */
package org.tallemex.components.gpxexport

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tallemex.getFileProviderAuthority
import org.tallemex.model.TrackPoint
import org.w3c.dom.Document
import org.w3c.dom.Element

/**
 * This class is responsible for storing the track in a GPX file and providing a content Uri for it.
 */
class GPXBuilder {
    /**
     * Every call writes to the same cache path, gpx/route.gpx, so a later export replaces the file
     * that an earlier Uri points to.
     */
    suspend fun createFileAndGetUri(context: Context, gpx: GPX): Uri? = withContext(Dispatchers.IO) {
        val filePath = File(context.cacheDir, "gpx")
        // mkdirs returns false when the folder already exists, and that result is ignored; if the
        // folder really is missing, opening the stream below throws FileNotFoundException, which
        // is caught as an IOException.
        filePath.mkdirs()
        val routeFile = File(filePath, "route.gpx")

        val documentBuilderFactory = DocumentBuilderFactory.newInstance()
        documentBuilderFactory.isNamespaceAware = true
        val doc = documentBuilderFactory.newDocumentBuilder().newDocument()
        val gpxElement = doc.createElement("gpx")
        gpxElement.setAttribute("xmlns", "http://www.topografix.com/GPX/1/1")
        gpxElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance")
        gpxElement.setAttribute("xsi:schemaLocation", "http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd")
        gpxElement.setAttribute("creator", "Bike Citizens")
        gpxElement.setAttribute("version", "1.1")
        doc.appendChild(gpxElement)

        val trkElement = doc.createElement("trk")
        // Segments with no points are skipped, so a track with only empty segments still yields
        // one trk element with no trkseg children.
        gpx.pointsSortedBySegments.forEach {
            if (it.value.isNotEmpty()) {
                val trksegElement = doc.createElement("trkseg")
                trkElement.appendChild(trksegElement)
                it.value.forEach { point ->
                    trksegElement.appendChild(createTRKPT(doc, point))
                }
            }
        }
        gpxElement.appendChild(trkElement)

        // Returning null on either failure lets callers tell a failed write from a file that can
        // be shared.
        try {
            FileOutputStream(routeFile).use {
                writeToFile(doc, it)
                it.flush()
                it.close()
            }
        } catch (e: IOException) {
            return@withContext null
        } catch (e: TransformerException) {
            return@withContext null
        }

        return@withContext FileProvider.getUriForFile(context, context.getFileProviderAuthority(), routeFile)
    }

    private fun writeToFile(doc: Document, fileOutput: FileOutputStream) {
        val transformer = TransformerFactory.newInstance().newTransformer()

        val source = DOMSource(doc)
        val result = StreamResult(fileOutput)

        // Indenting changes only the layout of the text, not the data that GPX readers parse.
        transformer.setOutputProperty(OutputKeys.INDENT, "yes")
        transformer.transform(source, result)
    }

    private fun createTRKPT(doc: Document, p: TrackPoint): Element {
        val trkpt = doc.createElement("trkpt")
        trkpt.setAttribute("lat", p.latitude.toString())
        trkpt.setAttribute("lon", p.longitude.toString())

        val elevation = doc.createElement("ele")
        // Elevation is written for every point as the plain toString of altitude, with no check
        // for a missing value.
        elevation.textContent = p.altitude.toString()
        trkpt.appendChild(elevation)
        return trkpt
    }
}
