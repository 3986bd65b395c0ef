/*
 * Turns the loosely typed card list of a home-page response into typed card objects.
 * parseCardString2Dto turns each entry into a JSON tree with the shared Gson and reads its
 * "cardCode". It then passes the entry to handleItem, which parses it into the matching card type,
 * drops cards with too few contents and appends the rest to dtoCardList in input order.
 * Member-info and member-card entries are collected in a temporary group across the loop and
 * joined after it, while the top entrance card is kept apart in topMenuDto. copy makes a shallow
 * result that carries only the raw card list, background URL and user info.
 */
package com.platform.usercenter.vip.net.entity.home;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.vip.data.vo.CarouselCardDto;
import com.platform.usercenter.vip.data.vo.CouponCardDto;
import com.platform.usercenter.vip.data.vo.GameRightCardDto;
import com.platform.usercenter.vip.data.vo.HuodongCenterCardDto;
import com.platform.usercenter.vip.data.vo.NewerGiftCardDto;
import com.platform.usercenter.vip.data.vo.VipHomeDto;
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;
import com.platform.usercenter.vip.utils.CardJsonHelper;

import java.util.ArrayList;
import java.util.List;

@Keep
public class HomeDataResult {

    /**
     * Raw card entries that parseCardString2Dto reads; entries with no "cardCode" key are skipped.
     */
    public List<Object> cardList;
    public Object standardToolbarList;

    @PrimaryKey(autoGenerate = true)
    public int id;


    /** 首页缓存字段 */
    public boolean isCache = true;

    /** 背景 */
    public String backgroundImgUrl;

    /** 是否展示顶部背景 */
    public boolean displayHeaderBackground;

    public String extraParam;

    public HomeDataUserInfoDto userInfo;

    public boolean isEnd;

    /** 解析后的卡片数据 */
    public List<VipHomeDto.HomeDto> dtoCardList;

    /** 顶部独立快捷方式 */
    public VipHomeDto.TopEntranceDto topMenuDto;

    /**
     * Parses one card by its code and appends it to dtoCardList only when dto ends up non-null, so
     * unknown codes and cards that fail a size check add nothing.
     */
    private static void handleItem(HomeDataResult resultDto, Gson gson, JsonElement jsonElement, String cardCode, VipHomeDto.OppoMemberTmpGroup oppoMemberTmpGroup, boolean isCache) {
        VipHomeDto.HomeDto dto = null;
        switch (cardCode) {
            /** 新人超值福利 */
            case "NEWER_GIFT":
                NewerGiftCardDto newerGiftCard = gson.fromJson(jsonElement, NewerGiftCardDto.class);
                if (newerGiftCard != null) {
                    newerGiftCard.isCache = isCache;
                    // Needs at least 3 contents; with fewer, dto stays null and the card is
                    // dropped, though isCache was already set on the parsed object.
                    if (newerGiftCard.contents != null && newerGiftCard.contents.size() >= 3) {
                        dto = newerGiftCard;
                    }
                }
                break;
            /** 活动中心 */
            case "SLIDE":
                HuodongCenterCardDto huodongCenterCard = gson.fromJson(jsonElement, HuodongCenterCardDto.class);
                if (huodongCenterCard != null) {
                    huodongCenterCard.isCache = isCache;
                    if (huodongCenterCard.contents != null && huodongCenterCard.contents.size() >= 3) {
                        dto = huodongCenterCard;
                    }
                }
                break;
            /** OPPO会员信息 */
            case "OPPO_MEMBER_INFO":
                // Kept in the shared group rather than only in dto; a later entry with the same
                // code overwrites it, and extConfigDto is parsed from extConfig only when it was
                // not filled in already.
                oppoMemberTmpGroup.vo = gson.fromJson(jsonElement, VipHomeDto.OppoMemberInfoVo.class);
                if (oppoMemberTmpGroup.vo != null && oppoMemberTmpGroup.vo.extConfigDto == null && oppoMemberTmpGroup.vo.extConfig != null) {
                    oppoMemberTmpGroup.vo.extConfigDto = gson.fromJson(oppoMemberTmpGroup.vo.extConfig, VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto.class);
                }
                if (oppoMemberTmpGroup.vo != null) {
                    oppoMemberTmpGroup.vo.isCache = isCache;
                }
                // The member-info card joins the list at its own position now, and its memberInfo
                // is attached only after the whole loop ends.
                dto = oppoMemberTmpGroup.vo;
                break;
            /** 轮播图 */
            case "RESOURCE_SWIPER":
                dto = gson.fromJson(jsonElement, CarouselCardDto.class);
                break;

            /** 非标准顶部快捷方式入口 */
            case "UNSLIDE":
                dto = gson.fromJson(jsonElement, VipHomeDto.UnSlideDto.class);
                // The layout type is worked out from the content count and column settings, see
                // getUnSlideLayoutType.
                if (dto != null) {
                    ((VipHomeDto.UnSlideDto) dto).setLayoutType(getUnSlideLayoutType((VipHomeDto.UnSlideDto) dto));
                }
                break;
            /** 权利&特权 */
            case "DOWN_SLIDE":
                dto = gson.fromJson(jsonElement, VipHomeDto.RightsSlideDto.class);
                // The empty branch keeps dto; any card with fewer than 4 contents is set to null
                // and dropped.
                if (dto != null && ((VipHomeDto.RightsSlideDto) dto).getContents() != null && ((VipHomeDto.RightsSlideDto) dto).getContents().size() >= 4) {
                } else {
                    dto = null;
                }
                break;
            /** 专区-两行三列 */
            case "SPECIAL_AREA_ONE":
                dto = gson.fromJson(jsonElement, VipHomeDto.SpecialAreaOneDto.class);
                if (dto != null && ((VipHomeDto.SpecialAreaOneDto) dto).getContents() != null && ((VipHomeDto.SpecialAreaOneDto) dto).getContents().size() >= 6) {
                } else {
                    dto = null;
                }
                break;
            /** 专区-一行两列样式组合 */
            case "SPECIAL_AREA_TWO":
                dto = gson.fromJson(jsonElement, VipHomeDto.SpecialAreaTwoDto.class);
                if (dto != null && ((VipHomeDto.SpecialAreaTwoDto) dto).getContents() != null && ((VipHomeDto.SpecialAreaTwoDto) dto).getContents().size() >= 2) {
                    VipHomeDto.SpecialAreaTwoDto.SpecialAreaTwo specialAreaTwo1 = ((VipHomeDto.SpecialAreaTwoDto) dto).getContents().get(0);
                    VipHomeDto.SpecialAreaTwoDto.SpecialAreaTwo specialAreaTwo2 = ((VipHomeDto.SpecialAreaTwoDto) dto).getContents().get(1);
                    // Needs at least two groups, and each of the first two must have at least two
                    // items; for example, groups of 2 and 1 items drop the whole card.
                    if (specialAreaTwo1 != null && specialAreaTwo1.getContents() != null && specialAreaTwo1.getContents().size() >= 2
                    && specialAreaTwo2 != null && specialAreaTwo2.getContents() != null && specialAreaTwo2.getContents().size() >= 2) {
                    } else {
                        dto = null;
                    }
                } else {
                    dto = null;
                }
                break;
            /** 会员卡信息，解析完成后合入OPPO会员信息 */
            case "MEMBER_CARD_INFO":
                // Not added to the list; it is stored for the merge after the loop and is
                // discarded if no OPPO_MEMBER_INFO entry was seen.
                oppoMemberTmpGroup.dto = gson.fromJson(jsonElement, VipHomeDto.MemberCardInfoDto.class);
                break;
            /** 顶部独立快捷方式 */
            case "TOP_ENTRANCE":
                // Stored outside dtoCardList, and the last such entry wins; a parse never resets
                // this field, so a value from an earlier parse survives when no entry is present.
                resultDto.topMenuDto = gson.fromJson(jsonElement, VipHomeDto.TopEntranceDto.class);
                break;
            case "RIGHTS_SLIDE":
                dto = gson.fromJson(jsonElement, GameRightCardDto.class);
                if (dto != null && ((GameRightCardDto) dto).contents != null && ((GameRightCardDto) dto).contents.size() >= 3) {
                } else {
                    dto = null;
                }
                break;
            case "COUPONS":
                dto = gson.fromJson(jsonElement, CouponCardDto.class);
                if (dto != null && ((CouponCardDto) dto).contents != null && ((CouponCardDto) dto).contents.size() >= 6) {
                } else {
                    dto = null;
                }
                break;
            /** 自定义运营样式 */
            case "CUSTOM":
                dto = gson.fromJson(jsonElement, VipHomeDto.CustomDto.class);
                if (dto != null && ((VipHomeDto.CustomDto) dto).getContents() != null && ((VipHomeDto.CustomDto) dto).getContents().size() >= 4) {
                } else {
                    dto = null;
                }
                break;
            /** 用户设备信息 */
            case "USER_DEVICE_INFO":
                dto = gson.fromJson(jsonElement, VipHomeDto.UserDeviceInfoDto.class);
                break;
            /** Offline stores nearby */
            case "STORE":
                // Parsed by the type's own parse2Object from the JSON object, and setCache is
                // called without a null check.
                VipHomeOfflineStoreDto offlineStoreDto = VipHomeOfflineStoreDto.parse2Object(jsonElement.getAsJsonObject());
                offlineStoreDto.setCache(isCache);
                dto = offlineStoreDto;
                break;
            /** Feature tasks */
            case "TASK":
                VipHomeFeatureTaskDto featureTaskDto = VipHomeFeatureTaskDto.parse2Object(jsonElement.getAsJsonObject());
                featureTaskDto.setCache(isCache);
                dto = featureTaskDto;
                break;
            // Unknown card codes leave dto null, so they are silently skipped.
            default:
                /** 未知的样式 */
                break;
        }

        if (dto != null) {
            if (resultDto.dtoCardList == null) {
                resultDto.dtoCardList = new ArrayList<>();
            }

            resultDto.dtoCardList.add(dto);
        }
    }

    /**
     * Returns 1001 when the item count lies strictly between one and two rows of columns,
     * otherwise 1000; for example, with phoneCol 5, 7 items give 1001, while 5 or 10 items give
     * 1000.
     */
    private static int getUnSlideLayoutType(@NonNull VipHomeDto.UnSlideDto dto) {
        // If either column count is 0, both are reset to 5 and 8, so the range checks below never
        // compare against a zero width.
        if (dto.getExt().getPhoneCol() == 0 || dto.getExt().getPadCol() == 0) {
            // 确保布局正常
            dto.getExt().setPhoneCol(5);
            dto.getExt().setPadCol(8);
        }
        // 条目数介于一行与两行列数之间时为 1001，否则为 1000
        if (ScreenAdapterUtil.isGridLeast8(BaseApp.mContext)) {
            if (dto.getContents().size() > dto.getExt().getPadCol() && dto.getContents().size() < 2 * dto.getExt().getPadCol()) {
                return 1001;
            }

        } else if (dto.getContents().size() > dto.getExt().getPhoneCol() && dto.getContents().size() < 2 * dto.getExt().getPhoneCol()) {
            return 1001;
        }

        return 1000;
    }

    @WorkerThread
    public static void parseCardString2Dto(HomeDataResult resultDto, boolean isCache) {
        if (resultDto.cardList == null) {
            return;
        }
        // Start time for the duration written to the debug log at the end.
        long start = System.currentTimeMillis();

        Gson gson = CardJsonHelper.getGson();
        if (resultDto.dtoCardList != null) {
            resultDto.dtoCardList.clear();
        }
        // A fresh group for each parse, so member data never carries over between calls.
        VipHomeDto.OppoMemberTmpGroup oppoMemberTmpGroup = new VipHomeDto.OppoMemberTmpGroup();
        for (Object cardObject : resultDto.cardList) {

            // Each raw entry is serialized back into a tree; getAsJsonObject throws if the entry
            // is not a JSON object.
            JsonElement jsonElement = gson.toJsonTree(cardObject);
            JsonObject cardJsonObject = jsonElement.getAsJsonObject();
            if (!cardJsonObject.has("cardCode")) {
                continue;
            }
            String cardCode = cardJsonObject.get("cardCode").getAsString();
            handleItem(resultDto, gson, jsonElement, cardCode, oppoMemberTmpGroup, isCache);
        }

        // Joining after the loop means the member-card entry may come before or after the
        // member-info entry in the list.
        if (oppoMemberTmpGroup.vo != null) {
            oppoMemberTmpGroup.vo.memberInfo = oppoMemberTmpGroup.dto;
        }

        UCLogUtil.d("HomeDataResult", "PageMonitor parseCardString2Dto " + (System.currentTimeMillis() - start));
    }

    @NonNull
    public HomeDataResult copy() {
        // A shallow copy: cardList and userInfo are the same references, while dtoCardList and
        // topMenuDto stay null and isCache returns to true, so the copy needs a fresh parse.
        HomeDataResult homeDataResult = new HomeDataResult();
        homeDataResult.cardList = cardList;
        homeDataResult.backgroundImgUrl = backgroundImgUrl;
        homeDataResult.userInfo = userInfo;

        return homeDataResult;
    }
}
