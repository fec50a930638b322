/*
 * Reads and writes RoutingPartsSummary as a JSON object with the integer keys durationInSec and
 * distanceInM, using one Int adapter from the Moshi instance for both. Both values are required:
 * fromJson throws when either key holds null or is missing. Unknown keys are skipped. toJson
 * writes both keys in a fixed order.
 */
package org.tallemex.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

@Suppress("RedundantNullableReturnType")
public class RoutingPartsSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<RoutingPartsSummary>() {
  private val options: JsonReader.Options = JsonReader.Options.of("durationInSec", "distanceInM")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "durationInSec")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RoutingPartsSummary").append(')') }

  public override fun fromJson(reader: JsonReader): RoutingPartsSummary {
    var durationInSec: Int? = null
    var distanceInM: Int? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once through Util.unexpectedNull rather than being
        // treated as an absent key.
        0 -> {
          durationInSec = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationInSec",
              "durationInSec", reader)
        }
        1 -> {
          distanceInM = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distanceInM",
              "distanceInM", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are found only after the whole object has been read. For example, an object
    // holding only durationInSec fails here with distanceInM reported as missing.
    return RoutingPartsSummary(
        durationInSec = durationInSec ?: throw Util.missingProperty("durationInSec",
            "durationInSec", reader),
        distanceInM = distanceInM ?: throw Util.missingProperty("distanceInM", "distanceInM", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RoutingPartsSummary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("durationInSec")
    intAdapter.toJson(writer, value_.durationInSec)
    writer.name("distanceInM")
    intAdapter.toJson(writer, value_.distanceInM)
    writer.endObject()
  }
}
