// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere):
// one incoming request with its query, form fields, path parameters, body and the account
// its Bearer token belongs to.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> pathParams;
    public final byte[] body;
    public final HttpExchange exchange;
    public final ServerState state;
    /** Set by the server for routes that require a token. */
    Account account;
    private Map<String, String> form;

    Request(HttpExchange exchange, Map<String, String> pathParams, ServerState state) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        this.query = parsePairs(exchange.getRequestURI().getRawQuery());
        this.pathParams = pathParams;
        this.state = state;
        try (InputStream in = exchange.getRequestBody()) {
            this.body = in.readAllBytes();
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public List<String> headers(String name) {
        return exchange.getRequestHeaders().get(name);
    }

    /** The account of the Bearer token; only set on routes marked as authenticated. */
    public Account account() {
        return account;
    }

    public String query(String name) {
        return query.get(name);
    }

    /** A field of an application/x-www-form-urlencoded body (Retrofit @Field). */
    public String form(String name) {
        if (form == null) {
            form = parsePairs(new String(body, StandardCharsets.UTF_8));
        }
        return form.get(name);
    }

    /** The body as a JSON object (Retrofit @Body through the Gson converter). */
    public JsonObject json() throws ApiError {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
        }
        throw ApiError.badRequest(400000, "body is not a JSON object", "请求格式错误");
    }

    /** A parameter the endpoint cannot do without: missing or blank gives 400000. */
    public static String required(String value, String name) throws ApiError {
        if (value == null || value.trim().isEmpty()) {
            throw ApiError.badRequest(400000, "missing parameter " + name, "缺少参数 " + name);
        }
        return value.trim();
    }

    /**
     * "http://host:port/" as the client addressed this server (its Host header), so URLs handed
     * out work from wherever the app reaches the server (loopback, an emulator's 10.0.2.2).
     */
    public String baseUrl() {
        String host = header("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    static Map<String, String> parsePairs(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }
}
