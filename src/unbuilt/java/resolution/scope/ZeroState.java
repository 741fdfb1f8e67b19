/*
 * Singleton state with no flags: getFlags always returns 0, and it prints as ZeroState.
 */
package resolution.scope;

public final class ZeroState extends StateBase {
  public static final ZeroState INSTANCE = new ZeroState();

  @Override
  public final int getFlags() {
    return 0;
  }
}
