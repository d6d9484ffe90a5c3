// Stand-in for IronSource's event record (an ad service, not rebuilt): an event id, its time and its JSON body.
package com.ironsource.mediationsdk.events;

import org.json.JSONObject;

public final class EventData {
    private final int id;
    private final long time;
    private final JSONObject json;

    public EventData(int id, long time, JSONObject json) {
        this.id = id;
        this.time = time;
        this.json = json;
    }

    public int a() {
        return id;
    }

    public long b() {
        return time;
    }

    public String c() {
        return json.toString();
    }
}
