/*
 * Supplies the fragment's arguments Bundle on demand, and fails with IllegalStateException naming
 * the fragment when none were set.
 */
package org.tallemex.ui.main.tracking

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavigationMapFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) : Function0<Bundle> {
  override fun invoke(): Bundle {
      val args = fragment.arguments
      return args ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
  }
}
