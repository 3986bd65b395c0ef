/*
 * Builds one shared Gson on first use, with a custom adapter for each of nine home-card types, and
 * hands that same instance to every caller.
 */
package com.platform.usercenter.vip.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.platform.usercenter.vip.data.vo.VipHomeDto;
import com.platform.usercenter.vip.net.entity.serialization.HomeDataResultSerializer;

/**
 * The Gson that reads the home page cards, with the card deserializers of HomeDataResultSerializer.
 */
public final class CardJsonHelper {
    /**
     * Marked volatile so a thread that reads it outside the lock sees a fully built Gson once
     * another thread has written it.
     */
    private static volatile Gson sGson;

    private CardJsonHelper() {
    }

    public static Gson getGson() {
        // The first check skips the lock once the Gson exists; the second, inside the lock, stops
        // two threads that both saw null from each building one.
        if (sGson == null) {
            synchronized (CardJsonHelper.class) {
                if (sGson == null) {
                    // Each adapter applies to exactly the class it is registered for, not to its
                    // subclasses.
                    sGson = new GsonBuilder()
                            .registerTypeAdapter(VipHomeDto.TopEntranceDto.class, new HomeDataResultSerializer.TopEntranceSerializer())
                            .registerTypeAdapter(VipHomeDto.MemberCardInfoDto.class, new HomeDataResultSerializer.MemberCardInfoSerializer())
                            .registerTypeAdapter(VipHomeDto.OppoMemberInfoVo.class, new HomeDataResultSerializer.OppoMemberVoSerializer())
                            .registerTypeAdapter(VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto.class, new HomeDataResultSerializer.OppoMemberConfigSerializer())
                            .registerTypeAdapter(VipHomeDto.SpecialAreaOneDto.class, new HomeDataResultSerializer.SpecialAreaOneSerializer())
                            .registerTypeAdapter(VipHomeDto.SpecialAreaTwoDto.class, new HomeDataResultSerializer.SpecialAreaTwoSerializer())
                            .registerTypeAdapter(VipHomeDto.UnSlideDto.class, new HomeDataResultSerializer.UnSlideDtoSerializer())
                            .registerTypeAdapter(VipHomeDto.UserDeviceInfoDto.class, new HomeDataResultSerializer.DeviceInfoSerializer())
                            .registerTypeAdapter(VipHomeDto.SlideDto.class, new HomeDataResultSerializer.SlideSerializer())
                            .create();
                }
            }
        }
        return sGson;
    }
}
