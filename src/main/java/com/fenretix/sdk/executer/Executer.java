package com.fenretix.sdk.executer;

import com.alibaba.fastjson.JSONObject;
import com.fenretix.sdk.CipherWrapper;

public abstract class Executer {

    /**
     * Opens a sealed response and returns the JSON inside it.
     */
    protected JSONObject callback(JSONObject responseData) {
        return CipherWrapper.bothDecryptUnwrap(responseData);
    }
}
