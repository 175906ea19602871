package com.cylatia.control;

public final class R {
  private R() {}

  public static final class xml {
    private xml() {}

    public static int file_provider_path = 2131886080;
  }
}
