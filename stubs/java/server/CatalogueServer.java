// Stand-in for the app's catalogue server (its backend behind https://<host>/api12.php), a plain JDK
// HTTPS program run as its own process:
//   java -Djavax.net.ssl.keyStore=target/catalogue.p12 -Djavax.net.ssl.keyStorePassword=changeit
//        -cp target/classes:target/gson.jar server.CatalogueServer stubs/catalogue/catalogue.json [port]
// It checks each request's signature, computes the answer for its name from the catalogue file, serves
// the files under /img/ and /media/ from the catalogue's folder, and stops when the process that started
// it ends.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;
import java.util.function.Predicate;

import javax.net.ssl.SSLContext;

public final class CatalogueServer {

    private static final String[] CARD = {"id", "title", "crover", "url", "type"};
    private static final String[] LIVE = {"id", "title", "img", "img1", "url", "time", "live", "type", "league"};

    private CatalogueServer() {
    }

    public static void main(String[] args) throws Exception {
        start(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 443);
        ProcessHandle.current().parent().ifPresent(parent -> parent.onExit().thenRun(() -> System.exit(0)));
    }

    /** Serves the catalogue file on 127.0.0.1:port with the key store of javax.net.ssl.keyStore. */
    public static HttpsServer start(Path file, int port) throws Exception {
        JsonObject catalogue = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        Path folder = file.toAbsolutePath().getParent();
        // In this stub the server listens on the loopback address only, so only clients on the
        // same machine reach it, unlike the app's backend, which answers on its public host.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/api12.php")) {
                JsonElement answer = answer(catalogue, exchange.getRequestURI().getRawQuery());
                send(exchange, answer == null ? 400 : 200, "application/json",
                        answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                Path served = folder.resolve(path.substring(1));
                boolean found = (path.startsWith("/img/") || path.startsWith("/media/")) && Files.isRegularFile(served);
                send(exchange, found ? 200 : 404, path.endsWith(".png") ? "image/png" : "application/vnd.apple.mpegurl",
                        found ? Files.readAllBytes(served) : null);
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The answer to the query's data parameter, or null where its data, signature or name is bad. */
    static JsonObject answer(JsonObject catalogue, String query) {
        try {
            String data = null;
            for (String parameter : query.split("&")) {
                if (parameter.startsWith("data=")) {
                    data = URLDecoder.decode(parameter.substring(5), StandardCharsets.UTF_8);
                }
            }
            JsonObject request = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(data), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!md5("SIGN_SECRET_PLACEHOLDER" + request.get("key").getAsString()).equals(request.get("skey").getAsString())) {
                return null;
            }
            JsonArray videos = catalogue.getAsJsonArray("video");
            JsonArray channels = catalogue.getAsJsonArray("chanel");
            JsonArray days = new JsonArray();
            JsonArray matches = new JsonArray();
            for (JsonElement day : catalogue.getAsJsonArray("live")) {
                JsonObject shown = pick(day.getAsJsonObject(), "year", "month", "day");
                shown.add("data", list(day.getAsJsonObject().getAsJsonArray("data"), item -> true, LIVE));
                days.add(shown);
                matches.addAll(day.getAsJsonObject().getAsJsonArray("data"));
            }
            JsonElement mydata;
            switch (request.get("name").getAsString()) {
                case "sider":
                    mydata = pick(catalogue, "sider", "version");
                    break;
                case "channel":
                    mydata = object("chanel", channels);
                    break;
                case "video":
                    mydata = object("video", list(videos, item -> true, CARD));
                    break;
                case "live":
                    mydata = days;
                    break;
                case "hight":
                    mydata = catalogue.getAsJsonArray("hight");
                    break;
                case "search": {
                    String text = request.get("search_text").getAsString().toLowerCase(Locale.ROOT);
                    Predicate<JsonObject> found = item -> item.get("title").getAsString().toLowerCase(Locale.ROOT).contains(text);
                    mydata = object("video", list(videos, found, CARD));
                    ((JsonObject) mydata).add("channel", list(channels, found, CARD));
                    break;
                }
                case "livechack": {
                    int id = request.get("id").getAsInt();
                    mydata = list(matches, item -> item.get("id").getAsInt() == id, "live", "time", "type", "player");
                    break;
                }
                case "moviecheck": {
                    int id = request.get("id").getAsInt();
                    mydata = list(videos, item -> item.get("id").getAsInt() == id, "id", "player");
                    break;
                }
                default:
                    return null;
            }
            return object("MYDATA", mydata);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonArray list(JsonArray items, Predicate<JsonObject> keep, String... keys) {
        JsonArray list = new JsonArray();
        for (JsonElement item : items) {
            if (keep.test(item.getAsJsonObject())) {
                list.add(pick(item.getAsJsonObject(), keys));
            }
        }
        return list;
    }

    private static JsonObject pick(JsonObject item, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            if (item.has(key)) {
                picked.add(key, item.get(key));
            }
        }
        return picked;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
