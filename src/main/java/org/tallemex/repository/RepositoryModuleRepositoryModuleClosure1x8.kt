/*
 * Koin definition function that builds the Room-backed AppDatabase from the Android context,
 * registering every migration that Migrations supplies.
 */
package org.tallemex.repository

import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [AppDatabase]
 */
internal object RepositoryModuleRepositoryModuleClosure1x8 : (Scope, ParametersHolder) -> AppDatabase {
    /**
     * Registered migrations apply first, and when no chain of them reaches the current version,
     * fallbackToDestructiveMigration recreates the tables and discards the existing data.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AppDatabase =
        Room.databaseBuilder(
            scope.androidContext(),
            AppDatabase::class.java,
            "b10sx"
        ).addMigrations(*Migrations.getAllMigrations().toTypedArray())
            .fallbackToDestructiveMigration()
            .build()
}
