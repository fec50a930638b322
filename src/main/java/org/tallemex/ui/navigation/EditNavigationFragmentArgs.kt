/*
 * Holds the four optional arguments of the edit-navigation screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "destination", "source", "useBikeSharing" and
 * "savedRouteId". The two writers store every field. The companion readers fall back to the
 * constructor defaults for any missing key, so a write followed by a read restores the same
 * values. RoutingStop values go in as Parcelable when that class implements it, and as
 * Serializable otherwise. If it implements neither, writing leaves them out, while reading a key
 * that is present throws.
 */
package org.tallemex.ui.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import org.tallemex.model.RoutingStop

data class EditNavigationFragmentArgs(
    val destination: RoutingStop? = null,
    val source: RoutingStop? = null,
    val useBikeSharing: Boolean = false,
    val savedRouteId: String? = null
) : NavArgs {
    /**
     * Writes all four keys. The RoutingStop keys are written only if RoutingStop is Parcelable or
     * Serializable.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RoutingStop::class.java)) {
            result.putParcelable("destination", this.destination as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RoutingStop::class.java)) {
            result.putSerializable("destination", this.destination as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(RoutingStop::class.java)) {
            result.putParcelable("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RoutingStop::class.java)) {
            result.putSerializable("source", this.source as Serializable?)
        }
        result.putBoolean("useBikeSharing", this.useBikeSharing)
        // A null savedRouteId still writes the key with a null value, which fromBundle reads back
        // as null, the same as the default.
        result.putString("savedRouteId", this.savedRouteId)
        return result
    }

    /**
     * Mirrors toBundle key for key, so fromSavedStateHandle can read back everything written here.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RoutingStop::class.java)) {
            result.set("destination", this.destination as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RoutingStop::class.java)) {
            result.set("destination", this.destination as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(RoutingStop::class.java)) {
            result.set("source", this.source as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RoutingStop::class.java)) {
            result.set("source", this.source as Serializable?)
        }
        // The Boolean is stored boxed, and fromSavedStateHandle rejects a null stored under this
        // key.
        result.set("useBikeSharing", this.useBikeSharing)
        result.set("savedRouteId", this.savedRouteId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditNavigationFragmentArgs {
            // Without the app's class loader, the Bundle may be unable to unmarshal a parcelled
            // RoutingStop from another process or from restored state.
            bundle.classLoader = EditNavigationFragmentArgs::class.java.classLoader
            val __destination : RoutingStop?
            if (bundle.containsKey("destination")) {
                // The type check only runs when the key is present, so a Bundle without
                // "destination" never throws here even if RoutingStop cannot be stored.
                if (!Parcelable::class.java.isAssignableFrom(RoutingStop::class.java) &&
                        !Serializable::class.java.isAssignableFrom(RoutingStop::class.java)) {
                    throw UnsupportedOperationException(RoutingStop::class.java.name + " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                // A stored null yields null, and a value of another type under this key fails the
                // cast.
                __destination = bundle.get("destination") as RoutingStop?
            } else {
                __destination  = null
            }
            val __source : RoutingStop?
            if (bundle.containsKey("source")) {
                if (!Parcelable::class.java.isAssignableFrom(RoutingStop::class.java) &&
                        !Serializable::class.java.isAssignableFrom(RoutingStop::class.java)) {
                    throw UnsupportedOperationException(RoutingStop::class.java.name + " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                __source = bundle.get("source") as RoutingStop?
            } else {
                __source  = null
            }
            val __useBikeSharing : Boolean
            // Example: a Bundle holding only "useBikeSharing" = true gives (null, null, true,
            // null).
            if (bundle.containsKey("useBikeSharing")) {
                __useBikeSharing = bundle.getBoolean("useBikeSharing")
            } else {
                __useBikeSharing = false
            }
            val __savedRouteId : String?
            if (bundle.containsKey("savedRouteId")) {
                __savedRouteId = bundle.getString("savedRouteId")
            } else {
                __savedRouteId  = null
            }
            return EditNavigationFragmentArgs(__destination, __source, __useBikeSharing, __savedRouteId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EditNavigationFragmentArgs {
            val __destination : RoutingStop?
            if (savedStateHandle.contains("destination")) {
                if (!Parcelable::class.java.isAssignableFrom(RoutingStop::class.java) &&
                        !Serializable::class.java.isAssignableFrom(RoutingStop::class.java)) {
                    throw UnsupportedOperationException(RoutingStop::class.java.name + " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                __destination = savedStateHandle.get("destination") as RoutingStop?
            } else {
                __destination  = null
            }
            val __source : RoutingStop?
            if (savedStateHandle.contains("source")) {
                if (!Parcelable::class.java.isAssignableFrom(RoutingStop::class.java) &&
                        !Serializable::class.java.isAssignableFrom(RoutingStop::class.java)) {
                    throw UnsupportedOperationException(RoutingStop::class.java.name + " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                __source = savedStateHandle.get("source") as RoutingStop?
            } else {
                __source  = null
            }
            // Declared nullable because the handle may hold an explicit null, which must be caught
            // before building the non-null field.
            val __useBikeSharing : Boolean?
            if (savedStateHandle.contains("useBikeSharing")) {
                __useBikeSharing = savedStateHandle["useBikeSharing"]
                // This differs from fromBundle: there, getBoolean turns a stored null into false
                // instead of throwing.
                if (__useBikeSharing == null) {
                    throw IllegalArgumentException("Argument \"useBikeSharing\" of type boolean does not support null values")
                }
            } else {
                __useBikeSharing  = false
            }
            val __savedRouteId : String?
            if (savedStateHandle.contains("savedRouteId")) {
                __savedRouteId = savedStateHandle["savedRouteId"]
            } else {
                __savedRouteId  = null
            }
            return EditNavigationFragmentArgs(__destination, __source, __useBikeSharing, __savedRouteId)
        }
    }
}
