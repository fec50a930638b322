/*
 * Holds the search screen's two navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "searchTerm" and "calledFromNavigation". Writers and readers
 * must use the same key strings. A missing key falls back to the constructor defaults: null for
 * the search term and false for the flag.
 */
package org.tallemex.ui.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
	val searchTerm: String? = null,
	val calledFromNavigation: Boolean = false
) : NavArgs {
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putString("searchTerm", this.searchTerm)
		result.putBoolean("calledFromNavigation", this.calledFromNavigation)
		return result
	}

	fun toSavedStateHandle(): SavedStateHandle {
		val result = SavedStateHandle()
		result.set("searchTerm", this.searchTerm)
		result.set("calledFromNavigation", this.calledFromNavigation)
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): SearchFragmentArgs {
			// Sets the class loader before any read so the bundle can unparcel its contents with
			// this app's classes.
			bundle.classLoader = SearchFragmentArgs::class.java.classLoader
			val __searchTerm : String?
			if (bundle.containsKey("searchTerm")) {
				__searchTerm = bundle.getString("searchTerm")
			} else {
				__searchTerm = null
			}
			val __calledFromNavigation : Boolean
			if (bundle.containsKey("calledFromNavigation")) {
				__calledFromNavigation = bundle.getBoolean("calledFromNavigation")
			} else {
				__calledFromNavigation = false
			}
			return SearchFragmentArgs(__searchTerm, __calledFromNavigation)
		}

		@JvmStatic
		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFragmentArgs {
			val __searchTerm : String?
			if (savedStateHandle.contains("searchTerm")) {
				__searchTerm = savedStateHandle["searchTerm"]
			} else {
				__searchTerm = null
			}
			// The flag is read as nullable because a SavedStateHandle can hold an explicit null
			// under a present key. That case is rejected instead of defaulted. On the Bundle path,
			// getBoolean simply yields false.
			val __calledFromNavigation : Boolean?
			if (savedStateHandle.contains("calledFromNavigation")) {
				__calledFromNavigation = savedStateHandle["calledFromNavigation"]
				if (__calledFromNavigation == null) {
					throw IllegalArgumentException("Argument \"calledFromNavigation\" of type boolean does not support null values")
				}
			} else {
				__calledFromNavigation = false
			}
			return SearchFragmentArgs(__searchTerm, __calledFromNavigation)
		}
	}
}
