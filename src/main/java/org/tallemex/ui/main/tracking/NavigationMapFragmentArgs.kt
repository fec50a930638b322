/*
 * Converts the two optional arguments of the navigation map screen between a typed object and the
 * key-value stores Android navigation passes around, a Bundle or a SavedStateHandle. Writers and
 * readers agree on the literal keys "clearPoi" and "searchResult", so renaming a key on one side
 * must be mirrored on the other. For each argument the code chooses Parcelable or Serializable
 * storage by checking at run time which interface the declared class implements. A missing key
 * reads back as null, matching the constructor defaults.
 */
package org.tallemex.ui.main.tracking

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import kotlin.jvm.JvmStatic

import org.tallemex.util.navargs.BooleanClearable
import org.tallemex.util.navargs.SearchResultClearable

/**
 * Both arguments default to null, which is also what fromBundle and fromSavedStateHandle return
 * for an absent key.
 */
public data class NavigationMapFragmentArgs(
  public val clearPoi: BooleanClearable? = null,
  public val searchResult: SearchResultClearable? = null
) : NavArgs {
  /**
   * Each cast sits inside a branch whose isAssignableFrom check has already shown that the
   * declared class implements that interface, so the compiler warning is silenced.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // A null value is still written under its key, so a round trip of
    // NavigationMapFragmentArgs(null, x) gives back null for clearPoi and x for searchResult. If
    // the class implements neither interface, nothing is written and the key stays absent.
    if (Parcelable::class.java.isAssignableFrom(BooleanClearable::class.java)) {
      result.putParcelable("clearPoi", this.clearPoi as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(BooleanClearable::class.java)) {
      result.putSerializable("clearPoi", this.clearPoi as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
      result.putParcelable("searchResult", this.searchResult as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
      result.putSerializable("searchResult", this.searchResult as Serializable?)
    }
    return result
  }

  /**
   * Writes the same keys with the same Parcelable-before-Serializable preference as toBundle, so
   * either form can be read back by its matching from method.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(BooleanClearable::class.java)) {
      result.set("clearPoi", this.clearPoi as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(BooleanClearable::class.java)) {
      result.set("clearPoi", this.clearPoi as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
      result.set("searchResult", this.searchResult as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
      result.set("searchResult", this.searchResult as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NavigationMapFragmentArgs {
      // Setting the class loader lets the bundle find the app's own classes when it unparcels the
      // stored values; the default loader may fail to resolve them.
      bundle.classLoader = NavigationMapFragmentArgs::class.java.classLoader
      val __clearPoi : BooleanClearable?
      if (bundle.containsKey("clearPoi")) {
        // The interface check runs only when the key is present, so an absent key yields null even
        // for an unsupported type, while a present key of such a type throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(BooleanClearable::class.java) ||
            Serializable::class.java.isAssignableFrom(BooleanClearable::class.java)) {
          __clearPoi = bundle.get("clearPoi") as BooleanClearable?
        } else {
          throw UnsupportedOperationException(BooleanClearable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __clearPoi = null
      }
      val __searchResult : SearchResultClearable?
      if (bundle.containsKey("searchResult")) {
        if (Parcelable::class.java.isAssignableFrom(SearchResultClearable::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
          __searchResult = bundle.get("searchResult") as SearchResultClearable?
        } else {
          throw UnsupportedOperationException(SearchResultClearable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __searchResult = null
      }
      return NavigationMapFragmentArgs(__clearPoi, __searchResult)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        NavigationMapFragmentArgs {
      val __clearPoi : BooleanClearable?
      if (savedStateHandle.contains("clearPoi")) {
        if (Parcelable::class.java.isAssignableFrom(BooleanClearable::class.java) ||
            Serializable::class.java.isAssignableFrom(BooleanClearable::class.java)) {
          __clearPoi = savedStateHandle.get<BooleanClearable?>("clearPoi")
        } else {
          throw UnsupportedOperationException(BooleanClearable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __clearPoi = null
      }
      val __searchResult : SearchResultClearable?
      if (savedStateHandle.contains("searchResult")) {
        if (Parcelable::class.java.isAssignableFrom(SearchResultClearable::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchResultClearable::class.java)) {
          __searchResult = savedStateHandle.get<SearchResultClearable?>("searchResult")
        } else {
          throw UnsupportedOperationException(SearchResultClearable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __searchResult = null
      }
      return NavigationMapFragmentArgs(__clearPoi, __searchResult)
    }
  }
}
