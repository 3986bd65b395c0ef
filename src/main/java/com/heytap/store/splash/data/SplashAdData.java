/*
 * Holds the splash advert answer as plain public fields, nested three deep: the answer's list of
 * positions, each position's list of adverts, and each advert's fields. Equality is by value at
 * every level, so two parsed answers compare equal when every advert field matches and the lists
 * hold them in the same order.
 */
package com.heytap.store.splash.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The store's splash adverts as /configs/web/advert/{code} answers them (also cached as JSON); data[0] holds them. */
public class SplashAdData {

    /**
     * May be null; equals and hashCode handle that through Objects, so two answers with null lists
     * count as equal.
     */
    public List<data> data;

    @Override
    public boolean equals(Object o) {
        return o instanceof SplashAdData && Objects.equals(data, ((SplashAdData) o).data);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(data);
    }

    /** One advert position with its adverts. */
    public static class data {

        /**
         * Starts as an empty list rather than null; list equality compares element by element with
         * DetailsBean.equals, so a different order makes two positions unequal.
         */
        public List<DetailsBean> details = new ArrayList<>();

        @Override
        public boolean equals(Object o) {
            return o instanceof data && Objects.equals(details, ((data) o).details);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(details);
        }

        /** One splash advert: its picture (pad picture) or video, how often it may show, and its link button. */
        public static class DetailsBean {
            public long id;
            public String pic;
            public String padPic;
            public String video;
            public long playNum;
            public String link;
            public String buttonDesc;
            public int buttonEffect;
            public boolean isSupportOneShot;
            public boolean isShowAdvertLabel;

            @Override
            public boolean equals(Object o) {
                if (!(o instanceof DetailsBean)) return false;
                DetailsBean other = (DetailsBean) o;
                // Compares the same ten fields that hashCode mixes, keeping the two consistent;
                // primitives by ==, strings through Objects.equals so a null matches only a null.
                return id == other.id && playNum == other.playNum && buttonEffect == other.buttonEffect
                        && isSupportOneShot == other.isSupportOneShot && isShowAdvertLabel == other.isShowAdvertLabel
                        && Objects.equals(pic, other.pic) && Objects.equals(padPic, other.padPic)
                        && Objects.equals(video, other.video) && Objects.equals(link, other.link)
                        && Objects.equals(buttonDesc, other.buttonDesc);
            }

            @Override
            public int hashCode() {
                // Objects.hash boxes the primitives and mixes exactly the fields equals compares;
                // a field added to one must be added to the other, or equal adverts could hash
                // apart.
                return Objects.hash(id, pic, padPic, video, playNum, link, buttonDesc, buttonEffect,
                        isSupportOneShot, isShowAdvertLabel);
            }
        }
    }
}
