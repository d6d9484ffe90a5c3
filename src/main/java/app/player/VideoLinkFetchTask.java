/*
 * Loads the play links of one video for VideoAdapter: onPreExecute shows a loading dialog stored
 * on the adapter, doInBackground requests the links and appends them to adapter.links, and
 * onPostExecute closes the loading dialog and opens a play dialog when any links exist. Its steps
 * match GridLinkFetchTask except that the play dialog's close icon uses DismissClickListener. The
 * background result is 1 after a 200 response and 0 otherwise.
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

public final class VideoLinkFetchTask extends AsyncTask<String, Void, Integer> {

    public final VideoAdapter adapter;
    public final int videoId;
    public final String title;

    @Override
    public final Integer doInBackground(String[] strings) {
        try {
            Gson builder = new Gson();
            // The cast needs the serialized api object to be a JSON object; name and id are added
            // to its fields.
            JsonObject request = (JsonObject) builder.toJsonTree(new api());
            request.addProperty("name", "moviecheck");
            // The video id is the request's value, and the whole request is encoded into the
            // data query parameter.
            request.addProperty("id", videoId);
            String data = Crypto.encrypt(request.toString());
            URL url = new URL("https://mobile.videoapp.example/api12.php?data=" + data);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            int responseCode = urlConnection.getResponseCode();
            urlConnection.connect();
            // Any status other than 200 skips reading and returns 0, which onPostExecute treats as
            // failure.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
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
                    // Each MYDATA entry contributes one PlayLink per object in its player array,
                    // so two entries with two and three player objects give five links.
                    JSONArray mydata = jObj.getJSONArray("MYDATA");
                    for (int i = 0; i < mydata.length(); i++) {
                        JSONObject entry = mydata.getJSONObject(i);
                        // the id is read but not used
                        entry.getString("id");
                        JSONArray play = entry.getJSONArray("player");
                        for (int j = 0; j < play.length(); j++) {
                            JSONObject object = play.getJSONObject(j);
                            PlayLink item = new PlayLink();
                            // A missing q, t or url key throws JSONException and stops parsing at
                            // that object; links appended before it are kept.
                            item.quality = object.getString("q");
                            item.type = object.getString("t");
                            item.url = object.getString("url");
                            // Appended without clearing, so links already in the adapter's list
                            // remain.
                            adapter.links.add(item);
                        }
                    }
                } catch (JSONException e) {
                    // Depends on onPreExecute having created the loading dialog before this
                    // background work began.
                    adapter.loadingDialog.dismiss();
                    e.printStackTrace();
                }
                // Returned for every 200 response, so an empty or partly parsed list still reaches
                // the success branch.
                return 1;
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    @Override
    public final void onPreExecute() {
        adapter.loadingDialog = new Dialog(adapter.context, R.style.Theme_AppCompat_Translucent);
        adapter.loadingDialog.setContentView(R.layout.loading);
        adapter.loadingDialog.show();
    }

    @Override
    public final void onPostExecute(Integer s) {
        switch (s) {
            case 0:
                // The request failed: only the loading dialog is closed.
                adapter.loadingDialog.dismiss();
                break;
            case 1:
                adapter.loadingDialog.dismiss();
                // With no links there is nothing to show, so no play dialog is created.
                if (adapter.links.isEmpty()) {
                    adapter.loadingDialog.dismiss();
                } else {
                    //Play Dialog
                    Dialog pDialog = new Dialog(adapter.context, R.style.Theme_AppCompat_Translucent);
                    pDialog.setContentView(R.layout.playdloid);
                    RecyclerView recyclerView = pDialog.findViewById(R.id.recplay);
                    ((TextView) pDialog.findViewById(R.id.title)).setText(title);
                    recyclerView.setLayoutManager(new LinearLayoutManager(adapter.context));
                    // PlayerAdapter gets the adapter's own links list and pDialog, so picking a
                    // player option can close this dialog.
                    recyclerView.setAdapter(new PlayerAdapter(adapter.context, title, adapter.links, pDialog));
                    ImageView close = pDialog.findViewById(R.id.txtClose);
                    // Tapping the close icon only dismisses the play dialog.
                    close.setOnClickListener(new DismissClickListener(pDialog));
                    pDialog.show();
                }
                break;
        }
    }

    /**
     * videoId becomes the request's id; title labels the play dialog and names played or
     * downloaded files.
     */
    public VideoLinkFetchTask(VideoAdapter adapter, int videoId, String title) {
        super();
        this.adapter = adapter;
        this.videoId = videoId;
        this.title = title;
    }
}
