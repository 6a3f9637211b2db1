/*
 * Event with no fields, so its type alone carries the message.
 */
package com.elsadex.airdefender.model.event;

public class EventOpenAddCityPage {
    public EventOpenAddCityPage() {
    }
}
