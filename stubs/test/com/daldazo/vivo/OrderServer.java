// Stand-in for the vivo order server: takes the form-encoded order on Constants.ORDER_URL, checks
// its signature by the order API's rule with the given app key, and answers JSON with a new order number.
package com.daldazo.vivo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.json.JSONObject;

public class OrderServer {
    private static final String[] REQUIRED = {"orderAmount", "orderTime", "storeId", "appId", "storeOrder",
            "version", "signature", "signMethod"};
    private static HttpServer server;
    private static int orders;

    public static void start(String appKey) throws IOException {
        URL url = new URL(Constants.ORDER_URL);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> handle(exchange, appKey));
        server.start();
    }

    public static void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange, String appKey) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        Map<String, Object> answer = new HashMap<>();
        for (String key : REQUIRED) {
            if (form.getOrDefault(key, "").isEmpty()) {
                answer.put("respCode", "400");
                answer.put("respMsg", "missing " + key);
            }
        }
        if (answer.isEmpty() && !sign(form, appKey).equals(form.get("signature"))) {
            answer.put("respCode", "401");
            answer.put("respMsg", "bad signature");
        } else if (answer.isEmpty()) {
            answer.put("respCode", "200");
            answer.put("respMsg", "OK");
            answer.put("vivoOrder", "VO" + System.currentTimeMillis() + (++orders));
            answer.put("orderAmount", form.get("orderAmount"));
            answer.put("vivoSignature", sign(Map.of("vivoOrder", answer.get("vivoOrder"),
                    "orderAmount", form.get("orderAmount")), appKey));
        }
        byte[] body = new JSONObject(answer).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String sign(Map<String, ?> fields, String appKey) {
        String joined = new TreeMap<>(fields).entrySet().stream()
                .filter(e -> !e.getValue().toString().isEmpty())
                .filter(e -> !e.getKey().equals("signature") && !e.getKey().equals("signMethod"))
                .map(e -> e.getKey() + "=" + e.getValue())
                .collect(Collectors.joining("&"));
        return md5(joined + "&" + md5(appKey));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
