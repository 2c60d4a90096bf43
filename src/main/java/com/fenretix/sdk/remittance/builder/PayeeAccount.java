/*
 * Holds the account number and bank name as plain strings. Each setter returns this, so both can
 * be set in one chained expression; a field never set stays null.
 */
package com.fenretix.sdk.remittance.builder;

/**
 * The account the payee is paid into.
 */
public class PayeeAccount {

  /** 账号 */
  private String accountNo;

  /** 开户行 */
  private String bankName;

  public String getAccountNo() {
    return this.accountNo;
  }

  public PayeeAccount setAccountNo(String accountNo) {
    this.accountNo = accountNo;
    return this;
  }

  public String getBankName() {
    return this.bankName;
  }

  public PayeeAccount setBankName(String bankName) {
    this.bankName = bankName;
    return this;
  }
}
