/*
 * Gives three binding variable names fixed integer ids, starting from zero.
 */
package com.mc.newslib;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int viewModel = 2;
}
