/*
 * Builds the signed, encrypted request for a fast-remittance list-price query from a merchant id,
 * request id and currency pair. The setters fill the fields in a chain, and bothEncryptBuild adds
 * an "hmac" entry to the parent's assembled JSON before CipherWrapper encrypts it. merchantId must
 * be set before building.
 */
package com.fenretix.sdk.fastremittance.builder;

import com.alibaba.fastjson.JSONObject;
import com.fenretix.sdk.CipherWrapper;
import com.fenretix.sdk.ConfigurationUtils;
import com.fenretix.sdk.RSAUtils;
import com.fenretix.sdk.SignUtils;
import com.fenretix.sdk.builder.BuilderSupport;
import com.fenretix.sdk.exception.UnknownException;

public class FrListPriceQueryBuilder extends BuilderSupport {

    private String merchantId;
    private String requestId;
    private String originalCurrency;
    private String targetCurrency;

    /**
     * Signs the parent's hmac string with MD5, keyed by the HMAC key configured for merchantId.
     */
    @Override
    protected String orderGenerateHmac() {
        return SignUtils.signMd5(super.orderGenerateHmac(),
                ConfigurationUtils.getHmacKey(merchantId));
    }

    public JSONObject bothEncryptBuild() {
        JSONObject json = super.assembleBuild();
        try {
            // Calls the parent's orderGenerateHmac directly, so the value hashed here is the
            // parent's string, not the MD5 result of the override above.
            json.put("hmac",
                    RSAUtils.encryptSHA(super.orderGenerateHmac().getBytes("UTF-8")));
        } catch (Exception e) {
            // Checked failures, such as an unsupported encoding, come out as the unchecked
            // UnknownException.
            throw new UnknownException(e);
        }
        return CipherWrapper.bothEncryptWrap(merchantId, json);
    }

    public FrListPriceQueryBuilder setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public FrListPriceQueryBuilder setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public FrListPriceQueryBuilder setOriginalCurrency(String originalCurrency) {
        this.originalCurrency = originalCurrency;
        return this;
    }

    public FrListPriceQueryBuilder setTargetCurrency(String targetCurrency) {
        this.targetCurrency = targetCurrency;
        return this;
    }
}
