/*
 * Gives Dagger one singleton CoroutineScope that every class injecting it shares.
 */
package com.mirator.galnorio.di.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
object CoroutinesScopesModule {

    @Singleton
    @Provides
    fun providesCoroutineScope(): CoroutineScope {
        // SupervisorJob keeps one failing child from cancelling the others; Dispatchers.IO, added
        // last, replaces Default in the context.
        return CoroutineScope(SupervisorJob() + Dispatchers.Default + Dispatchers.IO)
    }
}
