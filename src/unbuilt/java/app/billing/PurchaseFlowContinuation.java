/*
 * Runs one purchase launch as a Kotlin suspend lambda that takes a billing flow state and a
 * continuation. It checks that the service connection exists and is ready. It then rejects the
 * request when the client lacks support for subscriptions, extra parameters, multi-item purchases,
 * product details or offer tokens. When the request is allowed, it builds a request bundle,
 * submits a buy-intent or query task to the client's executor, waits up to five seconds for the
 * reply and starts the proxy billing activity with the returned pending intent. Failures after the
 * connection check are logged and also sent as a result; a missing connection is only logged, and
 * a successful launch only starts the activity.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import model.BillingFlowState;
import model.BillingParams;
import model.BillingResult;
import model.BillingResults;
import model.BuyIntentCallable;
import model.EventFactory;
import model.EventLogger;
import model.EventSink;
import model.ProductDetails;
import model.ProductEntry;
import model.QueryCallable;
import update.UpdateParams;

import app.dispatch.AnalyticsEvents;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.f_2;
import com.google.android.gms.internal.play_billing.i2_2;
import com.google.android.gms.internal.play_billing.p_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PurchaseFlowContinuation extends SuspendLambda implements Function2 {
    /**
     * Captured when the lambda is built and copied into every instance that create makes.
     */
    public final Activity activity;
    public final BillingParams params;
    /**
     * Set by create from the first invoke argument; invokeSuspend casts it to BillingFlowState, so
     * any other type fails with ClassCastException.
     */
    public Object flowState;

    public PurchaseFlowContinuation(Activity activity, BillingParams params, Continuation continuation) {
        // Arity 2 matches invoke's two arguments; flowState stays unset until create fills it.
        super(2, continuation);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final Object invoke(Object flowState, Object continuation) {
        // Each invoke builds a fresh instance through create, so one call's flow state never
        // carries into the next, then runs it with Unit as the resumed value.
        PurchaseFlowContinuation continuation2 = (PurchaseFlowContinuation) create(flowState, (Continuation) continuation);
        return continuation2.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object flowState, Continuation continuation) {
        // Copies the captured activity and params into the new instance before storing the flow
        // state, leaving this instance unchanged.
        PurchaseFlowContinuation continuation2 = new PurchaseFlowContinuation(this.activity, this.params, continuation);
        continuation2.flowState = flowState;
        return continuation2;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resumed value before any billing work starts.
        ResultKt.throwOnFailure(input);
        BillingFlowState client = (BillingFlowState) this.flowState;
        Activity activity = this.activity;
        BillingParams params = this.params;
        // The connection and its service must both be present; otherwise control goes to the final
        // else branch, which logs a connection event and returns without sending a result.
        if (client.connection != null && client.connection.service != null) {
            // A connected client that is not ready ends with the generic error result, logged
            // first and then sent.
            if (!client.isReady()) {
                EventSink eventLogger = client.eventLogger;
                BillingResult billingResult = BillingResults.ERROR;
                i2_2 event = EventFactory.create(2, 2, billingResult);
                ((EventLogger) eventLogger).log(event);
                client.sendResult(billingResult);
                return Unit.INSTANCE;
            }
            // Copies the caller's skus into a local list used by the size checks and the bundle
            // building below.
            ArrayList skus = new ArrayList<>();
            skus.addAll((ArrayList) params.skus);
            f_2 productEntries = (f_2) params.productEntries;
            Iterator iterator = skus.iterator();
            // Records the first sku, or null when the list is empty.
            AnalyticsEvents.record(iterator.hasNext() ? iterator.next() : null);
            Iterator iterator2 = productEntries.iterator();
            // With no product entries prodInfo is null and reading its details throws
            // NullPointerException, so at least one product entry is required past this point.
            ProductEntry prodInfo = (ProductEntry) (iterator2.hasNext() ? iterator2.next() : null);
            ProductDetails skuDetail = prodInfo.details;
            // The first entry's product id and type drive the subscription check and are passed to
            // both request tasks.
            String sku = skuDetail.productId;
            String skuType = skuDetail.productType;
            // Only the type "subs" needs subscription support; any other type passes this check.
            if (skuType.equals("subs") && !client.subscriptionsSupported) {
                p_2.e("BillingClient", "Current client doesn't support subscriptions.");
                EventSink eventLogger = client.eventLogger;
                BillingResult billingResult = BillingResults.SUBSCRIPTIONS_UNSUPPORTED;
                i2_2 event = EventFactory.create(9, 2, billingResult);
                ((EventLogger) eventLogger).log(event);
                client.sendResult(billingResult);
                return Unit.INSTANCE;
            }
            // Any account id, profile id, original transaction id, nonzero proration mode, VR flag
            // or personalized offer makes this true; for example, an account id with every other
            // field at its default still gives true.
            boolean hasExtraParams = !((String) params.accountId == null
                    && (String) params.obfuscatedProfileId == null
                    && (String) ((UpdateParams) params.updateParams).originalTransactionId == null
                    && ((UpdateParams) params.updateParams).getLegacyProrationMode() == 0
                    && ((UpdateParams) params.updateParams).getProrationMode() == 0
                    && !params.vrPurchase
                    && !params.offerPersonalized);
            if (hasExtraParams && !client.extraParamsSupported) {
                p_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                EventSink eventLogger = client.eventLogger;
                BillingResult billingResult = BillingResults.EXTRA_PARAMS_UNSUPPORTED;
                i2_2 event = EventFactory.create(18, 2, billingResult);
                ((EventLogger) eventLogger).log(event);
                client.sendResult(billingResult);
                return Unit.INSTANCE;
            }
            // More than one sku needs multi-item support; a single sku or an empty list passes.
            if (skus.size() > 1 && !client.multiItemSupported) {
                p_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                EventSink eventLogger = client.eventLogger;
                BillingResult billingResult = BillingResults.MULTI_ITEM_UNSUPPORTED;
                i2_2 event = EventFactory.create(19, 2, billingResult);
                ((EventLogger) eventLogger).log(event);
                client.sendResult(billingResult);
                return Unit.INSTANCE;
            }
            // Tested on productEntries rather than skus, so any product entry at all needs
            // product-details support.
            if (!productEntries.isEmpty() && !client.productDetailsSupported) {
                p_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                EventSink eventLogger = client.eventLogger;
                BillingResult billingResult = BillingResults.PRODUCT_DETAILS_UNSUPPORTED;
                i2_2 event = EventFactory.create(20, 2, billingResult);
                ((EventLogger) eventLogger).log(event);
                client.sendResult(billingResult);
                return Unit.INSTANCE;
            }
            Future future;
            // Event code logged when the reply has a nonzero code but no bundle; each branch below
            // sets it.
            int failureEventCode;
            // Clients with extra-params support send a full buy-intent request with a bundle; the
            // others fall back to a QueryCallable carrying only the sku and its type.
            if (client.extraParamsSupported) {
                boolean pendingPurchasesEnabled = client.pendingPurchasesEnabled;
                boolean alternativeBillingEnabled = client.alternativeBillingEnabled;
                // Every request bundle starts with the library version.
                Bundle extraParams = BundleFactory.create("playBillingLibraryVersion", client.libraryVersion);
                // The newer proration mode wins and the legacy one is used only when the newer is
                // zero: new 3 with legacy 2 sends 3, and new 0 with legacy 2 sends 2.
                if (((UpdateParams) params.updateParams).getProrationMode() != 0) {
                    extraParams.putInt("prorationMode", ((UpdateParams) params.updateParams).getProrationMode());
                } else if (((UpdateParams) params.updateParams).getLegacyProrationMode() != 0) {
                    extraParams.putInt("prorationMode", ((UpdateParams) params.updateParams).getLegacyProrationMode());
                }
                // Null or empty ids are left out of the bundle rather than written as blank
                // strings.
                if (!TextUtils.isEmpty((String) params.accountId)) {
                    extraParams.putString("accountId", (String) params.accountId);
                }
                if (!TextUtils.isEmpty((String) params.obfuscatedProfileId)) {
                    extraParams.putString("obfuscatedProfileId", (String) params.obfuscatedProfileId);
                }
                if (params.offerPersonalized) {
                    extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                }
                if (!TextUtils.isEmpty(null)) {
                    extraParams.putStringArrayList("skusToReplace",
                            new ArrayList<>(Arrays.asList(new String[]{null})));
                }
                // The old purchase token from the update params is stored under the key
                // oldSkuPurchaseToken when present.
                if (!TextUtils.isEmpty((String) ((UpdateParams) params.updateParams).oldPurchaseToken)) {
                    extraParams.putString("oldSkuPurchaseToken", (String) ((UpdateParams) params.updateParams).oldPurchaseToken);
                }
                if (!TextUtils.isEmpty(null)) {
                    extraParams.putString("oldSkuPurchaseId", null);
                }
                if (!TextUtils.isEmpty((String) ((UpdateParams) params.updateParams).originalTransactionId)) {
                    extraParams.putString("originalExternalTransactionId", (String) ((UpdateParams) params.updateParams).originalTransactionId);
                }
                if (!TextUtils.isEmpty(null)) {
                    extraParams.putString("paymentsPurchaseParams", null);
                }
                // Both flags are written only when true, so the bundle has no key for a disabled
                // flag.
                if (pendingPurchasesEnabled) {
                    extraParams.putBoolean("enablePendingPurchases", true);
                }
                if (alternativeBillingEnabled) {
                    extraParams.putBoolean("enableAlternativeBilling", true);
                }
                // A non-empty sku list takes this branch; otherwise the product entries fill the
                // bundle.
                if (!skus.isEmpty()) {
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    new ArrayList<>();
                    Iterator iterator3 = skus.iterator();
                    if (iterator3.hasNext()) {
                        AnalyticsEvents.record(iterator3.next());
                        throw null;
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (skus.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                        if (1 < skus.size()) {
                            AnalyticsEvents.record(skus.get(1));
                            throw null;
                        }
                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                } else {
                    // Capacities are one less than the entry count because entry 0 is the main
                    // product and only later entries are listed as additional.
                    ArrayList<String> additionalSkus = new ArrayList<>(productEntries.size() - 1);
                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productEntries.size() - 1);
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    ArrayList<String> offerIdTokens = new ArrayList<>();
                    ArrayList<String> serializedDocIds = new ArrayList<>();
                    // Adds one offer token per entry, so that list matches the entries in length
                    // and order, while detail tokens and doc ids skip empty values.
                    for (int n = 0; n < productEntries.size(); n++) {
                        ProductEntry productEntry = (ProductEntry) productEntries.get(n);
                        ProductDetails productDetails = productEntry.details;
                        if (!productDetails.token.isEmpty()) {
                            skuDetailsTokens.add(productDetails.token);
                        }
                        offerIdTokens.add(productEntry.offerToken);
                        if (!TextUtils.isEmpty(productDetails.docId)) {
                            serializedDocIds.add(productDetails.docId);
                        }
                        // Index 0 is the main product, so with three entries additionalSkus holds
                        // the ids of entries 1 and 2.
                        if (n > 0) {
                            additionalSkus.add(((ProductEntry) productEntries.get(n)).details.productId);
                            additionalSkuTypes.add(((ProductEntry) productEntries.get(n)).details.productType);
                        }
                    }
                    // Always written in this branch, which is what makes the offer-token support
                    // check below apply.
                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                    if (!skuDetailsTokens.isEmpty()) {
                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (!serializedDocIds.isEmpty()) {
                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                    }
                    // The sku list and type list are written together and filled in the same loop
                    // steps, so they have the same length.
                    if (!additionalSkus.isEmpty()) {
                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                }
                // Runs after the bundle is built because the offer-token key is only set in the
                // product-entry branch; bundles without it skip this check.
                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerIdTokenSupported) {
                    EventSink eventLogger = client.eventLogger;
                    BillingResult billingResult = BillingResults.OFFER_ID_TOKEN_UNSUPPORTED;
                    i2_2 event = EventFactory.create(21, 2, billingResult);
                    ((EventLogger) eventLogger).log(event);
                    client.sendResult(billingResult);
                    return Unit.INSTANCE;
                }
                boolean skuPackageNameSet;
                // optString gives an empty string when packageName is absent, which counts as
                // unset; a present value is forwarded and remembered for choosing the buy-intent
                // type.
                if (!TextUtils.isEmpty(skuDetail.json.optString("packageName"))) {
                    extraParams.putString("skuPackageName", skuDetail.json.optString("packageName"));
                    skuPackageNameSet = true;
                } else {
                    skuPackageNameSet = false;
                }
                if (!TextUtils.isEmpty(null)) {
                    extraParams.putString("accountName", null);
                }
                // A null activity intent is only reported, and the launch continues without proxy
                // fields.
                Intent intent = activity.getIntent();
                if (intent == null) {
                    p_2.e("BillingClient", "Activity's intent is null.");
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                    extraParams.putString("proxyPackage", proxyPackage);
                    try {
                        extraParams.putString("proxyPackageVersion",
                                client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                        // An uninstalled proxy package gets a fixed version text instead of
                        // failing the launch.
                        extraParams.putString("proxyPackageVersion", "package not found");
                    }
                }
                // Picks the first type whose condition holds: 17 with product-details support and
                // entries, else 15 with sku-package support and a package name set, else 9 with
                // pending purchases enabled, else 6.
                int buyIntentType = client.productDetailsSupported && !productEntries.isEmpty() ? 17
                        : client.skuPackageNameSupported && skuPackageNameSet ? 15
                        : client.pendingPurchasesEnabled ? 9 : 6;
                // The task goes to the client's executor; failureEventCode records that the
                // buy-intent path was taken.
                future = client.submit(new BuyIntentCallable(client, buyIntentType, sku, skuType, params, extraParams), 5000L, null, client.executor);
                failureEventCode = 78;
            } else {
                // The query path sends only the sku, its type and the constant 2, with no bundle.
                future = client.submit(new QueryCallable(client, sku, skuType, 2), 5000L, null, client.executor);
                failureEventCode = 80;
            }
            try {
                // A null future from submit is reported with the generic error and event 25.
                if (future == null) {
                    EventSink eventLogger = client.eventLogger;
                    BillingResult billingResult = BillingResults.ERROR;
                    i2_2 event = EventFactory.create(25, 2, billingResult);
                    ((EventLogger) eventLogger).log(event);
                    client.sendResult(billingResult);
                    return Unit.INSTANCE;
                }
                // Blocks up to five seconds for the reply; a timeout or cancellation lands in the
                // first catch and any other failure in the second.
                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int launchBillingFlowResponseCode = p_2.a(buyIntentBundle, "BillingClient");
                String debugMessage = p_2.c(buyIntentBundle, "BillingClient");
                // A nonzero code taken from the reply ends the flow with a result built from that
                // code and its message.
                if (launchBillingFlowResponseCode != 0) {
                    p_2.e("BillingClient", "Unable to buy item, Error response code: " + launchBillingFlowResponseCode);
                    BillingResult billingResult = BillingResults.of(launchBillingFlowResponseCode, debugMessage);
                    EventSink eventLogger = client.eventLogger;
                    // A present bundle logs 23; a null bundle logs the code chosen above, 78 for
                    // the buy-intent path or 80 for the query path.
                    i2_2 event = EventFactory.create(buyIntentBundle != null ? 23 : failureEventCode, 2, billingResult);
                    ((EventLogger) eventLogger).log(event);
                    client.sendResult(billingResult);
                    return Unit.INSTANCE;
                }
                // On success the pending intent from the reply is handed to ProxyBillingActivity,
                // which the caller's activity starts.
                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                activity.startActivity(intent);
            } catch (TimeoutException | CancellationException e) {
                p_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                EventSink eventLogger = client.eventLogger;
                BillingResult billingResult = BillingResults.TIMEOUT;
                i2_2 event = EventFactory.create(4, 2, billingResult);
                ((EventLogger) eventLogger).log(event);
                client.sendResult(billingResult);
                return Unit.INSTANCE;
            } catch (Exception e) {
                p_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                EventSink eventLogger = client.eventLogger;
                BillingResult billingResult = BillingResults.ERROR;
                i2_2 event = EventFactory.create(5, 2, billingResult);
                ((EventLogger) eventLogger).log(event);
                client.sendResult(billingResult);
                return Unit.INSTANCE;
            }
            BillingResult okResult = BillingResults.OK;
        } else {
            EventSink eventLogger = client.eventLogger;
            i2_2 event = EventFactory.create(12, 2, BillingResults.CONNECTION_NOT_ESTABLISHED);
            ((EventLogger) eventLogger).log(event);
        }
        // Every path returns Unit rather than the suspended marker, so this lambda never suspends.
        return Unit.INSTANCE;
    }
}
