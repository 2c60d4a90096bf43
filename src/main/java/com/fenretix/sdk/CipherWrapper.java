/*
 * Seals a request JSON into an envelope whose data field is the AES-encrypted UTF-8 JSON text, and
 * opens such envelopes again. Both directions share crypt, which takes the key of the partner id
 * when one is present and of the merchant id otherwise. The envelope's partnerId field therefore
 * decides the key used to open it.
 */
package com.fenretix.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenretix.sdk.exception.UnknownException;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Seals a request as {merchantId, partnerId, data}, data being the JSON encrypted with AES under
 * the partner's key when there is a partner, else the merchant's.
 */
public class CipherWrapper {

    public static JSONObject bothEncryptWrap(String merchantId, JSONObject json) {
        return bothEncryptWrap(merchantId, null, json);
    }

    public static JSONObject bothEncryptWrap(String merchantId, String partnerId, JSONObject json) {
        JSONObject wrapped = new JSONObject();
        wrapped.put("merchantId", merchantId);
        // A null partnerId leaves the field out, so bothDecryptUnwrap falls back to the merchant's
        // key, just as encryption did.
        if (partnerId != null) {
            wrapped.put("partnerId", partnerId);
        }
        byte[] plain = json.toJSONString().getBytes(StandardCharsets.UTF_8);
        wrapped.put("data", crypt(Cipher.ENCRYPT_MODE, merchantId, partnerId, plain));
        return wrapped;
    }

    public static JSONObject bothDecryptUnwrap(JSONObject wrapped) {
        byte[] plain = crypt(Cipher.DECRYPT_MODE, wrapped.getString("merchantId"),
                wrapped.getString("partnerId"), wrapped.getBytes("data"));
        return JSON.parseObject(new String(plain, StandardCharsets.UTF_8));
    }

    private static byte[] crypt(int mode, String merchantId, String partnerId, byte[] data) {
        try {
            // The key is looked up as <id>.aesKey, e.g. partner P200 uses P200.aesKey. A missing
            // key, or one that does not decode to a valid AES length, ends as UnknownException.
            String key = ConfigurationUtils.getAesKey(partnerId != null ? partnerId : merchantId);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new UnknownException(e);
        }
    }
}
