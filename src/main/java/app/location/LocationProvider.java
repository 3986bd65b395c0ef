package app.location;

public interface LocationProvider {
	LocationInfo getLocation();
}
