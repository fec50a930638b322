/*
 * Suspending block that passes each height profile value from the edit model to the fragment's
 * height profile view.
 */
package org.tallemex.ui.navigation

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class EditNavigationFragmentOnViewCreatedClosure12x1(
    private val fragment: EditNavigationFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels unfinished handling of an older value when a newer one arrives;
        // setData also receives the view lifecycle scope.
        fragment.editModel.heightProfileData.collectLatest { data ->
            fragment.binding.heightProfileView.setData(data, fragment.viewLifecycleOwner.lifecycleScope)
        }
    }
}
