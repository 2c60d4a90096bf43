/*
 * Holds one field, name; setName returns this so calls chain, as in new Payee().setName(...).
 */
package com.fenretix.sdk.remittance.builder;

/**
 * The remittance's payee.
 */
public class Payee {

  /** 姓名 */
  private String name;

  public String getName() {
    return this.name;
  }

  public Payee setName(String name) {
    this.name = name;
    return this;
  }
}
