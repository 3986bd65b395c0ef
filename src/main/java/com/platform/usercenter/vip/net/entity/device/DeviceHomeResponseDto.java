package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.basic.annotation.Keep;

import java.util.List;

/**
 * Reply of the device page data: cards named by "cardCode", each with an "ext" JSON and sub cards.
 */
@Keep
public class DeviceHomeResponseDto {
    public List<DeviceHomeCardDto> cardList;

    @Keep
    public static class DeviceHomeCardDto {
        public String cardCode;
        public String ext;
        public List<DeviceSubCardDto> subCardList;
    }

    @Keep
    public static class DeviceSubCardDto {
        public String title;
        public String name;
        public String imageUrl;
        public String linkInfo;
        public String trackId;
        public String ext;
    }
}
