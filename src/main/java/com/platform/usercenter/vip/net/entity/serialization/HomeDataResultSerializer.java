/*
 * Groups nine Gson deserializers, one per home-page data block type declared inside VipHomeDto.
 * Each deserializer reads the incoming element as a JSON object and passes it to that type's
 * static parse2Object, so the field mapping lives in the DTO classes and not here. None of them
 * reads typeOfT or uses the context for nested values. They take effect only when registered with
 * a Gson builder for their target types.
 */
package com.platform.usercenter.vip.net.entity.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.platform.usercenter.vip.data.vo.VipHomeDto;

import java.lang.reflect.Type;

/**
 * 首页各数据块的 gson 反序列化器
 */
public class HomeDataResultSerializer {

    /**
     * Produces the top entrance block.
     */
    public static class TopEntranceSerializer implements JsonDeserializer<VipHomeDto.TopEntranceDto> {

        @Override
        public VipHomeDto.TopEntranceDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // If the element is not a JSON object, for example an array or a primitive,
            // getAsJsonObject throws IllegalStateException before parse2Object runs. The same
            // holds for every deserializer in this group.
            return VipHomeDto.TopEntranceDto.parse2Object(json.getAsJsonObject());
        }
    }

    /**
     * Produces the member card info block.
     */
    public static class MemberCardInfoSerializer implements JsonDeserializer<VipHomeDto.MemberCardInfoDto> {

        @Override
        public VipHomeDto.MemberCardInfoDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return VipHomeDto.MemberCardInfoDto.parse2Object(json.getAsJsonObject());
        }
    }

    /**
     * Produces OppoMemberInfoVo, a Vo type, while the other deserializers here produce Dto types.
     */
    public static class OppoMemberVoSerializer implements JsonDeserializer<VipHomeDto.OppoMemberInfoVo> {

        @Override
        public VipHomeDto.OppoMemberInfoVo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return VipHomeDto.OppoMemberInfoVo.parse2Object(json.getAsJsonObject());
        }
    }

    /**
     * Targets the config type nested two levels deep, inside OppoMemberInfoDto, and not directly
     * inside VipHomeDto.
     */
    public static class OppoMemberConfigSerializer implements JsonDeserializer<VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto> {

        @Override
        public VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto.parse2Object(json.getAsJsonObject());
        }
    }

    /**
     * Produces the first special area block. It is separate from the second one because each maps
     * to its own type.
     */
    public static class SpecialAreaOneSerializer implements JsonDeserializer<VipHomeDto.SpecialAreaOneDto> {

        @Override
        public VipHomeDto.SpecialAreaOneDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return VipHomeDto.SpecialAreaOneDto.parse2Object(json.getAsJsonObject());
        }
    }

    public static class SpecialAreaTwoSerializer implements JsonDeserializer<VipHomeDto.SpecialAreaTwoDto> {

        @Override
        public VipHomeDto.SpecialAreaTwoDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return VipHomeDto.SpecialAreaTwoDto.parse2Object(json.getAsJsonObject());
        }
    }

    /**
     * Produces the UnSlide block, the counterpart of SlideDto below.
     */
    public static class UnSlideDtoSerializer implements JsonDeserializer<VipHomeDto.UnSlideDto> {

        @Override
        public VipHomeDto.UnSlideDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return VipHomeDto.UnSlideDto.parse2Object(json.getAsJsonObject());
        }
    }


    /**
     * Produces the user device info block.
     */
    public static class DeviceInfoSerializer implements JsonDeserializer<VipHomeDto.UserDeviceInfoDto> {

        @Override
        public VipHomeDto.UserDeviceInfoDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return VipHomeDto.UserDeviceInfoDto.parse2Object(json.getAsJsonObject());
        }
    }


    /**
     * Produces the Slide block.
     */
    public static class SlideSerializer implements JsonDeserializer<VipHomeDto.SlideDto> {

        @Override
        public VipHomeDto.SlideDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return VipHomeDto.SlideDto.parse2Object(json.getAsJsonObject());
        }
    }

}
