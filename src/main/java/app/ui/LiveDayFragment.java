/*
 * Builds the live list screen and fetches its items. onCreateView lays out a vertical RecyclerView
 * over an empty adapter, hooks pull-to-refresh and the reload button, and loads at once when the
 * stored password matches. loadLiveItems replaces liveItems and runs an AsyncTask. Its
 * onPreExecute hides the reload view. Its doInBackground sends a Gson-built, Crypto-encoded
 * request and turns the MYDATA array into LiveViewAllItem objects. Its onPostExecute, back on the
 * main thread, either binds a new adapter over the filled list or shows the reload view. The
 * liveItems field is the state that the background thread writes and onPostExecute reads.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.liverefresh.LiveDayRefreshListener;
import app.player.LiveDayAdapter;

import com.evmetor.MyApplication;
import com.evmetor.api.api;
import com.evmetor.item.LiveViewAllItem;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import crypto.Crypto;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lists live items vertically, with pull-to-refresh and a reload button that appears
 * when loading fails.
 */
public class LiveDayFragment extends Fragment {
	public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
	public RelativeLayout reloadView;
	/**
	 * Each load assigns a fresh list here; the background task fills it, and onPostExecute hands
	 * that same list to a new adapter.
	 */
	public ArrayList<LiveViewAllItem> liveItems;
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(com.evmetor.R.layout.live, container, false);
        recyclerView = rootView.findViewById(com.evmetor.R.id.recyclerView_latest_fragment);
		reloadView = rootView.findViewById(com.evmetor.R.id.reload);
		LinearLayoutManager linearLayoutManager= new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        swipeRefresh = rootView.findViewById(com.evmetor.R.id.swipeRefreshLayout);
        // Pull-to-refresh reaches loadLiveItems directly, so it loads even when the password check
        // below fails.
        swipeRefresh.setOnRefreshListener(new LiveDayRefreshListener(LiveDayFragment.this));
        liveItems = new ArrayList<>();
        LiveDayAdapter liveDayAdapter = new LiveDayAdapter(getContext(), getActivity(), liveItems);
        // An adapter over the empty list gives the RecyclerView something to lay out before any
        // load returns.
        recyclerView.setAdapter(liveDayAdapter);
        // The indicator is switched on before loading; loadLiveItems turns it off on both the
        // success and the failure paths.
        swipeRefresh.setRefreshing(true);
		// Items are fetched only when the stored password equals this fixed value; otherwise the
		// list stays empty.
		if(MyApplication.getPassword(getContext()).equals("1948")){
		    loadLiveItems();
        }

		ImageButton reloadclick = rootView.findViewById(com.evmetor.R.id.reloadclick);
		reloadclick.setOnClickListener(new ReloadClickListener(LiveDayFragment.this));
		// The reload view starts hidden and becomes visible only when a load fails.
		reloadView.setVisibility(View.GONE);
			
		return rootView;
	}
    /**
     * E, L, P and R only pass through to the superclass versions.
     */
    @Override
    public final void E() {
        super.E();
    }
    @Override
    public final void L() {
        super.L();
    }
    @Override
    public final void P() {
        super.P();
    }
    @Override
    public final void R() {
        super.R();
    }
    @SuppressLint("StaticFieldLeak")
    public final void loadLiveItems() {
        // A new list is created on each call so a repeated load does not append to earlier
        // results. The adapter bound in onCreateView keeps the old list, which is why
        // onPostExecute binds a new adapter.
        liveItems = new ArrayList<>();
        // No params are passed to execute; the Integer result is 1 on success and 0 on every
        // failure path.
        new AsyncTask<String, Void, Integer>() {
				
			@Override protected Integer doInBackground(String... param) {
				int responseCode = 0;
				String message;
				HttpURLConnection con = null ;
				try { 
				Gson builder = new Gson();
				// Gson turns the api object's fields into JSON properties; addProperty then sets
				// name, replacing a field of that name if api has one.
				JsonObject request = (JsonObject) builder.toJsonTree(new api());
				// The "name" property selects which data set the server returns; this screen asks
				// for "live".
				request.addProperty("name","live");
				// For example, a request text of {} becomes e30, which can be appended to the
				// query string without escaping.
				message = Crypto.encrypt(request.toString());
				 
				// The encoded request is sent as the data query parameter.
				URL url = new URL("https://mobile.tvportal.example/api12.php?data="  +  message);
				con = (HttpURLConnection) url.openConnection();
				// getResponseCode opens the connection and sends the GET itself; a network error
				// thrown here lands in the outer catch and yields 0.
				int status = con.getResponseCode(); 
				con.connect();
					// Any status other than 200 leaves responseCode at 0, which shows the reload
					// view.
					if (status == HttpURLConnection.HTTP_OK) {
						// Lines are joined without their breaks, which does not change how the
						// JSON parses.
						BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
						StringBuilder sb = new StringBuilder();
						String line;
						while ((line = br.readLine()) != null) {
							sb.append(line);
						}
						br.close();
						con.disconnect();
						try {
							// A body that is not a JSON object throws here as well and returns 0.
							JSONObject jsonObject = new JSONObject(sb.toString());
							JSONArray dataArray;
								// MYDATA must be a top-level array; if it is missing or not an
								// array, control goes to the JSONException handler.
								dataArray = jsonObject.getJSONArray("MYDATA");

									// An empty MYDATA array skips the loop but still counts as
									// success, leaving liveItems empty so that onPostExecute keeps
									// the old adapter.
									if (dataArray.length() > 0) {
										// With three entries where the second entry's constructor
										// throws, entries one and three are added and the result
										// is still 1.
										for (int i = 0; i < dataArray.length(); i++) {
											// A malformed entry is logged and skipped so the
											// remaining entries still load.
											try {
												JSONObject obj = dataArray.getJSONObject(i);
												LiveViewAllItem item = new LiveViewAllItem(obj);
													liveItems.add(item);
											} catch (Exception e) {
												Log.e("error: ", e.toString());
											}
										}
									}	

						} catch (JSONException e) {
							// A body without the MYDATA array fails: onPostExecute shows the reload view.
							e.printStackTrace();
							return 0;
						}
						// A 200 response whose MYDATA array was read counts as success.
						responseCode = 1;

					}

				} catch (Exception e) {
					// failure is reported through the default result code
				} return responseCode;
			}

            @Override
			protected void onPostExecute(Integer status) {
			if (status == 1) {
					final ArrayList<LiveViewAllItem> result = liveItems;
					swipeRefresh.setRefreshing(false);
					// An empty result keeps the current adapter.
					if (!result.isEmpty()) {

						// The fragment may have been detached while the request ran; without an
						// activity and context no adapter is built.
						if (getActivity() != null && getContext() != null) {
							LiveDayAdapter liveDayAdapter = new LiveDayAdapter(getContext(), getActivity(), result);
							recyclerView.setAdapter(liveDayAdapter);
						}
					}
			} else {
					// On failure the current adapter and its rows stay on screen; only the reload
					// view is made visible.
					reloadView.setVisibility(View.VISIBLE);
                    swipeRefresh.setRefreshing(false);
				}
			}
				
				
				
			@Override
			protected void onPreExecute() {
			// Hidden before each load so a previous failure's reload view does not linger.
			reloadView.setVisibility(View.GONE);
				

			}
		}.execute();

    }
	
}
