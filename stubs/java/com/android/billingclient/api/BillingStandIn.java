// Part of the Google Play Billing stand-in (not a Play Billing class): the local product
// catalogue and the list of owned purchases the stand-in client answers from. It starts unpaid:
// no purchase exists and a purchase flow ends without one. Only tests change that, with
// addPurchase or setPurchaseFlowsPay(true); reset() returns to the unpaid state.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillingStandIn {
    private static final Map<String, ProductDetails> CATALOGUE = new LinkedHashMap<>();
    private static final List<Purchase> PURCHASES = new ArrayList<>();
    private static boolean purchaseFlowsPay;
    private static int orderCounter;

    static {
        // One-time products.
        addInApp("product_lifetime_b", "Lifetime", 49_990_000L, "$49.99");
        addInApp("product_lifetime", "Lifetime", 49_990_000L, "$49.99");
        // Subscriptions: the yearly ones offer a 3-day free trial before the base plan.
        addSubs("weekly_subscription_b", "Weekly", "P1W", 4_990_000L, "$4.99", false);
        addSubs("yearly_subscription_b", "Yearly", "P1Y", 29_990_000L, "$29.99", true);
        addSubs("weekly_subscription", "Weekly", "P1W", 4_990_000L, "$4.99", false);
        addSubs("monthly_subscription", "Monthly", "P1M", 9_990_000L, "$9.99", false);
        addSubs("yearly_subscription", "Yearly", "P1Y", 29_990_000L, "$29.99", true);
        addSubs("yearly_subscription_notrial", "Yearly", "P1Y", 29_990_000L, "$29.99", false);
    }

    private BillingStandIn() {}

    private static void addInApp(String id, String name, long micros, String formatted) {
        CATALOGUE.put(id, new ProductDetails(id, BillingClient.ProductType.INAPP, name,
                new ProductDetails.OneTimePurchaseOfferDetails(micros, "USD", formatted, "offer-" + id), null));
    }

    private static void addSubs(String id, String name, String period, long micros, String formatted, boolean trial) {
        ProductDetails.PricingPhase base = new ProductDetails.PricingPhase(micros, "USD", formatted, period);
        List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
        if (trial) {
            ProductDetails.PricingPhase free = new ProductDetails.PricingPhase(0L, "USD", "Free", "P3D");
            offers.add(new ProductDetails.SubscriptionOfferDetails("free-trial", "offer-" + id + "-trial",
                    Arrays.asList(free, base)));
        }
        offers.add(new ProductDetails.SubscriptionOfferDetails(null, "offer-" + id + "-base",
                Collections.singletonList(base)));
        CATALOGUE.put(id, new ProductDetails(id, BillingClient.ProductType.SUBS, name, null, offers));
    }

    /** The catalogue entry with this id and type, or null. */
    public static synchronized ProductDetails findProduct(String productId, String productType) {
        ProductDetails details = CATALOGUE.get(productId);
        return details != null && details.getProductType().equals(productType) ? details : null;
    }

    /** Test hook: makes every later purchase flow end with a purchase (true) or without (false). */
    public static synchronized void setPurchaseFlowsPay(boolean pay) { purchaseFlowsPay = pay; }

    /** Test hook: adds an owned, acknowledged purchase of a catalogue product and returns it. */
    public static synchronized Purchase addPurchase(String productId) {
        Purchase purchase = newPurchase(productId, true);
        PURCHASES.add(purchase);
        return purchase;
    }

    /** Test hook: back to the unpaid state. */
    public static synchronized void reset() {
        PURCHASES.clear();
        purchaseFlowsPay = false;
    }

    public static synchronized List<Purchase> purchasesOf(String productType) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : PURCHASES) {
            ProductDetails details = CATALOGUE.get(purchase.getProducts().get(0));
            if (details != null && details.getProductType().equals(productType)) {
                result.add(purchase);
            }
        }
        return result;
    }

    static synchronized Purchase completePurchaseFlow(ProductDetails details) {
        if (!purchaseFlowsPay) {
            return null;
        }
        Purchase purchase = newPurchase(details.getProductId(), false);
        PURCHASES.add(purchase);
        return purchase;
    }

    static synchronized boolean acknowledge(String token) {
        for (int i = 0; i < PURCHASES.size(); i++) {
            Purchase purchase = PURCHASES.get(i);
            if (purchase.getPurchaseToken().equals(token)) {
                PURCHASES.set(i, withAcknowledged(purchase));
                return true;
            }
        }
        return false;
    }

    private static Purchase withAcknowledged(Purchase purchase) {
        try {
            JSONObject json = new JSONObject(purchase.getOriginalJson());
            json.put("acknowledged", true);
            return new Purchase(json.toString(), purchase.getSignature());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Purchase newPurchase(String productId, boolean acknowledged) {
        ProductDetails details = CATALOGUE.get(productId);
        if (details == null) {
            throw new IllegalArgumentException("Not in the stand-in's catalogue: " + productId);
        }
        orderCounter++;
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", String.format("GPA.%04d-%04d-%04d-%05d", 3300, 1200, 4400, orderCounter));
            json.put("packageName", "com.mirator.galnorio");
            json.put("productIds", new JSONArray(Collections.singletonList(productId)));
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", "token-" + productId + "-" + orderCounter);
            json.put("quantity", 1);
            json.put("autoRenewing", BillingClient.ProductType.SUBS.equals(details.getProductType()));
            json.put("acknowledged", acknowledged);
            return new Purchase(json.toString(), "stand-in-signature");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
