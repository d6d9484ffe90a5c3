/*
 * Fetches the play links of one live item in the background, then shows them in a dialog.
 * onPreExecute shows a loading dialog and stores it on the adapter. doInBackground builds a JSON
 * request from a new api object plus a name and the live id, encrypts it into a query parameter
 * and reads the reply. It writes the live flag, time, type and parsed links into the LiveAdapter's
 * public fields. onPostExecute then reads those fields on the UI thread: flag "1" with links opens
 * a list of play links, and any other flag shows the title and time. Every path of onPostExecute
 * dismisses the loading dialog. adapter.links must be non-null before execute; ItemClickListener
 * sets a new list.
 */
package app.player;

import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmetor.R;
import com.evmetor.api.api;

import app.ui.WebsiteOrDismissListener;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import model.PlayLink;

import crypto.Crypto;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FetchLiveTask extends AsyncTask {

    public final LiveAdapter adapter;
    public final int liveId;
    public final String title;

    public FetchLiveTask(LiveAdapter adapter, int liveId, String title) {
        this.adapter = adapter;
        this.liveId = liveId;
        this.title = title;
    }

    @Override
    public final Object doInBackground(Object[] v) {

        // The labelled block decides the result: leaving it by break returns 1, and falling out of
        // it returns 0.
        $throw:
        {
            try {

                // A new api object is turned into a JSON tree to serve as the base request, and
                // name and id are added on top. The cast needs api to serialize as a JSON object.
                final JsonObject jsonObject =
                    (JsonObject) new Gson().toJsonTree(new api());

                jsonObject.addProperty("name", "livechack");
                jsonObject.addProperty("id", this.liveId);
                // The whole request travels as the encrypted data query parameter of the GET URL.
                final String encrypted = Crypto.encrypt(jsonObject.toString());
                final URL url = new URL(
                    "https://live-api.example/api12.php?data=" + encrypted);

                final HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                final int responseCode = connection.getResponseCode();
                connection.connect();

                // Any code other than 200 skips reading the body and ends with 0.
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader reader =
                        new BufferedReader(
                            new InputStreamReader(connection.getInputStream()));
                    StringBuilder body = new StringBuilder();

                    // readLine strips line ends, so lines are joined with no separator. This is
                    // harmless for JSON, where newlines only separate tokens.
                    for (String line = reader.readLine(); line != null;
                         line = reader.readLine()) {
                        body.append(line);
                    }
                    reader.close();
                    connection.disconnect();

                    try {

                        final JSONObject json = new JSONObject(body.toString());
                        Log.d("TAG", json.toString());
                        // Each MYDATA entry overwrites the flag, time and type, so the last entry
                        // wins, while the links of all entries build up in one list. For example,
                        // two entries with 2 and 3 players give 5 links and the second entry's
                        // flag.
                        final JSONArray array = json.getJSONArray("MYDATA");
                        for (int i = 0; i < array.length(); i++) {

                            final JSONObject entry = array.getJSONObject(i);
                            adapter.liveFlag = entry.getString("live");
                            adapter.time = entry.getString("time");
                            adapter.type = entry.getString("type");
                            final JSONArray players = entry.getJSONArray("player");

                            for (int j = 0; j < players.length(); j++) {

                                final JSONObject player = players.getJSONObject(j);
                                final PlayLink link = new PlayLink();
                                link.quality = player.getString("q");
                                link.type = player.getString("t");
                                link.url = player.getString("url");
                                adapter.links.add(link);
                            }
                        }
                    } catch (JSONException e) {

                        adapter.dialog.dismiss();
                        e.printStackTrace();
                    }

                    // Reached for every 200 reply, whether or not parsing succeeded, so
                    // onPostExecute receives 1.
                    break $throw;
                }
            } catch (Exception ignored) {
            }
            return 0;
        }
        return 1;
    }

    @Override
    public final void onPostExecute(Object id) {
        // A result of 0 means no 200 response or an exception, and only the loading dialog is
        // closed then.
        if ((Integer) id == 1) {
            // The flag is still null when no MYDATA entry was read, for example when the array is
            // empty.
            final String liveFlag = adapter.liveFlag;
            if (liveFlag != null) {
                if (liveFlag.equals("1")) {
                    adapter.dialog.dismiss();
                    // If the item is live but has no links or no type, only the loading dialog
                    // closes and nothing else appears.
                    if (!adapter.links.isEmpty() && adapter.type != null) {
                        Dialog playDialog =
                            new Dialog(adapter.context, R.style.Theme_AppCompat_Translucent);
                        playDialog.setContentView(R.layout.playdloid);
                        RecyclerView recyclerView = playDialog.findViewById(R.id.recplay);
                        TextView titleView = playDialog.findViewById(R.id.title);
                        titleView.setText(title);
                        RecyclerView.LayoutManager layoutManager =
                            new LinearLayoutManager(adapter.context);
                        recyclerView.setLayoutManager(layoutManager);
                        // The link adapter gets the same list object as adapter.links, plus the
                        // new dialog, so choosing a link can close it.
                        PlayLinkAdapter linkAdapter =
                            new PlayLinkAdapter(adapter.context, title, adapter.links, playDialog);
                        recyclerView.setAdapter(linkAdapter);
                        ImageView imageView = playDialog.findViewById(R.id.txtClose);
                        imageView.setOnClickListener(
                            new WebsiteOrDismissListener(playDialog, 1));
                        playDialog.show();
                    }
                } else {
                    adapter.dialog.dismiss();
                    // For example, the title "A" and the time "20:00" give "A\n20:00", shown on
                    // two lines.
                    String message = this.title + "\n" + adapter.time;
                    Dialog messageDialog =
                        new Dialog(adapter.context, R.style.Theme_AppCompat_Translucent);
                    messageDialog.setContentView(R.layout.updatedlod);
                    TextView messageView = messageDialog.findViewById(R.id.smg);
                    Button okButton = messageDialog.findViewById(R.id.ok);
                    messageView.setText(message);
                    // Kind 0 of DialogClickListener only dismisses this message dialog.
                    okButton.setOnClickListener(new DialogClickListener(messageDialog, 0));
                    messageDialog.show();
                }
            } else {
                adapter.dialog.dismiss();
            }
        } else {
            adapter.dialog.dismiss();
        }
    }

    @Override
    public final void onPreExecute() {
        // Each run replaces adapter.dialog; this is the dialog that onPostExecute and the
        // parse-error path later dismiss.
        adapter.dialog = new Dialog(adapter.context, R.style.Theme_AppCompat_Translucent);
        adapter.dialog.setContentView(R.layout.loading);
        adapter.dialog.show();
    }
}
