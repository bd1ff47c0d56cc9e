/*
 * Contract for events that report the time at which they occurred.
 */
package com.lorvarex.domain.abstracts;

import org.joda.time.DateTime;

public interface DomainEvent {
    DateTime getEventTime();
}
