package resolution.scope;

/**
 * Singleton whose flags are fixed once, when the class is first loaded.
 */
public final class FlagsMask extends StateBase {
  public static final FlagsMask INSTANCE = new FlagsMask();

  public static final int MASK;

  static {
    // every flag of ALL_FLAGS that is neither excluded nor ignored
    int i = ObjectLoadCoroutine.ALL_FLAGS;
    int j = ObjectLoadCoroutine.EXCLUDED_FLAGS;
    int k = ObjectLoadCoroutine.IGNORED_FLAGS;
    MASK = ~(k | j) & i;
  }

  @Override
  public final int getFlags() {
    return MASK;
  }
}
