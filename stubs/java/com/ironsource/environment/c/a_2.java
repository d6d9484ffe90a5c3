// Stand-in for IronSource's device-info callback (an ad service, not rebuilt): keeps each value it
// is given; b tells whether a look-up is running.
package com.ironsource.environment.c;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    public final Map<String, Object> values = new HashMap<>();
    public final AtomicBoolean b = new AtomicBoolean();

    public void a(String key, Object value) {
        values.put(key, value);
    }
}
