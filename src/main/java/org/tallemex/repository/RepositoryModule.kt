/*
 * Defines repositoryModule, a Koin module whose declarations come from
 * RepositoryModuleRepositoryModuleClosure.
 */
package org.tallemex.repository

import org.koin.dsl.module

val repositoryModule = module(moduleDeclaration = RepositoryModuleRepositoryModuleClosure)
