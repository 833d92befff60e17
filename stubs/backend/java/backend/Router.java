// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// the one table of paths. Each *Handlers file serves one of the app's Retrofit interfaces and
// registers its paths here; add a line to the constructor for a new file.
package backend;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class Router {
    interface Handler {
        /** Returns the `data` of a success, or a Reply; throws Reply.fail(...) for other statuses. */
        Object handle(Req req) throws Exception;
    }

    private final Map<String, Handler> routes = new HashMap<>();

    Router() {
        UserLogHandlers.register(this);
        HomeHandlers.register(this);
        LoginHandlers.register(this);
        FastLoginHandlers.register(this);
        WebHandlers.register(this);
        PushClickHandlers.register(this);
        UserHandlers.register(this);
        UserServiceHandlers.register(this);
        PayHandlers.register(this);
        ShopHandlers.register(this);
        RentHandlers.register(this);
        OrderHandlers.register(this);
    }

    /** Paths match case-insensitively, with leading and trailing "/" ignored. */
    void add(String path, Handler handler) {
        if (routes.put(key(path), handler) != null) throw new IllegalStateException("path registered twice: " + path);
    }

    Handler get(String path) {
        return routes.get(key(path));
    }

    static String key(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        int a = 0, b = p.length();
        while (a < b && p.charAt(a) == '/') a++;
        while (b > a && p.charAt(b - 1) == '/') b--;
        return p.substring(a, b);
    }
}
