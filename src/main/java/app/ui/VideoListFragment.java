/*
 * Shows a grid of videos fetched from the server and lets the user fetch them again. onCreateView
 * wires up the grid, the swipe refresh and the reload button, and starts a load only when
 * MyApplication.getPassword returns the fixed string it is compared with. loadVideos runs an
 * AsyncTask that sends an encrypted request named video and replaces the videos field with the
 * parsed items. Back on the UI thread, the task either installs a new GridVideoAdapter or shows
 * the reload layout. The videos field is shared by the fragment, the background step and the
 * post-execute step, and each load replaces the list instead of appending to it.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmetor.MyApplication;
import com.evmetor.R;
import com.evmetor.api.api;
import com.evmetor.item.VideoItem;

import app.listener.SwipeRefreshListener;
import app.player.GridVideoAdapter;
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
 * Shows the video list loaded from the server in a grid, with pull-to-refresh and a reload button.
 */
public class VideoListFragment extends Fragment  {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout reloadLayout;
    /**
     * Each load replaces this list. The adapter set in onCreateView keeps the first, empty list,
     * so new results reach the grid only through a newly built adapter.
     */
    public ArrayList<VideoItem> videos;

    @Override
    public final void E() {
        // marks the lifecycle call as handled, as the base implementation does
        P = true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.video, container, false);
        recyclerView =  rootView.findViewById(R.id.recyclerView_latest_fragment);
        reloadLayout = rootView.findViewById(R.id.reload);
        GridLayoutManager layoutManager = new GridLayoutManager(l());
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        // Within this class, only onPostExecute in loadVideos turns this spinner off.
        swipeRefresh.setRefreshing(true);
        videos = new ArrayList<>();
        // An empty adapter is attached at once so the grid has one before any data arrives; it
        // wraps the list created on the line above.
        GridVideoAdapter adapter = new GridVideoAdapter(o(), l(), videos);
        recyclerView.setAdapter(adapter);

        String param = MyApplication.getPassword(o());

        // A request is made here only when the stored value equals this fixed string; otherwise
        // nothing is fetched when the view is created.
        if (param.equals("1948")){
            loadVideos();

        }

        ImageButton reload = rootView.findViewById(R.id.reloadclick);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadVideos();
            }
        });

        // The reload layout starts hidden and is made visible only by a failed load.
        reloadLayout.setVisibility(View.GONE);

        return rootView;
    }


    @Override
    public final void L() {
        P = true;
    }


    @Override
    public final void P() {
        P = true;
    }

    @Override
    public final void R() {
        P = true;
    }

    /**
     * The lint suppression covers the anonymous AsyncTask, which keeps a reference to the
     * enclosing fragment while it runs.
     */
    @SuppressLint("StaticFieldLeak")
    public void loadVideos() {
        new AsyncTask<String, Void, Integer>() {

            @Override
            protected void onPreExecute() {

                // Hiding the layout at the start means it becomes visible again only if this load
                // fails.
                reloadLayout.setVisibility(View.GONE);

            }

            @Override
            protected Integer doInBackground(String... params) {
                // The field is replaced before the request. On failure the list is therefore empty
                // rather than the previous one, while the grid keeps its old adapter.
                videos = new ArrayList<>();

                try {
                    Gson gson = new Gson();
                    api api = new api();

                    JsonObject request = (JsonObject) gson.toJsonTree(api);

                    request.addProperty("name","video");




                    String input = request.toString();
                    String data = Crypto.encrypt(input);

                    URL url = new URL("https://mobile.streaming.example/api12.php?data=" + data);

                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                    int status = connection.getResponseCode();

                    connection.connect();

                    // Codes other than 200 take the default branch, log, and reach return 0, which
                    // shows the reload layout.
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

                                JSONArray array = json.getJSONArray("video");
                                if (array.length() > 0) {
                                    // Each entry is parsed on its own, so an entry that VideoItem
                                    // rejects is logged and left out while the loop goes on.
                                    for (int i = 0; i < array.length(); i++) {

                                        try {

                                            JSONObject videoObject = array.getJSONObject(i);
                                            VideoItem videoItem = new VideoItem(videoObject);
                                            videos.add(videoItem);

                                        } catch (Exception e) {
                                            Log.e("error: ", e.toString());
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A body without MYDATA.video fails, so onPostExecute shows the
                                // reload layout.
                                e.printStackTrace();
                                return 0;
                            }
                            // Returns 1 for a 200 response whose video list was read.
                            return 1;

                        default:
                            Log.d("TAG", "error");
                    }

                } catch (Exception e) {
                    Log.d("TAG", "error");
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                // A result of 1 with zero items stops the spinner but keeps the current adapter,
                // so the grid shows what it showed before.
                if (integer == 1) {
                    final ArrayList<VideoItem> items = videos;
                    swipeRefresh.setRefreshing(false);
                    if (!items.isEmpty()) {
                        // The adapter is built only when l() and o() are both non-null, since both
                        // are passed to GridVideoAdapter; otherwise the fetched items are not
                        // shown.
                        if (VideoListFragment.this.l() != null) {
                            if (VideoListFragment.this.o() != null) {
                                GridVideoAdapter adapter = new GridVideoAdapter(VideoListFragment.this.o(), VideoListFragment.this.l(), items);
                                recyclerView.setAdapter(adapter);
                            }
                        }
                    }
                } else {
                    Log.d("TAG", "error");
                    // The shown layout holds the reload button, whose click calls loadVideos
                    // again.
                    reloadLayout.setVisibility(View.VISIBLE);
                    swipeRefresh.setRefreshing(false);
                }
            }
        }.execute();
    }
}
