/*
 * Ids of binding variables; InnerBrLookup in DataBinderMapperImpl maps them back to names.
 */
package com.example.tiku;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int viewModel = 2;
}
