package com.fenretix.sdk.exception;

import com.alibaba.fastjson.JSONObject;

/**
 * A response the platform answered with an error or an unknown status; the message is its JSON.
 */
public class ResponseException extends RuntimeException {

    public ResponseException(JSONObject response) {
        super(response.toJSONString());
    }
}
