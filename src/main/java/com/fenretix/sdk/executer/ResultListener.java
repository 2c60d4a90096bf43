package com.fenretix.sdk.executer;

import com.alibaba.fastjson.JSONObject;

/**
 * Implemented by the SDK's caller; each method gets the decrypted response.
 */
public interface ResultListener {

    void success(JSONObject response);

    void failure(JSONObject response);

    void pending(JSONObject response);
}
