/*
 * Base for event reports that turn a list of EventData into one JSON string. A subclass's
 * buildPayload stores a base object in json and passes its event array to wrapEvents. wrapEvents
 * copies json, adds a timestamp, and puts the array under InterstitialEvents when type is 2 and
 * under events otherwise. eventToJson converts a single event and returns null when building its
 * JSON fails.
 */
package app.report;

import android.text.TextUtils;

import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventsReport {
    public abstract String getEventName();

    public abstract String getUrl();

    public JSONObject json;
    public abstract String buildPayload(ArrayList<com.ironsource.mediationsdk.events.EventData> events, JSONObject json);

    public int type;

    public String tag;

    public final String wrapEvents(JSONArray events) {
        try {
            // When json is unset, or when anything below throws, the method falls through to the
            // empty result.
            if (json != null) {
                // Copying through toString leaves the stored json without the added keys, so it
                // can be wrapped again.
                JSONObject ev = new JSONObject(json.toString());
                ev.put("timestamp", IronSourceUtils.getTimeStamp());
                ev.put(type != 2 ? "events" : "InterstitialEvents", events);
                return ev.toString();
            }
        } catch (Exception e) { }
        return "";
    }

    public static JSONObject eventToJson(com.ironsource.mediationsdk.events.EventData event){
        JSONObject ev = null;
        try {
            // A non-empty c() string is parsed as the starting object. The eventId and timestamp
            // from a() and b() then overwrite any keys of the same name.
            if (!TextUtils.isEmpty(event.c())) {
                ev = new JSONObject(event.c());
            } else {
                ev = new JSONObject();
            }

            ev.put("eventId", event.a());
            ev.put("timestamp", event.b());
        } catch (JSONException e) {
            e.printStackTrace();
            ev = null;
        }
        return ev;
    }
}
