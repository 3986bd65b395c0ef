package com.oblefen.ssdk.core;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.entity.SegmentInfo;

/**
 * Walks a text run by run; each call to next hands out the following segment.
 */
public interface Tokenier {

    /** The next segment of the given kind. */
    SegmentInfo next(SegmentEnum segmentType);

    /** The next segment, whatever its kind. */
    SegmentInfo next();

    boolean hasNext();
}
