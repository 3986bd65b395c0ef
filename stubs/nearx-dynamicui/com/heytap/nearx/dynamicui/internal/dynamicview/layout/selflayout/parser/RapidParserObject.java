// Stand-in for the dynamic-UI engine's parse element (no registry serves it; an engine is not rebuilt here): the element
// of the page description whose view is being parsed; the app's parsers only hand it on.
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser;

public class RapidParserObject {
}
