/*
 * Base for flag-carrying states: subclasses give an int of flags, and toString prints only the
 * simple class name.
 */
package resolution.scope;

public abstract class StateBase {
  public abstract int getFlags();

  @Override
  public final String toString() {
    String str = getClass().getSimpleName();
    return str;
  }
}
