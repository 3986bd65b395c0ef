package listener;

import kotlin.jvm.functions.Function3;

/** A three-argument action callback (a banner click: type, id, position; a page request: code, message, data). */
public interface BannerActionListener extends Function3<Object, Object, Object, Object> {
}
