/*
 * Koin module that creates a new FreemiumCityPromotionDialogHelper on each request and resolves
 * its one dependency from the container.
 */
package org.tallemex.ui.dialog

import org.koin.dsl.module

val dialogModule = module {
    //Dialogs
    factory { FreemiumCityPromotionDialogHelper(get()) }
}
