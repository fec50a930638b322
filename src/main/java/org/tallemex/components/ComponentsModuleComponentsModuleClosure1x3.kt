/*
 * Builds the NotificationComponent as a DefaultNotificationComponent from a Context, the
 * formatting component and the community click action helper.
 */
package org.tallemex.components

import android.content.Context
import org.tallemex.components.community.CommunityClickActionHelper
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.notifications.DefaultNotificationComponent
import org.tallemex.components.notifications.NotificationComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x3 : Function2<Scope, ParametersHolder, NotificationComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationComponent {
        // Context is fetched by type with get<Context>(), which resolves whatever Context
        // definition the scope holds instead of calling androidContext().
        return DefaultNotificationComponent(
            scope.get<Context>(),
            scope.get<FormattingComponent>(),
            scope.get<CommunityClickActionHelper>()
        )
    }
}
