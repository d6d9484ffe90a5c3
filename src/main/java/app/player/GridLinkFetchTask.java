/*
 * Fetches the playable links of one video for GridVideoAdapter and shows them in a dialog.
 * onPreExecute puts a loading dialog on the adapter, doInBackground sends the request and appends
 * each parsed PlayLink to adapter.links, and onPostExecute closes the loading dialog and, when
 * links exist, opens a play dialog listing them through PlayerAdapter. The background result is 1
 * after an HTTP 200 response and 0 on any other status or exception.
 */
package app.player;

import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmetor.R;
import com.evmetor.api.api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import model.PlayLink;
import crypto.Crypto;

public final class GridLinkFetchTask extends AsyncTask<String, Void, Integer> {

    public final GridVideoAdapter adapter;
    public final int videoId;
    public final String title;

    @Override
    public final Integer doInBackground(String[] strings) {
        try {
            Gson builder = new Gson();
            // Starts the request from the JSON form of a new api object; the cast needs that form
            // to be a JSON object, so name and id are added beside its own fields.
            JsonObject request = (JsonObject) builder.toJsonTree(new api());
            request.addProperty("name", "moviecheck");
            request.addProperty("id", videoId);
            // The video id is the request's value, and the whole request is encoded into the
            // data query parameter.
            String data = Crypto.encrypt(request.toString());
            URL url = new URL("https://mobile.videoapp.example/api12.php?data=" + data);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            int responseCode = urlConnection.getResponseCode();
            urlConnection.connect();
            // Only a 200 response is read; any other status, for example 404, skips the body and
            // falls through to return 0.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(
                        new InputStreamReader(urlConnection.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                urlConnection.disconnect();

                try {
                    JSONObject jObj = new JSONObject(sb.toString());
                    Log.d("TAG", jObj.toString());

                    // Expected shape: a MYDATA array of entries, each with a player array of
                    // objects holding q, t and url; for example one entry whose player array is
                    // [{q:"720p", t:"0", url:"u1"}] adds one PlayLink with quality 720p and type
                    // 0.
                    JSONArray mydata = jObj.getJSONArray("MYDATA");

                    for (int i = 0; i < mydata.length(); i++) {

                        JSONObject entry = mydata.getJSONObject(i);
                        // the id is read but not used
                        entry.getString("id");

                        JSONArray play = entry.getJSONArray("player");

                        for (int j = 0; j < play.length(); j++) {
                            JSONObject object = play.getJSONObject(j);
                            PlayLink item = new PlayLink();

                            // getString throws JSONException when a key is missing, which stops
                            // the parsing; links added before that point stay in the list.
                            item.quality = object.getString("q");
                            item.type = object.getString("t");
                            item.url = object.getString("url");

                            // Links are appended to the adapter's list and nothing here clears it,
                            // so it keeps any links already there.
                            adapter.links.add(item);
                        }

                    }
                } catch (JSONException e) {
                    // This relies on onPreExecute having already created the loading dialog.
                    adapter.loadingDialog.dismiss();
                    e.printStackTrace();
                }
                // 1 is returned for any 200 response, even when parsing stopped early or found
                // nothing; onPostExecute opens the play dialog only when the list is non-empty.
                return 1;
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    public final static int DEFAULT_VALUE = 0;

    @Override
    public final void onPreExecute() {
        adapter.loadingDialog = new Dialog(adapter.context, R.style.Theme_AppCompat_Translucent);
        adapter.loadingDialog.setContentView(R.layout.loading);
        adapter.loadingDialog.show();
    }

    @Override
    public final void onPostExecute(Integer s) {
        switch (s) {
            // DEFAULT_VALUE equals the 0 that doInBackground returns on failure.
            case DEFAULT_VALUE:
                // The request failed: only the loading dialog is closed.
                adapter.loadingDialog.dismiss();
                break;
            case 1:
                adapter.loadingDialog.dismiss();
                if (adapter.links.isEmpty()) {
                    adapter.loadingDialog.dismiss();
                } else {
                    //Play Dialog
                    Dialog pDialog = new Dialog(adapter.context, R.style.Theme_AppCompat_Translucent);
                    pDialog.setContentView(R.layout.playdloid);
                    RecyclerView recyclerView = pDialog.findViewById(R.id.recplay);
                    ((TextView) pDialog.findViewById(R.id.title)).setText(title);
                    recyclerView.setLayoutManager(new LinearLayoutManager(adapter.context));
                    // The list shows the same links list the adapter holds, and PlayerAdapter gets
                    // pDialog so a chosen option can close it.
                    recyclerView.setAdapter(new PlayerAdapter(adapter.context, title, adapter.links, pDialog));
                    ImageView close = pDialog.findViewById(R.id.txtClose);
                    close.setOnClickListener(new DialogClickListener(pDialog, 1));
                    pDialog.show();
                }
                break;
        }
    }

    /**
     * videoId is sent as the request's id; title labels the play dialog and is handed to
     * PlayerAdapter.
     */
    public GridLinkFetchTask(GridVideoAdapter adapter, int videoId, String title) {
        super();
        this.adapter = adapter;
        this.videoId = videoId;
        this.title = title;
    }
}
