/*
 * Holds the favorites page argument and converts it to and from a Bundle or SavedStateHandle under
 * the key "page". A missing key gives 0, which is PAGE_PLACES.
 */
package org.tallemex.ui.favorites

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FavoritesFragmentArgs(
    val page: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("page", this.page)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("page", this.page)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoritesFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = FavoritesFragmentArgs::class.java.classLoader
            val __page : Int
            if (bundle.containsKey("page")) {
                __page = bundle.getInt("page")
            } else {
                __page = 0
            }
            return FavoritesFragmentArgs(__page)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FavoritesFragmentArgs {
            val __page : Int?
            if (savedStateHandle.contains("page")) {
                __page = savedStateHandle["page"]
                // A key that is present but holds null is rejected, whereas a missing key falls
                // back to 0.
                if (__page == null) {
                    throw IllegalArgumentException("Argument \"page\" of type integer does not support null values")
                }
            } else {
                __page = 0
            }
            return FavoritesFragmentArgs(__page)
        }
    }
}
