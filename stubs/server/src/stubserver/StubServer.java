// Part of the stand-in library server: start/stop, routing and the request/reply helpers.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the library network's servers, on the JDK's HTTP server, bound to 127.0.0.1.
 * Paths: /profile, /opac/pda.do (public), /opac/ssl.do (authenticated), /oauth/... and
 * /opac/oauth/oauth1 (OAuth), /aunica, /img/&lt;name&gt;.png, /pages/&lt;name&gt;.html, /allegati/&lt;id&gt;/&lt;file&gt;, /remarks/&lt;id&gt;/&lt;file&gt;.
 * Start with {@code java stubserver.StubServer [port]} (default 18080) or {@link #start(int)}.
 */
public class StubServer {

    interface Handler {
        void handle(State state, Req r) throws IOException;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;

    private StubServer(int port) throws IOException {
        state = new State(State.findDataDir());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        state.setBase("http://127.0.0.1:" + http.getAddress().getPort());
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        route("/profile", PublicHandlers::profile);
        route("/opac/pda.do", PublicHandlers::pda);
        route("/opac/ssl.do", SslHandlers::handle);
        route("/opac/record", CatalogueHandlers::record);
        route("/opac/discovery", DiscoveryHandlers::page);
        route("/oauth/", AuthHandlers::oauth);
        route("/opac/oauth/", AuthHandlers::oauth);
        route("/aunica", AuthHandlers::aunica);
        route("/img/", PublicHandlers::image);
        route("/audio/", BookingHandlers::audio);
        route("/pages/", PublicHandlers::page);
        route("/allegati/", EngageHandlers::attachment);
        route("/remarks/", StoryHandlers::attachment);
        route("/", (s, r) -> r.send(404, "application/json; charset=utf-8",
                ko("error.notfound", "Indirizzo non trovato: " + r.path).toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** Starts the server on the given port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Server delle biblioteche in ascolto su http://127.0.0.1:" + s.port()
                + " (dati: " + s.state.dataDir() + ")");
        Thread.currentThread().join();
    }

    private void route(String path, Handler h) {
        http.createContext(path, ex -> {
            try {
                Req r = new Req(ex);
                synchronized (state) {
                    h.handle(state, r);
                }
            } catch (Exception e) {
                byte[] b = ko("error.server", "Errore del server: " + e).toString().getBytes(StandardCharsets.UTF_8);
                try {
                    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    ex.sendResponseHeaders(500, b.length);
                    ex.getResponseBody().write(b);
                } catch (IOException ignored) {
                    // headers already sent
                }
            } finally {
                ex.close();
            }
        });
    }

    static JsonObject ok(String info) {
        JsonObject o = new JsonObject();
        o.addProperty("OK", "OK");
        o.addProperty("info", info);
        return o;
    }

    static JsonObject ko(String code, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("KO", code);
        o.addProperty("info", info);
        return o;
    }

    /** One request: its path and its parameters (query string and form body; a repeated name keeps the last value). */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> p = new HashMap<>();
        /** The request body as sent (multipart uploads). */
        final byte[] raw;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            if (type == null || type.startsWith("application/x-www-form-urlencoded"))
                parse(body);
        }

        private void parse(String s) {
            if (s == null || s.isEmpty())
                return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                if (!k.isEmpty())
                    p.put(k, v);
            }
        }

        String get(String key) {
            return p.get(key);
        }

        /** The value, or null when absent or blank. */
        String opt(String key) {
            String v = p.get(key);
            return v == null || v.isBlank() ? null : v.trim();
        }

        void json(JsonElement j) throws IOException {
            send(200, "application/json; charset=utf-8", j.toString().getBytes(StandardCharsets.UTF_8));
        }

        void html(int status, String title, String body) throws IOException {
            String page = "<!DOCTYPE html><html lang=\"it\"><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>"
                    + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
            send(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        void redirect(String url) throws IOException {
            ex.getResponseHeaders().set("Location", url);
            send(302, "text/plain; charset=utf-8", new byte[0]);
        }

        void send(int status, String type, byte[] body) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0)
                ex.getResponseBody().write(body);
        }
    }

    /** "1 titolo", "3 titoli". */
    static String count(int n, String one, String many) {
        return n + " " + (n == 1 ? one : many);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
