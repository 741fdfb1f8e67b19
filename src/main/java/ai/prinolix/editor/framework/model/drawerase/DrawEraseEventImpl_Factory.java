/*
 * Produces DrawEraseEventImpl through its no-argument constructor. create() returns one shared
 * factory held in a nested holder class that the JVM initializes on first access, while every
 * get() builds a new instance.
 */
package ai.prinolix.editor.framework.model.drawerase;

import dagger.internal.Factory;

public final class DrawEraseEventImpl_Factory implements Factory<DrawEraseEventImpl> {
  @Override
  public DrawEraseEventImpl get() {
    return newInstance();
  }

  public static DrawEraseEventImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DrawEraseEventImpl newInstance() {
    return new DrawEraseEventImpl();
  }

  private static final class InstanceHolder {
    private static final DrawEraseEventImpl_Factory INSTANCE = new DrawEraseEventImpl_Factory();
  }
}
