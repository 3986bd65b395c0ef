/*
 * Applies indicator attributes from a dynamic layout to a PageIndicator. The base parser handles
 * each attribute first, then the name selects a setter. Names outside the five handled here are
 * left to the base parser alone. For every handled name the layout object is cast to
 * PageIndicator, so a layout of another type throws ClassCastException.
 */
package com.platform.usercenter.vip.ui.home.dynamic.indicator;

import android.graphics.Color;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewParser;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.resource.RapidResource;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.tools.ui.DisplayUtil;

public class DyPageIndicatorParser extends ViewParser {

    private static final String TAG = "DyPageIndicatorParser";

    @Override
    protected void initViewAttribute(String name, RapidParserObject jsonObject, Object layout, Var value) {
        super.initViewAttribute(name, jsonObject, layout, value);
        switch (name) {
            case "dotspacing":      // 指示器之间间距
                nxDotSpacing(layout, value);
                break;
            case "dotsize":         // 指示点大小
                nxDotSize(layout, value);
                break;
            case "normalcolor":     // 未选中时颜色
                normalColor(layout, value);
                break;
            case "selectedcolor":   // 选中时颜色
                selectedColor(layout, value);
                break;
            // Only this value is converted from dp to pixels using the app context. Dot size and
            // dot spacing below are passed to the indicator as raw integers with no conversion.
            case "marginbottom":    // 距离底部间距
                ((PageIndicator) layout).setMarginBottom(DisplayUtil.dip2px(BaseApp.mContext, value.getInt()));
                break;
        }
    }

    /**
     * A value that starts with "res@" in any letter case and is longer than four characters names
     * a color resource, looked up by the text after the prefix. Anything else must be a hex color
     * without "#", because "#" is prepended before Color.parseColor, so "FF5722" becomes
     * "#FF5722".
     */
    private void selectedColor(Object layout, Var value) {
        String color = value.getString();
        if (color.length() > 4 && color.substring(0, 4).compareToIgnoreCase("res@") == 0) {
            final int rid = RapidResource.getResourceID("color", color.substring(4));
            ((PageIndicator) layout).setSelectedColor(mContext.getResources().getColor(rid));
        } else {
            ((PageIndicator) layout).setSelectedColor(Color.parseColor("#" + value.getString()));
        }

    }

    /**
     * Follows the same "res@" resource-or-hex rule as selectedColor, but sets the color of
     * unselected dots.
     */
    private void normalColor(Object layout, Var value) {
        String selectionColor = value.getString();
        if (selectionColor.length() > 4 && selectionColor.substring(0, 4).compareToIgnoreCase("res@") == 0) {
            final int rid = RapidResource.getResourceID("color", selectionColor.substring(4));
            ((PageIndicator) layout).setNormalColor(mContext.getResources().getColor(rid));
        } else {
            ((PageIndicator) layout).setNormalColor(Color.parseColor("#" + value.getString()));
        }
    }

    private void nxDotSize(Object layout, Var value) {
        ((PageIndicator) layout).setRadius(value.getInt());
    }

    private void nxDotSpacing(Object layout, Var value) {
        ((PageIndicator) layout).setSpace(value.getInt());
    }

}
