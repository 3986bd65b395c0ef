/*
 * Location marker type with one shared EmptyLocation value, which cannot be instantiated
 * elsewhere.
 */
package app.location;

public interface Location {
	final class EmptyLocation implements Location {
		public static final EmptyLocation INSTANCE = new EmptyLocation();
		private EmptyLocation() {}
	}
}
