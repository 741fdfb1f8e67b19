// Stand-in for Google Play Billing Library 7: BillingClient and its Builder. There is no Play
// Store here: the client answers from the local catalogue and purchase list in BillingStandIn,
// which hold no purchase unless a test adds one, and a purchase flow ends without a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public abstract class BillingClient {

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;

        private BillingResponseCode() {}
    }

    public static Builder newBuilder(Context context) { return new Builder(context); }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        private Builder(Context context) { this.context = context; }

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        public Builder enablePendingPurchases(PendingPurchasesParams params) { this.pendingPurchasesParams = params; return this; }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            // Only a missing params object is rejected here; the library also rejects params built
            // without enableOneTimeProducts, with this same message.
            if (pendingPurchasesParams == null) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new LocalClient(listener);
        }
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    /** The one client: state 0 disconnected, 1 connected, 3 closed. */
    private static final class LocalClient extends BillingClient {
        private final PurchasesUpdatedListener purchasesListener;
        /**
         * The stub never loses its connection and never calls onBillingServiceDisconnected; the
         * library calls it when its link to the Play Store service drops.
         */
        private int state;

        LocalClient(PurchasesUpdatedListener purchasesListener) { this.purchasesListener = purchasesListener; }

        @Override
        public boolean isReady() { return state == 1; }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            if (state == 3) {
                listener.onBillingSetupFinished(result(BillingResponseCode.SERVICE_DISCONNECTED,
                        "Client was already closed and can't be reused. Please create another instance."));
                return;
            }
            state = 1;
            // The listener runs before startConnection returns, where the library calls it later,
            // once its service is bound.
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        }

        @Override
        public void endConnection() { state = 3; }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            if (!isReady()) {
                listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), new ArrayList<>());
                return;
            }
            ArrayList<ProductDetails> found = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                ProductDetails details = BillingStandIn.findProduct(product.getProductId(), product.getProductType());
                if (details != null) {
                    found.add(details);
                }
            }
            // This answer, like those of acknowledgePurchase and queryPurchasesAsync below,
            // reaches the listener on the caller's thread before the method returns; the library
            // answers asynchronously on the main thread.
            listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (!isReady()) {
                // Like the library, a flow that cannot start is also reported to the listener.
                BillingResult failed = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
                purchasesListener.onPurchasesUpdated(failed, null);
                return failed;
            }
            BillingFlowParams.ProductDetailsParams first = params.getProductDetailsParamsList().get(0);
            // The activity and the offer token are ignored and only the first product is bought;
            // the outcome reaches the purchases listener before this method returns, while the
            // library reports it once the user leaves the purchase screen.
            Purchase purchase = BillingStandIn.completePurchaseFlow(first.getProductDetails());
            if (purchase == null) {
                purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "The purchase flow ended without a purchase."), null);
            } else {
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases);
            }
            return result(BillingResponseCode.OK, "");
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            if (!isReady()) {
                listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."));
                return;
            }
            boolean owned = BillingStandIn.acknowledge(params.getPurchaseToken());
            listener.onAcknowledgePurchaseResponse(owned
                    ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user."));
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            if (!isReady()) {
                listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), new ArrayList<>());
                return;
            }
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), BillingStandIn.purchasesOf(params.getProductType()));
        }
    }
}
