/*
 * Integer ids for the layouts' bindable variables, used as keys by setVariable and by the mapper's
 * id-to-name lookup. _all is 0, the other listed names take 1 to 16, and viewModel is 20.
 */
package com.mirator.galnorio;

/**
 * Ids of the bindable variables of the app's layouts. viewModel keeps the number
 * FragmentSplashBindingImpl uses.
 */
public class BR {
  public static final int _all = 0;

  public static final int albumUI = 1;

  public static final int cameraSelected = 2;

  public static final int clickListener = 3;

  public static final int closeListener = 4;

  public static final int compareEventListener = 5;

  public static final int event = 6;

  public static final int iconResource = 7;

  public static final int inflationCompleteListener = 8;

  public static final int isPremium = 9;

  public static final int item = 10;

  public static final int label = 11;

  public static final int listener = 12;

  public static final int loadingText = 13;

  public static final int packageModel = 14;

  public static final int selectedAlbum = 15;

  public static final int selectionListener = 16;

  /**
   * DataBinderMapperImpl's name lookup holds only this id and _all.
   */
  public static final int viewModel = 20;
}
