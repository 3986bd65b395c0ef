/*
 * A mutable holder whose string fields are read and written only through plain getters and
 * setters, with no checks on the values.
 */
package com.heytap.store.business.component.entity;

/** Where the near-store card looked: coordinates, province and city, and the shop found there. */
public class LocationParamsInfo {
    /**
     * Every field starts as an empty string, so a getter returns null only if a setter was passed
     * null.
     */
    private String shopId = "";
    private String lng = "";
    private String lat = "";
    private String province = "";
    private String city = "";

    public String getShopId() { return shopId; }

    public void setShopId(String shopId) { this.shopId = shopId; }

    public String getLng() { return lng; }

    public void setLng(String lng) { this.lng = lng; }

    public String getLat() { return lat; }

    public void setLat(String lat) { this.lat = lat; }

    public String getProvince() { return province; }

    public void setProvince(String province) { this.province = province; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }
}
