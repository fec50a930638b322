/*
 * Holds the optional searchResult argument of a navigation destination and converts it to and from
 * a Bundle or a SavedStateHandle under the key "searchResult". Writing picks the storage form at
 * runtime by checking whether the SearchResultClearable class implements Parcelable, then
 * Serializable. Reading accepts either form. A missing key yields the default null rather than an
 * error. Each writer pairs with the reader of the same container only through that shared key
 * string, so a key changed on one side must change on the other.
 */
package org.tallemex.ui.tour

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import org.tallemex.util.navargs.SearchResultClearable

data class TourSearchFragmentArgs(
    val searchResult: SearchResultClearable? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both is stored as Parcelable. If it
        // implements neither, nothing is written, and the matching reader then returns null
        // because the key is absent.
        if (Parcelable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
            result.putParcelable("searchResult", this.searchResult as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
            result.putSerializable("searchResult", this.searchResult as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // A fresh handle is built on each call, so later changes to it do not reach this args
        // object.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
            result.set("searchResult", this.searchResult as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
            result.set("searchResult", this.searchResult as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TourSearchFragmentArgs {
            // The bundle gets this class's loader before any read, so the stored value of an
            // app-defined class can be unmarshalled.
            bundle.classLoader = TourSearchFragmentArgs::class.java.classLoader
            val __searchResult : SearchResultClearable?
            if (bundle.containsKey("searchResult")) {
                // The exception is thrown only when the key is present and the type implements
                // neither interface.
                if (Parcelable::class.java.isAssignableFrom(SearchResultClearable::class.java) || Serializable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
                    // The nullable cast lets a key stored with a null value come back as null
                    // instead of failing.
                    __searchResult = bundle.get("searchResult") as SearchResultClearable?
                } else {
                    throw UnsupportedOperationException(SearchResultClearable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key and a stored null both give the same result as the constructor's
                // default.
                __searchResult = null
            }
            return TourSearchFragmentArgs(__searchResult)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TourSearchFragmentArgs {
            val __searchResult : SearchResultClearable?
            if (savedStateHandle.contains("searchResult")) {
                if (Parcelable::class.java.isAssignableFrom(SearchResultClearable::class.java) || Serializable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
                    // The same type check guards this read, so the handle and Bundle paths accept
                    // the same types.
                    __searchResult = savedStateHandle.get<SearchResultClearable?>("searchResult")
                } else {
                    throw UnsupportedOperationException(SearchResultClearable::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __searchResult = null
            }
            return TourSearchFragmentArgs(__searchResult)
        }
    }
}
