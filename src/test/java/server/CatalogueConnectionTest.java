package server;

import static org.junit.Assert.assertEquals;

import com.evmetor.api.api;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import crypto.Crypto;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's connection from inside Robolectric reaches the catalogue server that the build starts. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueConnectionTest {
    @Test
    public void appHostAnswersInsideRobolectric() throws Exception {
        JsonObject request = (JsonObject) new Gson().toJsonTree(new api());
        request.addProperty("name", "sider");
        URL url = new URL("https://mobile.example/api12.php?data=" + Crypto.encrypt(request.toString()));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().readAllBytes();
    }
}
