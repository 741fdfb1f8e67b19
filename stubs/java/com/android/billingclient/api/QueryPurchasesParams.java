// Stand-in for Google Play Billing Library 7: QueryPurchasesParams.
package com.android.billingclient.api;

/**
 * Holds the product type for a purchases query; build throws while it is unset.
 */
public final class QueryPurchasesParams {
    private String productType;

    public String getProductType() { return productType; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String productType;

        private Builder() {}

        public Builder setProductType(String productType) { this.productType = productType; return this; }

        public QueryPurchasesParams build() {
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            QueryPurchasesParams params = new QueryPurchasesParams();
            params.productType = productType;
            return params;
        }
    }
}
