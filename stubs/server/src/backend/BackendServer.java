/*
 * Stand-in for the app's server (which cannot be had): every ApiService path is a POST form answered with
 * Base64(DES({code, message, datas})) under des.key; 200 success, 401 bad token, 403 frozen, 500 refusal.
 * server.port, des.key: settings.properties or -D; -Dserver.seed (stubs/server/seed.json). IM relay: Im.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final Set<String> OPEN = Set.of("initToken", "getSmsVerifyCode", "loginByMobile", "quickLogin", "tokenLogin", "loginByDevice");

    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final State state;
    private final Im im;
    private final String desKey = setting("des.key");
    private final HttpServer http;

    public BackendServer(int port) throws IOException {
        state = State.load(System.getProperty("server.seed", "stubs/server/seed.json"));
        im = new Im(state);
        new AccountApi(this);
        new SocialApi(this);
        new WalletApi(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.createContext("/im/", im::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(Integer.parseInt(setting("server.port"))).start();
        System.out.println("Backend stand-in listening on http://" + server.http.getAddress().getHostString() + ":" + server.port() + "/ (IM relay under /im/)");
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    static String setting(String key) {
        Properties p = new Properties();
        try (InputStream in = BackendServer.class.getResourceAsStream("/cl/dorvoria/jy/settings.properties")) {
            if (in != null) p.load(new InputStreamReader(in, UTF_8));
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
            Req q = new Req(parseForm(read(ex)), ex.getRequestHeaders().getFirst("token"));
            q.device = ex.getRequestHeaders().getFirst("deviceId");
            synchronized (state) {
                Function<Req, Object> answer = routes.get(path);
                if (answer == null) throw new Fail(404, "接口不存在");
                if (!OPEN.contains(path)) {
                    q.me = state.userByToken(q.token);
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
        try {
            Cipher des = Cipher.getInstance("DES");
            des.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(desKey.getBytes())));
            send(ex, "text/plain; charset=utf-8", Base64.getEncoder().encodeToString(des.doFinal(GSON.toJson(envelope).getBytes(UTF_8))));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String read(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!pair.isEmpty()) form.put(URLDecoder.decode(kv[0], UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], UTF_8));
        }
        return form;
    }

    /** An area of the API: registers its routes; shares the state, the IM relay and a few look-ups. */
    abstract static class Api {
        final State s;
        final Im im;
        private final Map<String, Function<Req, Object>> routes;

        Api(BackendServer server) {
            s = server.state;
            im = server.im;
            routes = server.routes;
        }

        void route(String path, Function<Req, Object> answer) {
            routes.put(path, answer);
        }

        void act(String path, Consumer<Req> action) {
            route(path, q -> {
                action.accept(q);
                return null;
            });
        }

        void notice(int to, String text) {
            im.sendCustom(State.SYSTEM_USER, to, Im.system(text, s.now()));
        }

        State.User orMe(Req q, String field) {
            return q.has(field) ? s.need(q.str(field)) : q.me;
        }
    }
}
