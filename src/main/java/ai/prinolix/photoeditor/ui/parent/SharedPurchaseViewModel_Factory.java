/*
 * Supplies SharedPurchaseViewModel instances, which need no dependencies. One shared factory
 * instance is created lazily, and each get call builds a fresh view model through newInstance.
 */
package ai.prinolix.photoeditor.ui.parent;

import dagger.internal.Factory;

public final class SharedPurchaseViewModel_Factory implements Factory<SharedPurchaseViewModel> {
  @Override
  public SharedPurchaseViewModel get() {
    return newInstance();
  }

  public static SharedPurchaseViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharedPurchaseViewModel newInstance() {
    return new SharedPurchaseViewModel();
  }

  /**
   * The holder class delays building the shared factory until create first reads INSTANCE, and
   * class initialization guarantees it is built exactly once.
   */
  private static final class InstanceHolder {
    private static final SharedPurchaseViewModel_Factory INSTANCE = new SharedPurchaseViewModel_Factory();
  }
}
