/*
 * Declares one method that accepts a PurchaseFragment to be injected.
 */
package ai.prinolix.photoeditor.ui.detail;

public interface PurchaseFragment_GeneratedInjector {
  void injectPurchaseFragment(PurchaseFragment purchaseFragment);
}
