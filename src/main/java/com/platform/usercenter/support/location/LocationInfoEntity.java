package com.platform.usercenter.support.location;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Where the device is: coordinates and the address resolved for them. cache marks a result taken
 * from the last saved location instead of a new fix.
 */
@Keep
public class LocationInfoEntity {
    private double latitude;
    private double longitude;
    private float direction;
    private float radius;
    private String coorType;
    private String address;
    private String adCode;
    private String city;
    private String cityCode;
    private String district;
    private String provice;
    private String country;
    private String countryCode;
    public transient boolean cache;

    /** The entity saved as JSON; null when the text is empty or not such JSON. */
    public static LocationInfoEntity parseFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, LocationInfoEntity.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A location with coordinates (a request that found nothing leaves both at 0). */
    public boolean isAvailable() {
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

    public float getDirection() {
        return direction;
    }

    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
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

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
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
}
