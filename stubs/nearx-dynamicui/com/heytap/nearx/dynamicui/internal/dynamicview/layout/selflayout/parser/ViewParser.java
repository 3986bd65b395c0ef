// Stand-in for the dynamic-UI engine's base view parser (no registry serves it; an engine is not rebuilt here): the engine
// hands a parser each attribute of a view (its name, the element, the view and the value) in the parser's context; the
// app's parsers add attributes of their own on top of this base handling, which here knows no attribute.
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser;

import android.content.Context;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;

public class ViewParser {
    protected Context mContext;

    protected void initViewAttribute(String name, RapidParserObject jsonObject, Object layout, Var value) {
    }
}
