/*
 * Returns the fragment's arguments Bundle on demand and throws IllegalStateException if the
 * fragment was created without arguments.
 */
package org.tallemex.ui.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class SearchFragmentSpecialInlinedNavArgsClosure(
	private val fragment: Fragment,
) : Function0<Bundle> {
	override operator fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
}
