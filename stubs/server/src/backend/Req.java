/*
 * Stand-in for the app's server (which cannot be had): one request (form fields, token, current user).
 */
package backend;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

final class Req {
    final Map<String, String> form;
    final String token;
    State.User me;
    String device;

    Req(Map<String, String> form, String token) {
        this.form = form;
        this.token = token;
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

    /** The page asked for (fields page, pageSize; 1 and 20 by default) of the list, each item made a bean. */
    <T> List<Object> page(List<T> list, Function<T, Object> bean) {
        int page = Math.max(1, num("page", 1)), size = num("pageSize", 20);
        if (size <= 0) size = 20;
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size)).stream().map(bean).collect(Collectors.toList());
    }
}
