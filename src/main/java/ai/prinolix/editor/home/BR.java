/*
 * Constant ids that this module's bindings pass to setVariable and notifyPropertyChanged; numbers
 * missing from the sequence are simply not declared here.
 */
package ai.prinolix.editor.home;

/**
 * Ids of this module's bindable variables; the numbers are those of com.mirator.galnorio.BR.
 */
public class BR {
  /**
   * Zero is data binding's id for all variables at once, as when every property is reported
   * changed.
   */
  public static final int _all = 0;

  public static final int albumUI = 1;

  public static final int cameraSelected = 2;

  public static final int clickListener = 3;

  public static final int inflationCompleteListener = 8;

  public static final int item = 10;

  public static final int packageModel = 14;

  public static final int selectedAlbum = 15;

  public static final int viewModel = 20;

  public static final int imageModel = 21;

  public static final int listItemModel = 22;

  public static final int mediaItem = 23;

  public static final int selectionListener = 24;
}
