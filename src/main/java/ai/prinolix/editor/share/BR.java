package ai.prinolix.editor.share;

/**
 * Ids of this module's bindable variables; the numbers are those of com.mirator.galnorio.BR.
 */
public class BR {
  public static final int _all = 0;

  public static final int iconResource = 7;

  public static final int isPremium = 9;

  public static final int item = 10;

  public static final int label = 11;

  public static final int listener = 12;
}
