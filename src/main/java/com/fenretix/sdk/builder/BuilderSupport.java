package com.fenretix.sdk.builder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Base of the request builders: turns the builder's fields into JSON and signs them.
 */
public abstract class BuilderSupport {

    /**
     * The builder's non-null fields by field name; nested objects become nested JSON.
     */
    protected JSONObject assembleBuild() {
        JSONObject json = (JSONObject) JSON.toJSON(this, new SerializeConfig(true));
        json.values().removeIf(Objects::isNull);
        return json;
    }

    /**
     * The string that is signed: name=value for each field, in name order, joined with &amp;.
     */
    protected String orderGenerateHmac() {
        return new TreeMap<>(assembleBuild()).entrySet().stream()
                .map(e -> e.getKey() + "=" + e.getValue())
                .collect(Collectors.joining("&"));
    }

    /**
     * The plain signed request: the fields plus hmac, the builder's signature of them.
     */
    public JSONObject build() {
        JSONObject json = assembleBuild();
        json.put("hmac", orderGenerateHmac());
        return json;
    }
}
