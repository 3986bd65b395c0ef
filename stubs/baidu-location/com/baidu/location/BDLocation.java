package com.baidu.location;

/**
 * Stands in for the Baidu location SDK's result (not served by any registry): the coordinates,
 * accuracy and bearing of a platform fix and the parts of its address that the platform's
 * Geocoder gives. Baidu's city and administrative-division codes come from its own server, which
 * isn't here: they are empty text, as is any address part the Geocoder doesn't give.
 */
public class BDLocation {
    private static final String WGS84 = "wgs84";

    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private String coorType = WGS84;
    private String addrStr = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String country = "";
    private String countryCode = "";
    private String cityCode = "";
    private String adCode = "";
    private String locTypeDescription;

    BDLocation(String locTypeDescription) {
        this.locTypeDescription = locTypeDescription;
    }

    void setFix(android.location.Location fix) {
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
        radius = fix.getAccuracy();
        direction = fix.getBearing();
    }

    void setAddress(android.location.Address address) {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (address.getAddressLine(i) != null) {
                lines.append(lines.length() == 0 ? "" : " ").append(address.getAddressLine(i));
            }
        }
        addrStr = lines.toString();
        province = textOf(address.getAdminArea());
        city = textOf(address.getLocality());
        district = textOf(address.getSubLocality());
        country = textOf(address.getCountryName());
        countryCode = textOf(address.getCountryCode());
    }

    void setLocTypeDescription(String locTypeDescription) {
        this.locTypeDescription = locTypeDescription;
    }

    private static String textOf(String text) {
        return text == null ? "" : text;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getCoorType() {
        return coorType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }
}
