/*
 * Converts CalculatedRoute and RoutingOptions values to and from JSON strings so Room can store
 * each in a single column. One Moshi instance with the Kotlin reflection adapter factory backs
 * both adapters, and they are built once per converter instance. Reading accepts a null column,
 * while writing expects a non-null value.
 */
package org.tallemex.repository.routing

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import org.tallemex.model.CalculatedRoute
import org.tallemex.model.routing.RoutingOptions

class CustomRouteConverter {

    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    private val adapterCalculatedRoute: JsonAdapter<CalculatedRoute> =
        moshi.adapter(CalculatedRoute::class.java)
    private val adapterRoutingOptions: JsonAdapter<RoutingOptions> =
        moshi.adapter(RoutingOptions::class.java)

    @TypeConverter
    fun toCalculatedRoute(json: String?): CalculatedRoute? {
        // A null column yields null without parsing, and fromJson can also return null, for
        // example for a JSON null literal.
        return json?.let {
            adapterCalculatedRoute.fromJson(it)
        }
    }

    @TypeConverter
    fun fromCalculatedRoute(calculatedRoute: CalculatedRoute): String {
        return adapterCalculatedRoute.toJson(calculatedRoute)
    }

    @TypeConverter
    fun toRoutingOptions(json: String?): RoutingOptions? {
        return json?.let {
            adapterRoutingOptions.fromJson(it)
        }
    }

    @TypeConverter
    fun fromRoutingOptions(routingOptions: RoutingOptions): String {
        return adapterRoutingOptions.toJson(routingOptions)
    }
}
