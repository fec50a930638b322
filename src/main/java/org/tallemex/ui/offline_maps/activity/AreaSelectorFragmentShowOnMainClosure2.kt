/*
 * A coroutine block that shows the held dialog. It ignores its scope, so the launcher's dispatcher
 * decides which thread shows the dialog.
 */
package org.tallemex.ui.offline_maps.activity

import kotlinx.coroutines.CoroutineScope
import org.tallemex.ui.dialog.ShowDialogInterface

internal class AreaSelectorFragmentShowOnMainClosure2(private val sdi: ShowDialogInterface) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        sdi.show()
    }
}
