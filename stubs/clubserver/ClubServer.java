/*
 * Stand-in for the club's servers, which can't be had here. The app reaches it as its http proxy
 * (http.proxyHost and http.proxyPort, set in pom.xml), and it routes by the URL's path:
 * - the sign-in of R.string.authentication_request_url checks user, pass and appcode against
 *   accounts.json beside this file and answers that member's profile, or an error;
 * - the analytics request of FireMsgService answers "ok".
 * It keeps the path and raw query of every request it gets, in order of arrival.
 */
package clubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClubServer {
    public static final String SIGN_IN_PATH = "/request/auth/app.php";
    public static final String ANALYTICS_PATH = "/request/analytics/app.php";

    /** "path?raw query" of each request. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** Listens on the port that the app's proxy setting names. */
    public ClubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("http.proxyPort")), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            requests.add(uri.getPath() + "?" + uri.getRawQuery());
            String reply = null;
            if (uri.getPath().equals(SIGN_IN_PATH)) {
                reply = signIn(params(uri.getRawQuery()));
            } else if (uri.getPath().equals(ANALYTICS_PATH)) {
                reply = "ok";
            }
            byte[] body = (reply == null ? "not found" : reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The profile of the account whose user, pass and appcode all match, else an error. */
    private static String signIn(Map<String, String> params) throws IOException {
        String accounts = new String(Files.readAllBytes(Paths.get("stubs/clubserver/accounts.json")), StandardCharsets.UTF_8);
        for (JsonElement element : JsonParser.parseString(accounts).getAsJsonArray()) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("user").getAsString().equals(params.get("user"))
                    && account.get("pass").getAsString().equals(params.get("pass"))
                    && account.get("appcode").getAsString().equals(params.get("appcode"))) {
                return account.get("profile").toString();
            }
        }
        return "{\"error\":\"wrong user or password\"}";
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
