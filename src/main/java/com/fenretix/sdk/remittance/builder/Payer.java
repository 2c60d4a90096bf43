/*
 * Holds only the payer's name; setName returns this so it chains inside a builder call.
 */
package com.fenretix.sdk.remittance.builder;

/**
 * The remittance's payer.
 */
public class Payer {

  /** 姓名 */
  private String name;

  public String getName() {
    return this.name;
  }

  public Payer setName(String name) {
    this.name = name;
    return this;
  }
}
