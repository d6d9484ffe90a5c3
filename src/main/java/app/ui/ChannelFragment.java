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

import crypto.Crypto;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.player.ChannelAdapter;
import app.refresh.RefreshListener;

import com.evmetor.MyApplication;
import com.evmetor.R;
import com.evmetor.api.api;
import com.evmetor.item.ChannelItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelFragment extends Fragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ArrayList<ChannelItem> channels;
    /**
     * Holds the reload button; it is hidden before each load and shown when a load returns 0.
     */
    public RelativeLayout reloadLayout;

    @Override
    public final void E() {
        P = true;
    }

    @Override
    public final View I(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.channel, container, false);

        recyclerView = view.findViewById(R.id.recyclerView_latest_fragment);
        reloadLayout = view.findViewById(R.id.reload);
        final GridLayoutManager layoutManager = new GridLayoutManager(l());

        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this, 4));
        // Only onPostExecute turns this spinner off.
        swipeRefresh.setRefreshing(true);
        channels = new ArrayList<>();
        final ChannelAdapter channelAdapter = new ChannelAdapter(this.o(),
                this.l(), channels);
        recyclerView.setAdapter(channelAdapter);

        final String password = MyApplication.getPassword(this.o());
        // When the password does not match, the grid stays empty and the spinner keeps running
        // until a load is started another way, such as from the reload button.
        if (password.equals("1948")) {
            loadChannels();
        }

        ImageButton imageButton = view.findViewById(R.id.reloadclick);

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadChannels();
            }
        });

        // Hidden here whether or not a load was started; a failed load makes it visible again.
        reloadLayout.setVisibility(View.GONE);
        return view;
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

    @SuppressLint("StaticFieldLeak")
    public final void loadChannels() {
        class MyAsynTask extends AsyncTask<String, Void, Integer> {
            @Override
            public final Integer doInBackground(String... params) {

                // Each run starts from an empty list, so items from an earlier load are dropped.
                channels = new ArrayList<>();
                try {
                    JsonObject requestObject = (JsonObject) new Gson()
                            .toJsonTree(new api());
                    requestObject.addProperty("name", "channel");

                    // The request is the api object's JSON with name set to "channel", encrypted
                    // and appended as the data query parameter.
                    String jsonRequest = Crypto.encrypt(requestObject.toString());
                    URL url = new URL("https://mobile.example/api12.php?data=" + jsonRequest);
                    final HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    final int responseCode = con.getResponseCode();
                    con.connect();

                    // Any status other than 200 skips reading the body and ends with the final
                    // return of 0.
                    if (responseCode == HttpURLConnection.HTTP_OK) {

                        BufferedReader bufferedReader = new BufferedReader(
                                new InputStreamReader(con.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            sb.append(line);
                        }
                        bufferedReader.close();
                        con.disconnect();

                        try {
                            JSONObject jsonObject = new JSONObject(sb.toString());
                            JSONArray jsonArray = jsonObject.getJSONObject("MYDATA").getJSONArray("chanel");
                            ChannelItem channelItem;

                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each array element is parsed separately, so a bad entry is
                                    // logged and skipped while the others are kept. The run still
                                    // returns 1, even if no items were added.
                                    try {
                                        JSONObject channelJson = jsonArray.getJSONObject(i);
                                        channelItem = new ChannelItem(channelJson);
                                        channels.add(channelItem);
                                    } catch (Exception e) {
                                        Log.e("error: ", e.toString());
                                    }

                                }
                            }
                            return 1;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body without MYDATA.chanel fails, so onPostExecute shows the
                            // reload layout.
                            return 0;
                        }
                    } else Log.d("TAG", "error");

                } catch (Exception e) {
                    Log.d("TAG", "error");
                }
                // Reached for a non-200 status, or when an exception is thrown before parsing
                // starts, such as a network error.
                return 0;
            }


            @Override
            public final void onPreExecute() {


                reloadLayout.setVisibility(View.GONE);

            }

            @Override
            public final void onPostExecute(Integer result) {
                // A result of 1 with an empty list, or with l() or o() returning null, stops the
                // spinner but leaves the current adapter in place and keeps the reload layout
                // hidden.
                if (result == 1) {

                    swipeRefresh.setRefreshing(false);

                    if (channels.isEmpty() || l() == null || o() == null) {
                        return;
                    }

                    ChannelAdapter channelAdapter = new ChannelAdapter(o(), l(), channels);
                    recyclerView.setAdapter(channelAdapter);


                } else {

                    Log.d("TAG", "error");


                    reloadLayout.setVisibility(View.VISIBLE);
                    swipeRefresh.setRefreshing(false);

                }
            }
        }

        // Each call builds and runs a fresh task instance, since an AsyncTask can be executed only
        // once.
        new MyAsynTask().execute();
    }
}
