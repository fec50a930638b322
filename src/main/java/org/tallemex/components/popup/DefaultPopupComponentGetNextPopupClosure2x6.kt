package org.tallemex.components.popup

import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import org.tallemex.model.SubscriptionOfferPopup

// Yields the subscription offer popup when the shop asks for the offer dialog to be shown.
internal class DefaultPopupComponentGetNextPopupClosure2x6(
    private val component: DefaultPopupComponent
) : suspend (CoroutineScope) -> SubscriptionOfferPopup? {

    override suspend fun invoke(scope: CoroutineScope): SubscriptionOfferPopup? {
        val hasOffer = DefaultPopupComponentGetNextPopupInvokeSuspendInlinedFilterClosure2x6x1(
            component.shopRepository.shouldShowOfferDialog.asFlow()
        ).firstOrNull()
        return if (hasOffer == true) SubscriptionOfferPopup else null
    }
}
