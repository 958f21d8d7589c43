package org.tornetro.stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server for the report API and the scenarios API, which can't be had here. It answers
 * only what the library calls, from the records in a JSON file (records.json beside this file),
 * read again on each request, in the envelope {"data": [...]}:
 * POST /transactions/search and POST /apps/search give the transactions or apps whose fields equal
 * every field of the JSON body; GET on any other path gives the scenarios whose fields equal every
 * query parameter.
 * Usage: ApiStub [port, default 8080] [records file, default stubs/org/tornetro/stubs/records.json]
 */
public class ApiStub {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path records = Path.of(args.length > 1 ? args[1] : "stubs/org/tornetro/stubs/records.json");
        start(port, records);
        System.out.println(String.format("API stub serves %s at http://localhost:%s", records, port));
    }

    public static HttpServer start(int port, Path records) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> answer(exchange, records));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path records) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String kind;
        JSONObject filter = new JSONObject();
        if (method.equals("POST") && path.equals("/transactions/search")) {
            kind = "transactions";
        } else if (method.equals("POST") && path.equals("/apps/search")) {
            kind = "apps";
        } else if (method.equals("GET")) {
            kind = "scenarios";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (method.equals("POST")) {
            filter = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } else if (exchange.getRequestURI().getRawQuery() != null) {
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] nameAndValue = pair.split("=", 2);
                filter.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
                        nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        JSONArray data = new JSONArray();
        for (Object record : new JSONObject(Files.readString(records)).getJSONArray(kind)) {
            if (matches((JSONObject) record, filter)) {
                data.put(record);
            }
        }
        byte[] body = new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean matches(JSONObject record, JSONObject filter) {
        for (String field : filter.keySet()) {
            if (!record.has(field) || !record.get(field).toString().equals(filter.get(field).toString())) {
                return false;
            }
        }
        return true;
    }
}
