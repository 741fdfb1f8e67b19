/*
 * Hilt module in the singleton component that gets a PaymentClient from PaymentFactory using the
 * application context.
 */
package ai.prinolix.photoeditor.di

import ai.prinolix.payments.PaymentClient
import ai.prinolix.payments.PaymentFactory
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object PaymentModule {

    /**
     * This provider has no scope annotation, so Hilt calls getClient on each injection.
     */
    @Provides
    fun providePaymentClient(
        @ApplicationContext context: Context
    ): PaymentClient = PaymentFactory.getClient(context)
}
