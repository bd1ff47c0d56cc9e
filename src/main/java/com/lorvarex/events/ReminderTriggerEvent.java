/*
 * Bare class without members, so only its type tells instances apart.
 */
package com.lorvarex.events;

public class ReminderTriggerEvent {
}
