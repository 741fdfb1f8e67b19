package app.billing

import ai.prinolix.photoeditor.utils.TrialParser
import android.app.Activity
import android.app.Application
import app.analytics2.ServiceProvider
import app.premium.PremiumStatusChecker
import app.purchases.SubscriptionStore
import app.subscription.SubscriptionListener
import billing.BillingErrorCode
import billing.ErrorResult
import billing.PurchaseState
import billing.PurchaseWrapper
import billing.SkuDetailsWrapper
import billing.SuccessResult
import com.android.billingclient.api.BillingStandIn
import iap.IapProduct
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The purchase flow through the app's billing code against the Play Billing stand-in: unpaid by
 * default (a flow ends without a purchase and premium stays off everywhere), paid only where a test
 * sets the stand-in so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingFlowTest {

    private lateinit var context: Application
    private lateinit var repository: BillingRepository
    private lateinit var store: SubscriptionStore

    @Before
    fun setUp() {
        BillingStandIn.reset()
        context = RuntimeEnvironment.getApplication()
        repository = BillingRepository(ServiceProvider(context, 2))
        store = SubscriptionStore(context, PremiumStatusChecker(context, TrialParser(context), repository))
        // Every test starts from a stored free status; the expiry test overwrites it with true.
        store.setIsSubscribed(false)
    }

    @After
    fun tearDown() {
        BillingStandIn.reset()
    }

    /**
     * Blocks on the suspending catalogue call; the first list holds the one-time product and the
     * second the subscriptions.
     */
    private fun plans(): List<SkuDetailsWrapper> = runBlocking {
        val result = repository.getAllSku(
            listOf("product_lifetime_b"),
            listOf("weekly_subscription_b", "yearly_subscription_b"),
        )
        // The casts assume a SuccessResult holding wrappers; a failed load would throw
        // ClassCastException here instead of failing an assertion.
        @Suppress("UNCHECKED_CAST")
        ((result as SuccessResult).data as List<SkuDetailsWrapper>)
    }

    @Test
    fun plansComeFromTheCatalogueWithPrices() {
        val plans = plans()
        // The order follows the ids as passed, one-time product first, then the subscriptions in
        // their given order.
        assertEquals(
            listOf("product_lifetime_b", "weekly_subscription_b", "yearly_subscription_b"),
            plans.map { it.productId },
        )
        val yearly = plans.first { it.productId == "yearly_subscription_b" }
        assertEquals("$ 29.99", IapProduct.formattedPrice(yearly))
        // plans.first() is the lifetime product, per the order asserted above.
        assertEquals("$ 49.99", IapProduct.formattedPrice(plans.first()))
        // The trial length comes back as a String here, while checkTrialEligibility returns the
        // Int 3 for the same plan.
        assertEquals("3", IapProduct.getTrialDays(yearly, TrialParser(context)))
    }

    @Test
    fun unpaidPurchaseEndsWithoutPurchaseAndPremiumStaysOff() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val weekly = plans().first { it.productId == "weekly_subscription_b" }

        val result = repository.launchPurchaseFlow(activity, weekly, false)

        // An unpaid flow ends as an ErrorResult with USER_CANCELED rather than a purchase.
        assertEquals(BillingErrorCode.USER_CANCELED, (result as ErrorResult).code)
        // Restoring finds no purchase, so every reader of the store sees a free user.
        assertFalse(store.syncSubscription())
        assertFalse(store.isSubscribed())
        assertFalse(SubscriptionListener(store).isPremium())
        // A free user can still take the yearly plan's 3-day trial.
        assertEquals(3, store.purchaseValidator.checkTrialEligibility())
    }

    @Test
    fun paidPurchaseTurnsPremiumOn() = runBlocking {
        // Set before the flow is launched, so this test's purchase comes back paid.
        BillingStandIn.setPurchaseFlowsPay(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val yearly = plans().first { it.productId == "yearly_subscription_b" }

        val result = repository.launchPurchaseFlow(activity, yearly, false)

        val purchase = (result as SuccessResult).data as PurchaseWrapper
        assertEquals(PurchaseState.PURCHASED, purchase.purchaseState)
        // Runs on the bought purchase and must succeed; the sync below then reports the user as
        // subscribed.
        assertTrue(repository.connectAndRun(purchase) is SuccessResult)
        assertTrue(store.syncSubscription())
        assertTrue(SubscriptionListener(store).isSubscribed())
        assertTrue(SubscriptionListener(store).status.isSubscribed)
        // Once paid, eligibility drops from 3 to 0.
        assertEquals(0, store.purchaseValidator.checkTrialEligibility())
    }

    @Test
    fun expiredPurchaseTurnsPremiumOff() = runBlocking {
        store.setIsSubscribed(true)
        // The billing client no longer holds any purchase, so the stored status is cleared.
        assertFalse(store.syncSubscription())
        assertFalse(store.isSubscribed())
    }
}
