package org.tallemex.ui.shop

import androidx.arch.core.util.Function
import org.tallemex.repository.settings.InternalSettingsRepository

/**
 * Reads the remaining resets count from the internal settings repository. The input is non-null,
 * but the result may be null.
 */
class ShopViewModelSpecialInlinedMapClosure4 : Function<InternalSettingsRepository, Int?> {
    override fun apply(settings: InternalSettingsRepository): Int? {
        return settings.remainingResets
    }
}
