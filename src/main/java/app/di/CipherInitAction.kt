/*
 * Suspends while the app's service registry runs its initialization with a retry count of 3.
 */
package app.di

import com.mirator.galnorio.App

class CipherInitAction(val app: App) {

    suspend fun execute() {
        app.serviceRegistry.initWithRetry(3)
    }
}
