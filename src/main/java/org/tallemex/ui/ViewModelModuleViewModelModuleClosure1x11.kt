/*
 * Koin factory that creates an EventsViewModel with the scope's EventsRepository and ignores any
 * parameters the caller supplies.
 */
package org.tallemex.ui

import org.tallemex.repository.events.EventsRepository
import org.tallemex.ui.event.EventsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x11 : (Scope, ParametersHolder) -> EventsViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): EventsViewModel =
        EventsViewModel(scope.get<EventsRepository>())
}
