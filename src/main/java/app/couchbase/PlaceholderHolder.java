/*
 * A class with no fields or methods, so it carries no state or behaviour.
 */
package app.couchbase;

public class PlaceholderHolder {
}
