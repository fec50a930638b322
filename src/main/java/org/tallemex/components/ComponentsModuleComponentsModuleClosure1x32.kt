/*
 * Creates the PingComponent as a DefaultPingComponent from the Android context.
 */
package org.tallemex.components

import org.tallemex.ping.DefaultPingComponent
import org.tallemex.ping.PingComponent
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x32 : Function2<Scope, ParametersHolder, PingComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): PingComponent {
        // Requires an Android context registered when Koin starts.
        return DefaultPingComponent(scope.androidContext())
    }
}
