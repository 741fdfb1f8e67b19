/*
 * Supplies GLRenderOperationInteractor objects to Dagger. create() hands out one shared factory
 * with no state, and each get() call builds a new instance through newInstance().
 */
package ai.prinolix.editor.framework.utils;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GLRenderOperationInteractor_Factory implements Factory<GLRenderOperationInteractor> {
  @Override
  public GLRenderOperationInteractor get() {
    return newInstance();
  }

  public static GLRenderOperationInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GLRenderOperationInteractor newInstance() {
    return new GLRenderOperationInteractor();
  }

  // The JVM builds INSTANCE once, the first time create() touches this holder class, so no
  // explicit locking is needed.
  private static final class InstanceHolder {
    private static final GLRenderOperationInteractor_Factory INSTANCE = new GLRenderOperationInteractor_Factory();
  }
}
