/*
 * Holds one location result: coordinates, radius, direction, coordinate type and an address split
 * into country, region, city and district parts. parseFromJson turns stored JSON into an instance
 * through JsonUtil. Callers check isAvailable before they use the coordinates, because a missing
 * fix leaves both at 0. The cache flag is a public field; every other field is private, with a
 * plain getter and setter.
 */
package com.platform.usercenter.support.location;

import android.text.TextUtils;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.mctools.json.JsonUtil;

/**
 * A location fix with its address. cache is true when it is the last stored fix rather than a
 * new one. Stored as JSON (parseFromJson reads it back).
 */
@Keep
public class LocationInfoEntity {
    public boolean cache;
    /**
     * Nothing checks the range: setLatitude and setLongitude store any value, so isAvailable is
     * the only test applied to them.
     */
    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private String coorType;
    private String country;
    private String countryCode;
    private String provice;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private String address;

    /** Null for empty or malformed JSON. */
    public static LocationInfoEntity parseFromJson(String json) {
        // Null or empty input returns null before JsonUtil is called.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtil.stringToClass(json, LocationInfoEntity.class);
    }

    /** A fix is usable when it holds coordinates. */
    public boolean isAvailable() {
        // Only a fix at exactly 0,0 counts as unavailable. A single zero is accepted: latitude 0
        // with longitude 103.8 is available.
        return latitude != 0 || longitude != 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
