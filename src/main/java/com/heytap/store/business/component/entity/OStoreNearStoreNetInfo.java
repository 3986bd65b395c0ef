package com.heytap.store.business.component.entity;

import java.util.List;

/** The nearest store as the store API sends it: the shop and the services it offers. */
public class OStoreNearStoreNetInfo {
    private ShopInfoDTO shopInfoDTO;
    private List<String> serverList;

    public ShopInfoDTO getShopInfoDTO() { return shopInfoDTO; }

    public List<String> getServerList() { return serverList; }

    /** A shop: code, name, opening hours and distance (km). */
    public static class ShopInfoDTO {
        private String shopCode;
        private String name;
        private String shopBusinessStart;
        private String shopBusinessEnd;
        private Double distance;

        public String getShopCode() { return shopCode; }

        public String getName() { return name; }

        public String getShopBusinessStart() { return shopBusinessStart; }

        public String getShopBusinessEnd() { return shopBusinessEnd; }

        public Double getDistance() { return distance; }
    }
}
