package app.ixvavan;

/**
 * Has no members, so it carries no state or behaviour.
 */
public class PlaceholderHolder {
}
