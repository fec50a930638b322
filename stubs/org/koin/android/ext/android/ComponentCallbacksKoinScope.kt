// Stand-in for ComponentCallbacks.getKoinScope() of koin-android 3.1.5 (org.koin.android.ext.android), which that
// version declares internal while the code inlined from its inject/viewModel functions calls it: the Koin scope of an
// Android component, its own scope when it has one, else the root scope.
@file:JvmName("ComponentCallbacksKoinScopeKt")
@file:OptIn(KoinInternalApi::class)

package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

fun ComponentCallbacks.getKoinScope(): Scope = when (this) {
    is AndroidScopeComponent -> scope
    is KoinScopeComponent -> scope
    else -> getKoin().scopeRegistry.rootScope
}
