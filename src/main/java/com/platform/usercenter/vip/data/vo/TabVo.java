/*
 * Extends TabEntity with local icon file paths for day and night, selected and unselected states,
 * plus a drawable resource id and a position. The path getters resolve empty values through a
 * fallback chain, so callers can ask for any of the four states even when only the unselected day
 * path is set.
 */
package com.platform.usercenter.vip.data.vo;

import androidx.annotation.DrawableRes;

import com.google.gson.Gson;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.vip.data.entity.TabEntity;

@Keep
public class TabVo extends TabEntity {

    public String imgSelectedFilePath;//选中图标
    public String imgSelectedNightFilePath;//夜间模式选中图标
    public String imgUnSelectedFilePath;//未选中图标
    public String imgUnSelectedNightFilePath;//夜间模式未选中图标
    @DrawableRes
    public int drawableId;
    public int position;

    /**
     * Round-trips the parent through JSON into a TabVo, so inherited fields are copied while the
     * icon paths, drawableId and position start at null or 0.
     */
    public static TabVo createFromParent(TabEntity data) {
        return new Gson().fromJson(JsonUtil.toJson(data), TabVo.class);
    }

    public String getImgSelectedFilePath() {
        return StringUtil.isEmpty(imgSelectedFilePath) ? getImgUnSelectedFilePath() : imgSelectedFilePath;
    }

    public String getImgSelectedNightFilePath() {
        // Falls back through getImgSelectedFilePath, so with only imgUnSelectedFilePath set to
        // a.png, night selected resolves to a.png.
        return StringUtil.isEmpty(imgSelectedNightFilePath) ? getImgSelectedFilePath() : imgSelectedNightFilePath;
    }

    public String getImgUnSelectedFilePath() {
        return imgUnSelectedFilePath;
    }

    public String getImgUnSelectedNightFilePath() {
        // Falls back to the day unselected icon.
        return StringUtil.isEmpty(imgUnSelectedNightFilePath) ? getImgUnSelectedFilePath() : imgUnSelectedNightFilePath;
    }

    public void setImgSelectedFilePath(String imgSelectedFilePath) {
        this.imgSelectedFilePath = imgSelectedFilePath;
    }

    public void setImgSelectedNightFilePath(String imgSelectedNightFilePath) {
        this.imgSelectedNightFilePath = imgSelectedNightFilePath;
    }

    public void setImgUnSelectedFilePath(String imgUnSelectedFilePath) {
        this.imgUnSelectedFilePath = imgUnSelectedFilePath;
    }

    public void setImgUnSelectedNightFilePath(String imgUnSelectedNightFilePath) {
        this.imgUnSelectedNightFilePath = imgUnSelectedNightFilePath;
    }
}
