/*
 * Runs a search off the UI thread. doInBackground turns a default api object into a JSON request
 * carrying the search text, encrypts it and sends it as a GET query. It then fills the activity's
 * videoItems and channelItems lists from the MYDATA object of the reply. onPostExecute reads those
 * same lists back from the activity and, when the result is 1, attaches an adapter to each
 * non-empty list and toggles the layouts and the no-data view. The varargs argument of
 * doInBackground is ignored; the text comes from the constructor.
 */
package app.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.evmetor.SearchActivity;
import com.evmetor.api.api;
import com.evmetor.item.ChannelItem;
import com.evmetor.item.VideoItem;

import app.player.SearchChannelAdapter;
import app.player.VideoAdapter;
import crypto.Crypto;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches the server for videos and channels matching the given text and shows the results.
 */
public final class SearchTask extends AsyncTask<String, Void, Integer> {
    public final SearchActivity activity;
    public final String text;

    public SearchTask(SearchActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected Integer doInBackground(String... arg0) {
        // Both lists are replaced before the request, so onPostExecute never sees results left
        // over from an earlier search.
        activity.videoItems = new ArrayList<>();
        activity.channelItems = new ArrayList<>();
        try {
            Gson gson = new Gson();
            api api = new api();

            // The api object's serialized fields form the base of the request, and addProperty
            // adds name and search_text to them; if the tree were not a JSON object, the cast
            // would throw and the outer catch would return 0.
            JsonObject request = (JsonObject) gson.toJsonTree(api);

            request.addProperty("name","search");

            request.addProperty("search_text",text);



            String input = request.toString();
            String data = Crypto.encrypt(input);

            // The encrypted request travels as the data query parameter of a GET request.
            URL url = new URL("https://mobile.streaming.example/api12.php?data=" + data);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            int status = connection.getResponseCode();

            connection.connect();

            // Only status 200 is handled; any other code leaves the switch and reaches return 0,
            // which shows the no-data view.
            switch (status) {
                case 200:
                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));

                    StringBuilder body = new StringBuilder();

                    String line;

                    while ((line = br.readLine()) != null) {
                        body.append(line);
                    }
                    br.close();
                    connection.disconnect();

                    String jsonString = body.toString();

                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);


                        JSONObject json = jsonObject.getJSONObject("MYDATA");

                        JSONArray video = json.getJSONArray("video");
                        if (video.length() > 0) {
                            // Each element is parsed on its own, so an entry that VideoItem
                            // rejects is logged and skipped without dropping the others.
                            for (int i = 0; i < video.length(); i++) {

                                try {

                                    JSONObject videoObject = video.getJSONObject(i);
                                    VideoItem videoItem = new VideoItem(videoObject);
                                    activity.videoItems.add(videoItem);

                                } catch (Exception e) {
                                    Log.e("error: ", e.toString());
                                }
                            }
                        }

                        // A missing video array throws before this line, so channels are read only
                        // when the video array exists; a missing channel array keeps any videos
                        // already added.
                        JSONArray channel = json.getJSONArray("channel");
                        if (channel.length() > 0) {
                            for (int i = 0; i < channel.length(); i++) {

                                try {
                                    JSONObject channelObject = channel.getJSONObject(i);

                                    ChannelItem channelItem = new ChannelItem(channelObject);
                                    activity.channelItems.add(channelItem);
                                } catch (Exception e) {
                                    Log.e("error: ", e.toString());
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // a malformed or incomplete response still ends the search with what was read so far
                    }
                    // Every 200 response returns 1, even one with an unparseable body.
                    // onPostExecute then chooses between results and the no-data view by whether
                    // the lists are empty.
                    return 1;

            }

        } catch (Exception e) {
            // any other failure is reported as no result
        }

        return 0;
    }

    @Override
    protected void onPostExecute(Integer s) {

        // Example: 3 videos and 0 channels shows movieLayout, hides channelLayout and leaves
        // noDataView hidden.
        if (s == 1) {

            ArrayList<VideoItem> videos = this.activity.videoItems;

            ArrayList<ChannelItem> channels = this.activity.channelItems;

            activity.progressBar.setVisibility(View.GONE);

            if (!videos.isEmpty()) {
                VideoAdapter adapter = new VideoAdapter(this.activity, this.activity, videos);
                activity.movieList.setAdapter(adapter);
                activity.movieLayout.setVisibility(View.VISIBLE);
                activity.noDataView.setVisibility(View.GONE);
            } else activity.movieLayout.setVisibility(View.GONE);

            if (!channels.isEmpty()) {
                SearchChannelAdapter adapter = new SearchChannelAdapter(this.activity, this.activity, channels);
                activity.channelList.setAdapter(adapter);
                activity.channelLayout.setVisibility(View.VISIBLE);
                activity.noDataView.setVisibility(View.GONE);
            } else activity.channelLayout.setVisibility(View.GONE);

            // Either non-empty branch above hides noDataView, so it is shown again only when both
            // lists are empty.
            if (videos.isEmpty() && channels.isEmpty())
                activity.noDataView.setVisibility(View.VISIBLE);
            return;
        }

        // A result other than 1 shows the no-data view without touching movieLayout or
        // channelLayout, which keep whatever visibility they already had.
        activity.noDataView.setVisibility(View.VISIBLE);
    }

}
