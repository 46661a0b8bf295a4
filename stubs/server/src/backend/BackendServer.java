/*
 * Stand-in for the app's server (which cannot be had): the backend stand-in's HTTP server and the
 * app's protocol. Every ApiService path is a POST of a form (field names = @Field names); the
 * answer is the com.api.BaseBean envelope {code, message, datas} as JSON, DES-encrypted with the
 * key of the app's settings (des.key) and Base64-encoded, the way the app's ResponseBodyConverter
 * decodes it. Code 200 is success, 401 a missing or unknown token, 403 a frozen account (message =
 * the notice), 500 any other refusal (message = the reason, shown by the app as a toast).
 * The IM relay (plain JSON under /im/) is in Im.
 *
 * Start: mvn -q test-compile exec:java   (or java -cp ... backend.BackendServer from the project root)
 * Settings: class path /cl/dorvoria/jy/settings.properties (server.port, des.key; system properties
 * of the same names override); seed: system property server.seed, else stubs/server/seed.json
 * relative to the working directory.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final Set<String> OPEN = Set.of("initToken", "getSmsVerifyCode", "loginByMobile", "quickLogin");

    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final State state;
    private final String desKey;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public BackendServer(int port) throws IOException {
        desKey = setting("des.key");
        state = State.load(System.getProperty("server.seed", "stubs/server/seed.json"));
        Im im = new Im(state);
        AccountApi.register(this, state, im);
        SocialApi.register(this, state, im);
        WalletApi.register(this, state, im);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/im/", im::handle);
        http.setExecutor(executor);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(Integer.parseInt(setting("server.port"))).start();
        System.out.println("Backend stand-in listening on http://" + server.http.getAddress().getHostString()
                + ":" + server.port() + "/ (IM relay under /im/)");
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    void route(String path, Function<Req, Object> answer) {
        routes.put(path, answer);
    }

    static String setting(String key) {
        Properties p = new Properties();
        try (InputStream in = BackendServer.class.getResourceAsStream("/cl/dorvoria/jy/settings.properties")) {
            if (in != null) p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String value = System.getProperty(key, p.getProperty(key));
        if (value == null) throw new IllegalStateException("setting " + key + " is missing");
        return value;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, Object> envelope;
        try {
            Req q = new Req(parseForm(read(ex)), ex.getRequestHeaders());
            synchronized (state) {
                Function<Req, Object> answer = routes.get(path);
                if (answer == null) throw new Fail(404, "接口不存在");
                if (!OPEN.contains(path)) {
                    q.me = state.userByToken(q.header("token"));
                    if (q.me == null) throw new Fail(401, "登录已失效，请重新登录");
                    if (q.me.status != 0) throw new Fail(403, q.me.frozenNotice);
                    q.me.lastSeen = state.now();
                }
                envelope = State.m("code", 200, "message", "成功", "datas", answer.apply(q));
            }
        } catch (Fail f) {
            envelope = State.m("code", f.code, "message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope = State.m("code", 500, "message", "服务器繁忙，请稍后再试");
        }
        send(ex, "text/plain; charset=utf-8", encrypt(GSON.toJson(envelope), desKey));
    }

    static String encrypt(String json, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes())));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String read(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }
}
