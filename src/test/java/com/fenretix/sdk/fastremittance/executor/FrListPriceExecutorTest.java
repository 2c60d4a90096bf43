/*
 * Runs FrListPriceExecutor against a local HTTP server started from FenretixGateway and records in
 * calls which ResultListener method fired, and with what. A listed currency pair must reach
 * success with its price and an unlisted pair must reach failure. An error answer must throw
 * without calling the listener.
 */
package com.fenretix.sdk.fastremittance.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.fenretix.sdk.exception.ResponseException;
import com.fenretix.sdk.executer.ResultListener;
import com.fenretix.sdk.fastremittance.builder.FrListPriceQueryBuilder;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.FenretixGateway;

public class FrListPriceExecutorTest implements ResultListener {

    private static HttpServer gateway;
    /**
     * JUnit makes a fresh instance for each test, so this list starts empty every time while the
     * server is shared by the whole class.
     */
    private final List<String> calls = new ArrayList<>();

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = FenretixGateway.start(8089);
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop(0);
    }

    public void success(JSONObject response) {
        calls.add("success " + response.getString("price"));
    }

    public void failure(JSONObject response) {
        // Recording targetCurrency also checks that the answer echoes the query's fields.
        calls.add("failure " + response.getString("targetCurrency"));
    }

    public void pending(JSONObject response) {
        calls.add("pending");
    }

    private void query(String originalCurrency, String targetCurrency) {
        new FrListPriceExecutor().queryListPrice(new FrListPriceQueryBuilder().setMerchantId("M100")
                .setRequestId("R1").setOriginalCurrency(originalCurrency)
                .setTargetCurrency(targetCurrency), this);
    }

    @Test
    public void listedPairSucceedsWithItsPrice() {
        query("USD", "CNY");
        assertEquals("[success 7.1200]", calls.toString());
    }

    @Test
    public void unlistedPairFails() {
        query("USD", "JPY");
        assertEquals("[failure JPY]", calls.toString());
    }

    @Test
    public void missingTargetCurrencyThrowsWithoutCallingListener() {
        assertThrows(ResponseException.class, () -> query("USD", null));
        assertTrue(calls.isEmpty());
    }
}
