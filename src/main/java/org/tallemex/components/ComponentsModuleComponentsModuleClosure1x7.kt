/*
 * Supplies the CommunityClickActionHelper as a DefaultCommunityClickActionHelper that receives
 * only the Koin startup Context, so this fails if Koin was started without one.
 */
package org.tallemex.components

import org.tallemex.components.community.CommunityClickActionHelper
import org.tallemex.components.community.DefaultCommunityClickActionHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x7 : Function2<Scope, ParametersHolder, CommunityClickActionHelper> {
    override fun invoke(scope: Scope, params: ParametersHolder): CommunityClickActionHelper {
        return DefaultCommunityClickActionHelper(scope.androidContext())
    }

}
