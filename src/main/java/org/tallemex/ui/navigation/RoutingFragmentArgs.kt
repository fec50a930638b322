/*
 * Converts the routing screen's navigation arguments between this data class and Android's two
 * argument carriers, Bundle and SavedStateHandle, in both directions. The write methods and the
 * read methods use the same four string keys, so a key renamed in one place must be renamed in its
 * paired method. A missing key reads back as the constructor default: null for binaryRoute, stops
 * and tour, and false for useBikeSharing. For stops, a runtime reflection check on RoutingStops
 * picks between Parcelable and Serializable storage.
 */
package org.tallemex.ui.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import org.tallemex.model.RoutingStops

public data class RoutingFragmentArgs(
  public val binaryRoute: String? = null,
  public val stops: RoutingStops? = null,
  public val tour: String? = null,
  public val useBikeSharing: Boolean = false,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("binaryRoute", this.binaryRoute)
    // Parcelable is checked first, so a type implementing both is stored as Parcelable. If
    // RoutingStops implements neither, "stops" is not written, and it reads back as null.
    if (Parcelable::class.java.isAssignableFrom(RoutingStops::class.java)) {
      result.putParcelable("stops", this.stops as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(RoutingStops::class.java)) {
      result.putSerializable("stops", this.stops as Serializable?)
    }
    result.putString("tour", this.tour)
    result.putBoolean("useBikeSharing", this.useBikeSharing)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("binaryRoute", this.binaryRoute)
    if (Parcelable::class.java.isAssignableFrom(RoutingStops::class.java)) {
      result.set("stops", this.stops as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(RoutingStops::class.java)) {
      result.set("stops", this.stops as Serializable?)
    }
    result.set("tour", this.tour)
    result.set("useBikeSharing", this.useBikeSharing)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RoutingFragmentArgs {
      // Gives the bundle this app's class loader so that a stored Parcelable or Serializable stops
      // value can be resolved to RoutingStops when it is read.
      bundle.setClassLoader(RoutingFragmentArgs::class.java.classLoader)
      val __binaryRoute : String?
      if (bundle.containsKey("binaryRoute")) {
        __binaryRoute = bundle.getString("binaryRoute")
      } else {
        __binaryRoute = null
      }
      val __stops : RoutingStops?
      if (bundle.containsKey("stops")) {
        if (Parcelable::class.java.isAssignableFrom(RoutingStops::class.java) ||
            Serializable::class.java.isAssignableFrom(RoutingStops::class.java)) {
          // A stored null yields null stops, while a stored value of another type fails this cast
          // with ClassCastException.
          __stops = bundle.get("stops") as RoutingStops?
        } else {
          // Reachable only when RoutingStops implements neither interface. The check depends on
          // the type, not the data, so it passes or fails the same way on every call.
          throw UnsupportedOperationException(RoutingStops::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __stops = null
      }
      val __tour : String?
      if (bundle.containsKey("tour")) {
        __tour = bundle.getString("tour")
      } else {
        __tour = null
      }
      val __useBikeSharing : Boolean
      if (bundle.containsKey("useBikeSharing")) {
        __useBikeSharing = bundle.getBoolean("useBikeSharing")
      } else {
        // Same default as the constructor parameter, so args built with no flag and args read from
        // an empty bundle are equal.
        __useBikeSharing = false
      }
      return RoutingFragmentArgs(__binaryRoute, __stops, __tour, __useBikeSharing)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RoutingFragmentArgs {
      val __binaryRoute : String?
      if (savedStateHandle.contains("binaryRoute")) {
        __binaryRoute = savedStateHandle["binaryRoute"]
      } else {
        __binaryRoute = null
      }
      val __stops : RoutingStops?
      if (savedStateHandle.contains("stops")) {
        if (Parcelable::class.java.isAssignableFrom(RoutingStops::class.java) ||
            Serializable::class.java.isAssignableFrom(RoutingStops::class.java)) {
          // Unlike fromBundle, this path has no explicit cast. The stored value is returned
          // through the handle's generic get as RoutingStops?.
          __stops = savedStateHandle["stops"]
        } else {
          throw UnsupportedOperationException(RoutingStops::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __stops = null
      }
      val __tour : String?
      if (savedStateHandle.contains("tour")) {
        __tour = savedStateHandle["tour"]
      } else {
        __tour = null
      }
      // Nullable here because the handle can hold an explicit null under this key. The check below
      // rejects that null, whereas binaryRoute, stops and tour accept it.
      val __useBikeSharing : Boolean?
      if (savedStateHandle.contains("useBikeSharing")) {
        __useBikeSharing = savedStateHandle["useBikeSharing"]
        if (__useBikeSharing == null) {
          throw IllegalArgumentException("Argument \"useBikeSharing\" of type boolean does not support null values")
        }
      } else {
        __useBikeSharing = false
      }
      // After the null check, useBikeSharing is smart-cast to a non-null Boolean for the
      // constructor.
      return RoutingFragmentArgs(__binaryRoute, __stops, __tour, __useBikeSharing)
    }
  }
}
