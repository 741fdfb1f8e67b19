/*
 * Declares one method that accepts a PurchaseParentFragment to be injected.
 */
package ai.prinolix.photoeditor.ui.parent;

public interface PurchaseParentFragment_GeneratedInjector {
  void injectPurchaseParentFragment(PurchaseParentFragment purchaseParentFragment);
}
