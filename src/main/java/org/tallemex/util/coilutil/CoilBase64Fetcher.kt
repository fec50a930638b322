/*
 * Lets Coil load images from data URIs. The Factory accepts only URIs whose text starts with
 * "data:image" and returns null for anything else, which leaves those URIs to other fetchers. The
 * fetcher hands the decoded bytes to Coil as an in-memory source with no MIME type.
 */
package org.tallemex.util.coilutil

import android.net.Uri
import android.util.Base64
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import okio.buffer
import okio.source

class CoilBase64Fetcher(
    private val data: Uri, private val options: Options
) : Fetcher {

    override suspend fun fetch(): FetchResult? {

        val base64 = data.toString()
        // Only the text after the first comma is decoded; with no comma, indexOf gives -1 and the
        // whole string is decoded.
        val base64String = base64.substring(base64.indexOf(",") + 1)
        val image = Base64.decode(base64String, 0)
        return SourceResult(
            source = ImageSource(
                image.inputStream().source().buffer(),
                options.context
            ),
            mimeType = null,
            dataSource = DataSource.MEMORY
        )
    }

    class Factory : Fetcher.Factory<Uri> {
        override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {

            if (!data.toString().startsWith("data:image")) return null

            return CoilBase64Fetcher(data, options)
        }
    }
}
