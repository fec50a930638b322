/*
 * Reads and writes RoutingPartSummaries as a JSON object with the keys preBike, onBike and
 * postBike. All three values go through one RoutingPartsSummary adapter, which is obtained from
 * the Moshi instance when this adapter is built. fromJson matches each name by its position in
 * options, so the order of the strings there must match the numbered branches. Unknown keys are
 * skipped, and a key that is absent leaves its field null. toJson writes all three names every
 * time and hands each value, null or not, to the nested adapter.
 */
package org.tallemex.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

@Suppress("RedundantNullableReturnType")
public class RoutingPartSummariesJsonAdapter(moshi: Moshi) : JsonAdapter<RoutingPartSummaries>() {
  private val options: JsonReader.Options = JsonReader.Options.of("preBike", "onBike", "postBike")

  private val nullableRoutingPartsSummaryAdapter: JsonAdapter<RoutingPartsSummary?> =
      moshi.adapter(RoutingPartsSummary::class.java, emptySet(), "preBike")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RoutingPartSummaries").append(')') }

  public override fun fromJson(reader: JsonReader): RoutingPartSummaries {
    var preBike: RoutingPartsSummary? = null
    var onBike: RoutingPartsSummary? = null
    var postBike: RoutingPartsSummary? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> preBike = nullableRoutingPartsSummaryAdapter.fromJson(reader)
        1 -> onBike = nullableRoutingPartsSummaryAdapter.fromJson(reader)
        2 -> postBike = nullableRoutingPartsSummaryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RoutingPartSummaries(
        preBike = preBike,
        onBike = onBike,
        postBike = postBike
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RoutingPartSummaries?) {
    // A null top-level value is refused here. The message points to wrapping with nullSafe(),
    // which handles null before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preBike")
    nullableRoutingPartsSummaryAdapter.toJson(writer, value_.preBike)
    writer.name("onBike")
    nullableRoutingPartsSummaryAdapter.toJson(writer, value_.onBike)
    writer.name("postBike")
    nullableRoutingPartsSummaryAdapter.toJson(writer, value_.postBike)
    writer.endObject()
  }
}
