// Stand-in for IronSource's event sender (an ad service, not rebuilt): keeps the events it is sent, in order.
package com.ironsource.mediationsdk.events;

import java.util.ArrayList;
import java.util.List;

public class EventSender {
    public final List<EventData> events = new ArrayList<>();

    public void send(EventData event) {
        events.add(event);
    }
}
