// Stand-in for the app's HTTP API server (not in the sources; no host is named anywhere).
// The app reaches its API through the Retrofit interfaces app/api/ApiService.kt (paths under
// /v1/...) and app/api/CommonApi.kt (file bytes to a URL handed out by the API). This server
// answers those calls from in-memory state, on 127.0.0.1 only, using the JDK's HttpServer and
// Gson. Answers are bare JSON objects (ApiService returns Single<T>/Observable<T> of the model
// itself, no envelope); errors are an HTTP status with {code, message, desc} as app/api/AppError.kt
// reads them. Endpoints are registered in a routing table (see the *Endpoints classes), one
// handler each.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
    /** One endpoint. Returns the answer: a JSON element or object (sent as JSON) or {@link Bytes}. */
    public interface Handler {
        Object handle(Request request) throws ApiError, IOException;
    }

    /** A non-JSON answer (a stored file). */
    public static class Bytes {
        final String contentType;
        final byte[] data;

        public Bytes(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static class Route {
        final String method;
        final String[] segments;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/", -1);
            this.auth = auth;
            this.handler = handler;
        }

        /** Path parameters when the path fits the pattern ("{name}" takes one non-empty segment), else null. */
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    if (path[i].isEmpty()) {
                        return null;
                    }
                    params.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final ServerState state = new ServerState();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        AccountEndpoints.register(this);
        ConfigEndpoints.register(this);
        FileEndpoints.register(this);
        StatusEndpoints.register(this);
        MoneyEndpoints.register(this);
        AuthEndpoints.register(this);
        WechatEndpoints.register(this);
        InviteEndpoints.register(this);
        SettingEndpoints.register(this);
        AvEndpoints.register(this);
        FeedEndpoints.register(this);
        TaskEndpoints.register(this);
        WebEndpoints.register(this);
        ContactEndpoints.register(this);
        ImEndpoints.register(this);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.server.start();
        return s;
    }

    /** "http://127.0.0.1:PORT/" – what the app's base URL should be set to. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Adds an endpoint. auth = the request must carry "Authorization: Bearer <token>" with a token
     * this server issued, else 401.
     */
    public void route(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        int status;
        try {
            String[] path = exchange.getRequestURI().getPath().split("/", -1);
            Route found = null;
            Map<String, String> params = null;
            for (Route r : routes) {
                if (r.method.equalsIgnoreCase(exchange.getRequestMethod()) && (params = r.match(path)) != null) {
                    found = r;
                    break;
                }
            }
            Object answer;
            try {
                if (found == null) {
                    throw ApiError.notFound("no such endpoint", "");
                }
                Request request = new Request(exchange, params, state);
                synchronized (state) {
                    if (found.auth) {
                        request.account = authenticate(request);
                    }
                    answer = found.handler.handle(request);
                }
                status = 200;
            } catch (ApiError e) {
                status = e.status;
                answer = e.toJson();
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                answer = new ApiError(500, 500000, String.valueOf(e), "").toJson();
            }
            byte[] out;
            String type;
            if (answer instanceof Bytes) {
                out = ((Bytes) answer).data;
                type = ((Bytes) answer).contentType;
            } else {
                out = (answer instanceof JsonElement ? GSON.toJson((JsonElement) answer) : GSON.toJson(answer))
                        .getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
    }

    /** The account of a Bearer token in any Authorization header (the app's AuthInterceptor appends one). */
    private Account authenticate(Request request) throws ApiError {
        List<String> values = request.headers("Authorization");
        if (values != null) {
            for (String v : values) {
                if (v.startsWith("Bearer ")) {
                    Account a = state.accountsByToken.get(v.substring(7).trim());
                    if (a != null) {
                        a.lastSeen = System.currentTimeMillis();
                        return a;
                    }
                }
            }
        }
        throw ApiError.unauthorized(values == null ? "missing token" : "unknown token");
    }

    /** Runs the server on the port given as the first argument (default 8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer s = start(port);
        System.out.println("API server stand-in listening on " + s.getBaseUrl());
    }

    static JsonObject emptyObject() {
        return new JsonObject();
    }
}
