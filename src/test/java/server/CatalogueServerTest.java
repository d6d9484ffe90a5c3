package server;

import static org.junit.Assert.assertEquals;

import com.evmetor.api.api;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpsServer;

import crypto.Crypto;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CatalogueServerTest {
    private static HttpsServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = CatalogueServer.start(Path.of("src/test/resources/server/catalogue.json"), 0);
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /** A request built as the app builds it, with name and the given extra property. */
    private static JsonObject request(String name, String extra, Object value) {
        JsonObject request = (JsonObject) new Gson().toJsonTree(new api());
        request.addProperty("name", name);
        if (value instanceof String) request.addProperty(extra, (String) value);
        if (value instanceof Integer) request.addProperty(extra, (Integer) value);
        return request;
    }

    private static HttpURLConnection get(String data) throws Exception {
        URL url = new URL("https://mobile.example:" + server.getAddress().getPort() + "/api12.php?data=" + data);
        return (HttpURLConnection) url.openConnection();
    }

    private static JsonElement answer(JsonObject request) throws Exception {
        HttpURLConnection connection = get(Crypto.encrypt(request.toString()));
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("MYDATA");
        }
    }

    private static JsonElement json(String text) {
        return JsonParser.parseString(text.replace('\'', '"'));
    }

    @Test
    public void listsLeaveOutThePlayLinks() throws Exception {
        assertEquals(json("{'video':[{'id':7,'title':'Best GOALS','crover':'c','url':'u','type':'1'},"
                + "{'id':8,'title':'Interview','crover':'c','url':'u','type':'1'}]}"), answer(request("video", null, null)));
        assertEquals(json("[{'year':'2025','month':'6','day':'1','data':[{'id':5,'title':'A vs B','img':'a','img1':'b',"
                + "'url':'u','time':'18:00','live':'1','type':'1','league':'L'}]}]"), answer(request("live", null, null)));
    }

    @Test
    public void searchFindsTitlesInAnyCase() throws Exception {
        assertEquals(json("{'video':[{'id':7,'title':'Best GOALS','crover':'c','url':'u','type':'1'}],"
                + "'channel':[{'id':1,'title':'Goal TV','crover':'c','url':'u','type':'1'}]}"),
                answer(request("search", "search_text", "gOaL")));
    }

    @Test
    public void checksAnswerForTheItemWithTheId() throws Exception {
        assertEquals(json("[{'live':'1','time':'18:00','type':'1','player':[{'q':'SD','t':'2','url':'m'}]}]"),
                answer(request("livechack", "id", 5)));
        assertEquals(json("[{'id':7,'player':[{'q':'HD','t':'0','url':'m'}]}]"), answer(request("moviecheck", "id", 7)));
        assertEquals(json("[]"), answer(request("moviecheck", "id", 5)));
    }

    @Test
    public void refusesBadRequests() throws Exception {
        JsonObject forged = request("video", null, null);
        forged.addProperty("key", forged.get("key").getAsInt() + 1);
        assertEquals(400, get(Crypto.encrypt(forged.toString())).getResponseCode());
        assertEquals(400, get(Crypto.encrypt(request("videos", null, null).toString())).getResponseCode());
        assertEquals(400, get("not*base64").getResponseCode());
        String text = request("hight", null, null).toString();
        String padded = Base64.getUrlEncoder().encodeToString((text.length() % 3 == 0 ? text + " " : text).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, get(padded).getResponseCode());
    }
}
