/*
 * Converts JoinedEventsResponse to and from JSON with Moshi, handing each field to a sub-adapter
 * fetched from the Moshi instance once at construction. Reading collects fields into nullable
 * locals and checks the required ones only after the object closes. Writing emits all three keys
 * in a fixed order.
 */
package org.tallemex.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class JoinedEventsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JoinedEventsResponse>() {
  /**
   * The index order here must match the when branches in fromJson: selectName gives 0 for active,
   * 1 for hall_of_fame, 2 for version, and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active", "hall_of_fame",
      "version")

  private val listOfActiveApiEventAdapter: JsonAdapter<List<ActiveApiEvent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActiveApiEvent::class.java),
      emptySet(), "active")

  private val listOfArchivedApiEventAdapter: JsonAdapter<List<ArchivedApiEvent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArchivedApiEvent::class.java),
      emptySet(), "hall_of_fame")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "version")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("JoinedEventsResponse").append(')') }

  override fun fromJson(reader: JsonReader): JoinedEventsResponse {
    var active: List<ActiveApiEvent>? = null
    var hall_of_fame: List<ArchivedApiEvent>? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once because the list property is non-null; an
        // absent key is caught later instead.
        0 -> active = listOfActiveApiEventAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("active", "active", reader)
        1 -> hall_of_fame = listOfArchivedApiEventAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hall_of_fame", "hall_of_fame", reader)
        2 -> version = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, so each missing list throws missingProperty while
    // version simply stays null.
    return JoinedEventsResponse(
        active = active ?: throw Util.missingProperty("active", "active", reader),
        hall_of_fame = hall_of_fame ?: throw Util.missingProperty("hall_of_fame", "hall_of_fame",
            reader),
        version = version,
    )
  }

  override fun toJson(writer: JsonWriter, value_: JoinedEventsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active")
    listOfActiveApiEventAdapter.toJson(writer, value_.active)
    writer.name("hall_of_fame")
    listOfArchivedApiEventAdapter.toJson(writer, value_.hall_of_fame)
    // A null version is passed to the nullable adapter rather than skipped here.
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
