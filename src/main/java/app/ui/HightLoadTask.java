/*
 * Fetches the hight items for a HightFragment on a background thread and shows them there.
 * doInBackground sends an encrypted request, reads the whole reply, and appends each parsed item
 * to the fragment's items list. On the main thread, onPreExecute first hides the reload layout.
 * Afterwards, onPostExecute either installs a new HightAdapter or shows the reload layout. The
 * result is 1 only for a 200 response whose body holds a MYDATA array.
 */
package app.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import crypto.Crypto;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.player.HightAdapter;

import com.evmetor.api.api;
import com.evmetor.item.HightItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HightLoadTask extends AsyncTask {
    public final HightFragment fragment;

    @Override
    public final Object doInBackground(Object[] params) {
        int result = 0;
        try {
            JsonObject requestObject = (JsonObject) new Gson().toJsonTree(new api());
            // The request is the api object's JSON with name set to "hight", encrypted and
            // appended as the data query parameter.
            requestObject.addProperty("name", "hight");

            String jsonRequest = Crypto.encrypt(requestObject.toString());
            URL url = new URL(
                    "https://mobile.example/api12.php?data=" + jsonRequest);
            final HttpURLConnection con = (HttpURLConnection) url.openConnection();
            final int responseCode = con.getResponseCode();
            con.connect();

            // Non-200 statuses skip reading the body and leave the result at 0.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                bufferedReader.close();
                con.disconnect();

                try {
                    JSONArray jsonArray = new JSONObject(sb.toString()).getJSONArray("MYDATA");
                    HightItem hightItem;

                    if (jsonArray.length() > 0) {
                        for (int index = 0; index < jsonArray.length(); ++index) {
                            // Items are appended to the fragment's existing list, which this task
                            // never clears, so running it again on the same fragment adds to the
                            // earlier items. A bad element is logged and skipped, and the rest are
                            // still read.
                            try {
                                JSONObject hightJson = jsonArray.getJSONObject(index);
                                hightItem = new HightItem(hightJson);
                                this.fragment.items.add(hightItem);
                            } catch (Exception e) {
                                Log.e("error: ", e.toString());
                            }

                        }
                    }
                } catch (JSONException e) {
                    // A body without the MYDATA array fails: onPostExecute shows the reload layout.
                    e.printStackTrace();
                    return 0;
                }
                // Set for a 200 response whose MYDATA array was read.
                result = 1;
            }

        } catch (Exception e) {
            // any failure leaves the result at 0
        }
        return result;

    }

    @Override
    public final void onPostExecute(Object resultValue) {

        // The value is the Integer returned by doInBackground. A 1 means the reply was parsed,
        // even when no item was added.
        if (((Integer) resultValue).intValue() == 1) {
            ArrayList<HightItem> items = this.fragment.items;
            this.fragment.swipeRefresh.setRefreshing(false);
            // An empty list, or l() or o() returning null, stops the spinner but keeps whatever
            // adapter is already set.
            if (items.isEmpty() || this.fragment.l() == null || this.fragment.o() == null) {
                return;
            }

            HightAdapter hightAdapter = new HightAdapter(this.fragment.o(), this.fragment.l(), items);
            this.fragment.recyclerView.setAdapter(hightAdapter);


        } else {
            this.fragment.reloadLayout.setVisibility(View.VISIBLE);
            this.fragment.swipeRefresh.setRefreshing(false);
        }

    }

    @Override
    public final void onPreExecute() {

        this.fragment.reloadLayout.setVisibility(View.GONE);

    }

    /**
     * Before execute() runs, the fragment's items, swipeRefresh, recyclerView and reloadLayout
     * must be set, because the callbacks use them without null checks.
     */
    public HightLoadTask(HightFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
