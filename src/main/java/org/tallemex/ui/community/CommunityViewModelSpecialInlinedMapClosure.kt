/*
 * Maps an InternalSettingsRepository to its communityRadius value wherever an androidx Function is
 * expected.
 */
package org.tallemex.ui.community

import androidx.arch.core.util.Function
import org.tallemex.repository.settings.InternalSettingsRepository

class CommunityViewModelSpecialInlinedMapClosure : Function<InternalSettingsRepository, Int> {

    override fun apply(input: InternalSettingsRepository): Int =
        input.communityRadius
}
