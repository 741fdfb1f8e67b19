/*
 * Singleton scope with no names: all three name queries return the shared empty set.
 */
package resolution.scope;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class EmptyScope extends BaseMemberScope {
  /**
   * Only instance, made in the static initializer; the class holds no fields, so one is enough.
   */
  public static final EmptyScope INSTANCE;

  static {
    EmptyScope emptyScope = new EmptyScope();
    INSTANCE = emptyScope;
  }

  @Override
  public final Set getFunctionNames() {
    Set set = EmptySet.INSTANCE;
    return set;
  }

  @Override
  public final Set getVariableNames() {
    Set set = EmptySet.INSTANCE;
    return set;
  }

  @Override
  public final Set getClassifierNames() {
    Set set = EmptySet.INSTANCE;
    return set;
  }
}
