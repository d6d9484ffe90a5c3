/*
 * Fetches startup data in the background. A Gson tree of the api object, tagged with name "sider",
 * is encrypted by Crypto and sent as the data query parameter. The JSON reply under MYDATA fills
 * the activity's slider item list and its version, versionCode, direct and playstore fields, and
 * these activity fields are the only state handed from doInBackground to onPostExecute. The task
 * returns 1 once an HTTP 200 body has been read and 0 otherwise. onPostExecute acts only on 1: it
 * may show an update dialog, then adds one slide per item to the activity's slider.
 */
package app.ui;

import android.app.Dialog;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderLayout;
import com.evmetor.MainActivity;
import com.evmetor.R;
import com.evmetor.api.api;
import com.evmetor.item.SiderItem;

import adapters.IndicatorAdapter;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import transformers.SliderTransformer;
import sliderviews.DefaultSliderItem;
import sliderviews.SliderItem;
import crypto.Crypto;
import listeners.SliderClickListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StartupDataTask extends AsyncTask<String, Void, Integer> {
	public final MainActivity activity;

	public StartupDataTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(final String... params) {
		MainActivity mainActivity = this.activity;
		// The list is replaced before the request is made, so a failed run leaves it empty rather
		// than holding items from an earlier run.
		mainActivity.sliderItems = new ArrayList<>();
		String message = null;
		HttpURLConnection con = null;
		final StringBuilder stringBuilder = new StringBuilder();
		try {
			JsonObject request = (JsonObject) new Gson().toJsonTree(new api());
			request.addProperty("name","sider");
			message = Crypto.encrypt(request.toString());
			URL url = new URL("https://mobile.tvportal.example/api12.php?data="  +  message);
			con = (HttpURLConnection) url.openConnection();
			int responseCode = con.getResponseCode();
			con.connect();
			// Any other status, e.g. 404, skips reading and falls through to return 0.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
				String inputLine;
				while ((inputLine = br.readLine()) != null) {
					stringBuilder.append(inputLine);
				}
				br.close();
				con.disconnect();
				try {
					JSONObject jsonObject = new JSONObject(stringBuilder.toString());
					JSONArray sliders = jsonObject.getJSONObject("MYDATA").getJSONArray("sider");
					if(sliders.length() > 0) {
						for (int y = 0; y < sliders.length(); y++) {
							// Each slide entry is parsed in its own try, so one bad entry is
							// logged and skipped while the others are kept.
							try {
								JSONObject json = sliders.getJSONObject(y);
								SiderItem siderItem = new SiderItem(json);
									this.activity.sliderItems.add(siderItem);
							} catch (Exception e) {
								Log.e("error: ", e.toString());
							}
						}
					}
					JSONArray versions = jsonObject.getJSONObject("MYDATA").getJSONArray("version");
					if(versions.length() > 0) {
						for (int x = 0; x < versions.length(); x++) {
							// Every entry writes the same four activity fields, so with several
							// entries the last one to parse wins. An entry that fails part-way
							// leaves the fields it had already set.
							try {
								JSONObject json = versions.getJSONObject(x);
								this.activity.version = json.getString("version");
								this.activity.versionCode = json.getInt("versioncode");
								this.activity.direct = json.getString("direct");
								this.activity.playstore = json.getString("playstore");
							} catch (Exception e) {
								Log.e("error: ", e.toString());
							}
						}
					}

				} catch (JSONException e) {
					// A malformed body or a missing MYDATA, sider or version key is only printed.
					// Parsing stops there, and items added before the failure stay in the list.
					e.printStackTrace();
				} 
				// Returns 1 whenever the body was read, even if parsing failed, so onPostExecute
				// runs with whatever was stored.
				return 1;
			}
		} catch (Exception e) {
			// failure is reported through the default result code
		}
return 0;
	}
	@Override
	protected void onPreExecute() {
		//null block
	}
	@Override
	protected void onPostExecute(final Integer integer) {
		MainActivity mainActivity = this.activity;
		if (integer == 1) {
			String playstore = mainActivity.playstore;
			if (playstore != null) {
				String direct = mainActivity.direct;
				if (direct != null) {
					String version = mainActivity.version;
					if (version != null) {
						// The dialog needs all three strings to be non-null and a server
						// versioncode above 15: 16 shows it, 15 does not.
						if(15 < mainActivity.versionCode) {
							final Dialog dialog = new Dialog(mainActivity,R.style.Theme_AppCompat_Translucent);
							dialog.setContentView(R.layout.update);
							final Button button = dialog.findViewById(R.id.btn_submit);
							final Button button2 = dialog.findViewById(R.id.btn_submit2);
							ImageView dialogButton = dialog.findViewById(R.id.txtClose);
							// The close icon finishes the activity, the first button opens the
							// store page for playstore and the second opens the direct URL. With
							// setCancelable(false), back and outside touches do not close the
							// dialog.
							dialogButton.setOnClickListener(new UpdateDialogListener(mainActivity,dialog, 0));
							button.setOnClickListener(new ChannelPlayListener(mainActivity,playstore, 0));
							button2.setOnClickListener(new ChannelOpenListener(mainActivity,direct, 0));
							dialog.setCancelable(false);
							if (!dialog.isShowing()) {
								dialog.show();
							}
						}
					}
				}
			}

			ArrayList<SiderItem> item= mainActivity.sliderItems;
			// An empty list hides the slider, and the loop below then adds nothing.
			if (item.size() == 0) {
				mainActivity.slider.setVisibility(View.GONE);
			}
			else {
				mainActivity.slider.setVisibility(View.VISIBLE);
			}
			for (int i = 0; i < item.size(); i++) {

				final SliderItem textSliderView = new DefaultSliderItem(mainActivity);
				textSliderView.description = "";
				textSliderView.imageUrl = item.get(i).img;
				// Each slide's listener receives the whole item list, not only its own item.
				textSliderView.clickListener = new SliderClickListener(mainActivity,item);
				textSliderView.displayMode = 3;

				// add the slide to the slider's adapter and notify its observers
				IndicatorAdapter adapter = mainActivity.slider.c;
				Objects.requireNonNull(adapter);
				textSliderView.adapter = adapter;
				adapter.items.add(textSliderView);
				// After each slide is added, the adapter's single observer, if set, is told under
				// the adapter's lock, and then the observable notifies its registered observers.
				synchronized (adapter) {
					DataSetObserver observer = adapter.observer;
					if (observer != null) {
						observer.onChanged();
					}
				}
				adapter.observable.notifyChanged();


			}

			// The indicator position, colors and animation are set after all slides are added, and
			// are set even when the list is empty.
			mainActivity.slider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
			mainActivity.slider.getPagerIndicator().g(mainActivity.getResources().getColor(R.color.b), mainActivity.getResources().getColor(R.color.white));
			mainActivity.slider.setCustomAnimation(new SliderTransformer());
		}
	}
}
