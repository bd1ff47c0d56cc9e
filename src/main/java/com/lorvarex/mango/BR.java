/*
 * Integer ids that name the data binding variables and properties; setVariable and
 * notifyPropertyChanged pass them, for example 1 for activity.
 */
package com.lorvarex.mango;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int fragment = 2;

  public static final int habit = 3;

  public static final int maxLines = 4;

  public static final int navId = 5;

  public static final int obj = 6;

  public static final int unreadMessages = 7;

  public static final int viewModel = 8;

  public static final int viewmodel = 9;
}
