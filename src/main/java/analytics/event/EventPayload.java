/*
 * An immutable value holding an event type and four property maps, with field-by-field equality,
 * hashing and a readable string form. Instances are compared whole, so two payloads are equal only
 * when all five fields match.
 */
package analytics.event;

import java.util.Map;

import tg.j_2;

public final class EventPayload {
    public final String eventType;
    public final Map eventProperties;
    public final Map userProperties;
    public final Map groups;
    public final Map groupProperties;

    public EventPayload(String eventType, Map eventProperties,
            Map userProperties, Map groups,
            Map groupProperties) {
        this.eventType = eventType;
        this.eventProperties = eventProperties;
        this.userProperties = userProperties;
        this.groups = groups;
        this.groupProperties = groupProperties;
    }

    public String toString() {
        return "Event(eventType=" + this.eventType + ", eventProperties=" + this.eventProperties
                + ", userProperties=" + this.userProperties + ", groups=" + this.groups
                + ", groupProperties=" + this.groupProperties + ")";
    }

    /**
     * Each of the five field pairs is passed to j_2.a, and every call must return true; any other
     * object type is unequal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof EventPayload) {
            EventPayload that = (EventPayload) o;
            return j_2.a(this.eventType, that.eventType)
                    && j_2.a(this.eventProperties, that.eventProperties)
                    && j_2.a(this.userProperties, that.userProperties)
                    && j_2.a(this.groups, that.groups)
                    && j_2.a(this.groupProperties, that.groupProperties);
        }
        return false;
    }

    /**
     * Uses the 31-multiplier chain over the five fields in declaration order, with a null map
     * counting as 0.
     */
    public int hashCode() {
        // eventType is dereferenced without a null check, so hashing requires a non-null
        // eventType.
        int h = this.eventType.hashCode() * 31;
        Map map = this.eventProperties;
        int h2 = (h + (map == null ? 0 : map.hashCode())) * 31;
        Map map2 = this.userProperties;
        int h3 = (h2 + (map2 == null ? 0 : map2.hashCode())) * 31;
        Map map3 = this.groups;
        int h4 = (h3 + (map3 == null ? 0 : map3.hashCode())) * 31;
        Map map4 = this.groupProperties;
        return h4 + (map4 != null ? map4.hashCode() : 0);
    }
}
