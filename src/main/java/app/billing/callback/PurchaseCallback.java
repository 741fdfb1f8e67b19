/*
 * Receives a purchase outcome as a single named bundle.
 */
package app.billing.callback;

import app.analytics.NamedBundle;

public interface PurchaseCallback {

    void onResult(NamedBundle result);
}
