/*
 * Single-method contract through which callers obtain a Location value.
 */
package app.location;

public interface LocationProvider {
	Location getLocation();
}
