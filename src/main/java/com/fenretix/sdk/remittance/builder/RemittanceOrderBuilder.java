/*
 * Collects the fields of a remittance order through chained setters and turns them into a signed
 * request. Two signing paths exist: the overridden orderGenerateHmac signs the parent's string
 * with MD5 under a configured key, while bothEncryptBuild hashes that same parent string with
 * RSAUtils.encryptSHA and hands the JSON to CipherWrapper. Both paths treat a non-blank partnerId
 * as taking precedence over merchantId.
 */
package com.fenretix.sdk.remittance.builder;

import com.alibaba.fastjson.JSONObject;
import com.fenretix.sdk.CipherWrapper;
import com.fenretix.sdk.ConfigurationUtils;
import com.fenretix.sdk.RSAUtils;
import com.fenretix.sdk.SignUtils;
import com.fenretix.sdk.builder.BuilderSupport;
import com.fenretix.sdk.exception.UnknownException;

import org.apache.commons.lang3.StringUtils;

public class RemittanceOrderBuilder extends BuilderSupport {

  /** 商户号 */
  private String merchantId;

  /** 合作方ID */
  private String partnerId;

  /** 商户请求号 */
  private String requestId;

  /** 金额币种 */
  private String currency;

  /** 金额 */
  private String amount;

  /** 申请到账金额 */
  private String requestCreditedAmount;

  /** 通知URL */
  private String notifyUrl;

  /** 备注信息 */
  private String tradePostscript;

  /** 资金来源国家 */
  private String sourceCountry;

  /** 用途 */
  private String fundPurpose;

  /** 收款方 */
  private Payee payee;

  /** 付款方信息 */
  private Payer payer;

  /** 收款账户信息 */
  private PayeeAccount payeeAccount;

  private String billMerchantName;
  private String realMerchantId;

  /**
   * The key is looked up for partnerId when it has text, otherwise for merchantId; a partnerId of
   * null, "" or "  " all fall back to the merchant's key.
   */
  @Override
  protected String orderGenerateHmac() {
    // super.orderGenerateHmac() supplies the text to sign, and the MD5 signature made from it with
    // the chosen key is returned in its place.
    return SignUtils.signMd5(
        super.orderGenerateHmac(),
        ConfigurationUtils.getHmacKey(
            StringUtils.isBlank(this.partnerId) ? this.merchantId : this.partnerId));
  }

  /**
   * Builds the JSON from the parent, stores the SHA result under "hmac", then wraps it; any
   * exception while hashing is rethrown as an unchecked UnknownException, so callers see no
   * checked exceptions.
   */
  public JSONObject bothEncryptBuild() {
    JSONObject json = super.assembleBuild();
    try {
      json.put("hmac", bothOrderGenerateHmac());
    } catch (Exception e) {
      throw new UnknownException(e);
    }
    // Uses the same blank test as the MD5 path, so a blank partnerId takes the merchant-only wrap
    // rather than the two-id one.
    if (StringUtils.isNotBlank(this.partnerId)) {
      return CipherWrapper.bothEncryptWrap(this.merchantId, this.partnerId, json);
    }
    return CipherWrapper.bothEncryptWrap(this.merchantId, json);
  }

  /**
   * Calls super.orderGenerateHmac() rather than this class's override, so the hashed text is the
   * parent's string, not the MD5 signature, and no configured key is involved. UTF-8 is named
   * explicitly so the hash does not depend on the platform charset.
   */
  protected byte[] bothOrderGenerateHmac() throws Exception {
    return RSAUtils.encryptSHA(super.orderGenerateHmac().getBytes("UTF-8"));
  }

  /**
   * Only merchantId is set here; every other field stays null until its setter is called.
   */
  public RemittanceOrderBuilder(String merchantId) {
    this.merchantId = merchantId;
  }

  public String getMerchantId() {
    return this.merchantId;
  }

  /**
   * Each setter returns this so calls can be chained.
   */
  public RemittanceOrderBuilder setMerchantId(String merchantId) {
    this.merchantId = merchantId;
    return this;
  }

  public String getRequestId() {
    return this.requestId;
  }

  public RemittanceOrderBuilder setRequestId(String requestId) {
    this.requestId = requestId;
    return this;
  }

  public String getCurrency() {
    return this.currency;
  }

  public RemittanceOrderBuilder setCurrency(String currency) {
    this.currency = currency;
    return this;
  }

  public String getAmount() {
    return this.amount;
  }

  public RemittanceOrderBuilder setAmount(String amount) {
    this.amount = amount;
    return this;
  }

  public String getNotifyUrl() {
    return this.notifyUrl;
  }

  public RemittanceOrderBuilder setNotifyUrl(String notifyUrl) {
    this.notifyUrl = notifyUrl;
    return this;
  }

  public String getBillMerchantName() {
    return this.billMerchantName;
  }

  public RemittanceOrderBuilder setBillMerchantName(String billMerchantName) {
    this.billMerchantName = billMerchantName;
    return this;
  }

  public String getRealMerchantId() {
    return this.realMerchantId;
  }

  public RemittanceOrderBuilder setRealMerchantId(String realMerchantId) {
    this.realMerchantId = realMerchantId;
    return this;
  }

  public String getTradePostscript() {
    return tradePostscript;
  }

  public RemittanceOrderBuilder setTradePostscript(String tradePostscript) {
    this.tradePostscript = tradePostscript;
    return this;
  }

  public String getSourceCountry() {
    return sourceCountry;
  }

  public RemittanceOrderBuilder setSourceCountry(String sourceCountry) {
    this.sourceCountry = sourceCountry;
    return this;
  }

  public String getFundPurpose() {
    return fundPurpose;
  }

  public RemittanceOrderBuilder setFundPurpose(String fundPurpose) {
    this.fundPurpose = fundPurpose;
    return this;
  }

  public Payee getPayee() {
    return payee;
  }

  public RemittanceOrderBuilder setPayee(Payee payee) {
    this.payee = payee;
    return this;
  }

  public Payer getPayer() {
    return payer;
  }

  public RemittanceOrderBuilder setPayer(Payer payer) {
    this.payer = payer;
    return this;
  }

  public PayeeAccount getPayeeAccount() {
    return payeeAccount;
  }

  public RemittanceOrderBuilder setPayeeAccount(PayeeAccount payeeAccount) {
    this.payeeAccount = payeeAccount;
    return this;
  }

  public String getRequestCreditedAmount() {
    return requestCreditedAmount;
  }

  public RemittanceOrderBuilder setRequestCreditedAmount(String requestCreditedAmount) {
    this.requestCreditedAmount = requestCreditedAmount;
    return this;
  }

  public String getPartnerId() {
    return partnerId;
  }

  /**
   * Setting a non-blank value here switches both the key used by orderGenerateHmac and the wrap
   * used by bothEncryptBuild.
   */
  public RemittanceOrderBuilder setPartnerId(String partnerId) {
    this.partnerId = partnerId;
    return this;
  }
}
