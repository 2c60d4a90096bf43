/*
 * Checks the request builders end to end. A remittance order sealed by bothEncryptBuild must open
 * with CipherWrapper and carry a SHA-256 hmac of its name-ordered fields. Output of plain build()
 * must carry an HmacMD5 of the same base string under the merchant's or the partner's key. Ids
 * M100 and P200 must have keys in fenretix-sdk.properties.
 */
package com.fenretix.sdk.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.alibaba.fastjson.JSONObject;
import com.fenretix.sdk.CipherWrapper;
import com.fenretix.sdk.ConfigurationUtils;
import com.fenretix.sdk.RSAUtils;
import com.fenretix.sdk.SignUtils;
import com.fenretix.sdk.exception.UnknownException;
import com.fenretix.sdk.fastremittance.builder.FrListPriceQueryBuilder;
import com.fenretix.sdk.remittance.builder.Payee;
import com.fenretix.sdk.remittance.builder.RemittanceOrderBuilder;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class BuilderTest {

    /**
     * Sorted by name, the fields run amount, currency, merchantId, then partnerId when set, then
     * payee and requestId. The base is split here so the tests can splice partnerId in between.
     */
    private static final String ORDER = "amount=100.00&currency=USD&merchantId=M100&";
    /**
     * The nested payee appears as its JSON text.
     */
    private static final String PAYEE = "payee={\"name\":\"Li Lei\"}&requestId=R1";

    private static RemittanceOrderBuilder order(String partnerId) {
        return new RemittanceOrderBuilder("M100").setRequestId("R1").setCurrency("USD")
                .setAmount("100.00").setPayee(new Payee().setName("Li Lei")).setPartnerId(partnerId);
    }

    private static JSONObject assertSealed(String partnerId, String base) throws Exception {
        JSONObject sealed = order(partnerId).bothEncryptBuild();
        // Only the real partner id P200 should put partnerId on the envelope; null and the blank
        // id both seal under the merchant key.
        assertEquals("P200".equals(partnerId), sealed.containsKey("partnerId"));
        JSONObject opened = CipherWrapper.bothDecryptUnwrap(sealed);
        assertEquals("Li Lei", opened.getJSONObject("payee").getString("name"));
        // The sealed hmac is Base64 text, which getBytes decodes back to the raw digest.
        assertArrayEquals(RSAUtils.encryptSHA(base.getBytes(StandardCharsets.UTF_8)),
                opened.getBytes("hmac"));
        return sealed;
    }

    @Test
    public void sealsOrderUnderMerchantOrPartner() throws Exception {
        assertSealed(null, ORDER + PAYEE);
        assertSealed("  ", ORDER + "partnerId=  &" + PAYEE);
        JSONObject sealed = assertSealed("P200", ORDER + "partnerId=P200&" + PAYEE);
        // Without partnerId the envelope is opened with M100's key instead of P200's, and the test
        // expects that to fail.
        sealed.remove("partnerId");
        assertThrows(UnknownException.class, () -> CipherWrapper.bothDecryptUnwrap(sealed));
    }

    @Test
    public void signsPlainRequestWithMerchantOrPartnerKey() {
        String merchantKey = ConfigurationUtils.getHmacKey("M100");
        JSONObject query = new FrListPriceQueryBuilder().setMerchantId("M100").setRequestId("R1")
                .setOriginalCurrency("USD").setTargetCurrency("CNY").build();
        assertEquals(SignUtils.signMd5("merchantId=M100&originalCurrency=USD&requestId=R1"
                + "&targetCurrency=CNY", merchantKey), query.getString("hmac"));
        assertEquals(SignUtils.signMd5(ORDER + "partnerId=  &" + PAYEE, merchantKey),
                order("  ").build().getString("hmac"));
        assertEquals(SignUtils.signMd5(ORDER + "partnerId=P200&" + PAYEE,
                ConfigurationUtils.getHmacKey("P200")), order("P200").build().getString("hmac"));
    }
}
