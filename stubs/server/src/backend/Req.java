/*
 * Stand-in for the app's server (which cannot be had): one request of the app's protocol (form fields, headers, current user).
 */
package backend;

import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One request: its form fields, its headers and (after the token check) the current user. */
final class Req {
    final Map<String, String> form;
    final Headers headers;
    State.User me;

    Req(Map<String, String> form, Headers headers) {
        this.form = form;
        this.headers = headers;
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    String str(String name) {
        return form.get(name);
    }

    boolean has(String name) {
        String v = form.get(name);
        return v != null && !v.trim().isEmpty();
    }

    String text(String name) {
        String v = form.get(name);
        return v == null ? null : v.replace('"', '\'').replace('\\', '/').replace('{', '(').replace('}', ')')
                .replaceAll("[\\r\\n\\t]+", " ").trim();
    }

    int num(String name, int fallback) {
        try {
            return Integer.parseInt(form.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    <T> List<T> page(List<T> list) {
        int page = Math.max(1, num("page", 1)), size = num("pageSize", 20);
        if (size <= 0) size = 20;
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
