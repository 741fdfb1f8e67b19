// Stand-in for Google Play Billing Library 7: PendingPurchasesParams.
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    private boolean oneTimeProducts;

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private boolean oneTimeProducts;

        private Builder() {}

        public Builder enableOneTimeProducts() { oneTimeProducts = true; return this; }

        public PendingPurchasesParams build() {
            PendingPurchasesParams params = new PendingPurchasesParams();
            params.oneTimeProducts = oneTimeProducts;
            return params;
        }
    }
}
