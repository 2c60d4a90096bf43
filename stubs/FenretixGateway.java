package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.IOUtils;
import com.fenretix.sdk.CipherWrapper;
import com.fenretix.sdk.Constants;
import com.fenretix.sdk.RSAUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Stand-in for the platform's gateway, which can't be reached from here: serves
 * POST /fr/queryListPrice on localhost and answers a sealed price from the list below.
 */
public class FenretixGateway {

    private static final Map<String, String> PRICES = new HashMap<>();

    static {
        PRICES.put("USD/CNY", "7.1200");
        PRICES.put("EUR/CNY", "7.7500");
        PRICES.put("USD/EUR", "0.9200");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/fr/queryListPrice", exchange -> {
            String body = IOUtils.readAll(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            byte[] answer = answer(body).toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }

    private static JSONObject answer(String body) {
        JSONObject query;
        try {
            query = CipherWrapper.bothDecryptUnwrap(JSON.parseObject(body));
            byte[] hmac = query.getBytes("hmac");
            query.remove("hmac");
            String base = new TreeMap<>(query).entrySet().stream()
                    .map(e -> e.getKey() + "=" + e.getValue())
                    .collect(Collectors.joining("&"));
            if (!Arrays.equals(hmac, RSAUtils.encryptSHA(base.getBytes(StandardCharsets.UTF_8)))) {
                return error("hmac differs");
            }
        } catch (Exception e) {
            return error("cannot open the request");
        }
        for (String name : new String[] {"requestId", "originalCurrency", "targetCurrency"}) {
            if (query.getString(name) == null) {
                return error(name + " is missing");
            }
        }
        String price = PRICES.get(query.getString("originalCurrency") + "/"
                + query.getString("targetCurrency"));
        query.put(Constants.STATUS, price == null ? Constants.FAILED : Constants.SUCCESS);
        query.put("price", price);
        return CipherWrapper.bothEncryptWrap(query.getString("merchantId"), query);
    }

    private static JSONObject error(String message) {
        JSONObject error = new JSONObject();
        error.put(Constants.STATUS, Constants.ERROR);
        error.put("errorMsg", message);
        return error;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Stand-in gateway on http://localhost:" + port + "/fr/queryListPrice");
    }
}
