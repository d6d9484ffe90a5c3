/*
 * Outcome report built on EventsReport. buildPayload keeps the given base object, or a new empty
 * one, in json. It converts each event with eventToJson, drops any that come back null, and wraps
 * the array with wrapEvents. The type passed to the constructor chooses the array's key.
 */
package app.report;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OutcomeReport extends EventsReport {
    @Override
    public final String getEventName() { return "outcome"; }
    @Override
    public final String getUrl() { return "https://outcome-ssp.supersonicads.com/mediation?adUnit=3"; }

    public OutcomeReport(int type){
        super.type = type;
    }

    @Override
    public final String buildPayload(ArrayList<com.ironsource.mediationsdk.events.EventData> events, JSONObject json) {
        this.json = json != null ? json : new JSONObject();
        JSONArray eventArray = new JSONArray();
        if (events != null && !events.isEmpty()){
            for (com.ironsource.mediationsdk.events.EventData event : events) {

                JSONObject ev = eventToJson(event);
                if (ev != null)
                    eventArray.put(ev);
            }
        }
        return wrapEvents(eventArray);
    }
}
