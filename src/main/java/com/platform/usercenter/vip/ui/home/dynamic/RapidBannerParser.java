/*
 * Lets a banner layout take an "image_scale_type" attribute in the dynamic UI. Every attribute
 * still goes through the base parser first. Only that one name then triggers a reflective write of
 * an integer scale code into the view's private "mScaleType" field.
 */
package com.platform.usercenter.vip.ui.home.dynamic;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewParser;
import com.platform.usercenter.tools.log.UCLogUtil;

import java.lang.reflect.Field;

public class RapidBannerParser extends ViewParser {

    private static final String TAG = "RapidBannerParser";

    private void setImageScaleType(RapidParserObject jsonObject, Object layout, Var value) {
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses, so
            // the field must be declared directly on the layout's class. Otherwise the exception
            // is caught and logged below, and the scale type stays unchanged.
            Field mScaleType = layout.getClass().getDeclaredField("mScaleType");
            mScaleType.setAccessible(true);
            UCLogUtil.e(TAG, value.getString() + "");
            mScaleType.set(layout, getScaleType(value.getString()));
        } catch (Exception e) {
            UCLogUtil.e(TAG, e);
        }

    }

    @Override
    protected void initViewAttribute(String name, RapidParserObject jsonObject, Object layout, Var value) {
        super.initViewAttribute(name, jsonObject, layout, value);
        if ("image_scale_type".equals(name)) {
            setImageScaleType(jsonObject, layout, value);
        }
    }

    /**
     * Maps a scale name to a code from 0 to 7, so "fit_xy" gives 6. Any unrecognised name falls
     * back to 1, the same code as "center_crop". A null name makes the switch throw, and the
     * caller's catch logs that.
     */
    private int getScaleType(String scale) {
        int scaleType;
        switch (scale) {
            case "center":
                scaleType = 0;
                break;
            case "center_crop":
                scaleType = 1;
                break;
            case "center_inside":
                scaleType = 2;
                break;
            case "fit_center":
                scaleType = 3;
                break;
            case "fit_end":
                scaleType = 4;
                break;
            case "fit_start":
                scaleType = 5;
                break;
            case "fit_xy":
                scaleType = 6;
                break;
            case "matrix":
                scaleType = 7;
                break;
            default:
                scaleType = 1;
        }
        return scaleType;
    }

}
