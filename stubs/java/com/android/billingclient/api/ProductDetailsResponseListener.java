// Stand-in for Google Play Billing Library 7: ProductDetailsResponseListener (list form, before 8.0).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
