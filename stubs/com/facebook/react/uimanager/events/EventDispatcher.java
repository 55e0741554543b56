/* Stand-in for React Native's view EventDispatcher: j dispatches an event, kept here in order. */
package com.facebook.react.uimanager.events;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    public final List<Object> dispatched = new ArrayList<>();

    public void j(Object event) {
        dispatched.add(event);
    }
}
