/*
 * Builds an EditTagsViewModel whose only dependency, a TagRepository, comes from the Koin scope
 * without a qualifier; the parameters holder goes unused.
 */
package org.tallemex.ui

import org.tallemex.repository.tracks.TagRepository
import org.tallemex.ui.tags.EditTagsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x22 : Function2<Scope, ParametersHolder, EditTagsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = EditTagsViewModel(
        scope.get<TagRepository>(null, null)
    )
}
