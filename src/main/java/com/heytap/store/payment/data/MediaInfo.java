/*
 * Holds a media entry as an immutable protocol-buffer message: two optional 32-bit integers, type
 * and ratio, and three optional strings, video, pic and skipLink, under tags 1 to 5, plus any
 * unrecognised bytes kept from decoding. ADAPTER converts it to and from the wire form: decode
 * fills a Builder tag by tag and calls build, encode writes the non-null fields in tag order
 * followed by the kept bytes, and encodedSize must sum exactly the same parts. newBuilder copies a
 * message back into a Builder, which redact uses to return a copy without the unknown bytes. A
 * null field means absent and is skipped when comparing, hashing, printing and encoding.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;
import com.squareup.wire.internal.Internal;

public final class MediaInfo extends Message<MediaInfo, MediaInfo.Builder> {
    /**
     * The constructors and decode never apply these defaults; an absent field stays null, so
     * readers must substitute them themselves.
     */
    public static final String DEFAULT_PIC = "";
    public static final String DEFAULT_SKIPLINK = "";
    public static final String DEFAULT_VIDEO = "";
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<MediaInfo> ADAPTER = new ProtoAdapter_MediaInfo();
    public static final Integer DEFAULT_TYPE = 0;
    public static final Integer DEFAULT_RATIO = 0;
    /**
     * Fields are declared out of tag order; the tag numbers are repeated by hand in the
     * annotations, decode, encode and encodedSize, so changing one tag means changing all of them.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer ratio;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String pic;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String skipLink;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String video;

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = this.type;
        builder.ratio = this.ratio;
        builder.video = this.video;
        builder.pic = this.pic;
        builder.skipLink = this.skipLink;
        // Unknown bytes are carried over, so a builder from this method keeps them in build unless
        // clearUnknownFields is called first.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public MediaInfo(Integer type, Integer ratio, String video, String pic, String skipLink) {
        this(type, ratio, video, pic, skipLink, ByteString.EMPTY);
    }

    /**
     * The unknownFields bytes are written after the known fields by encode and take part in equals
     * and hashCode; the five-argument constructor passes empty bytes.
     */
    public MediaInfo(Integer type, Integer ratio, String video, String pic, String skipLink, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.ratio = ratio;
        this.video = video;
        this.pic = pic;
        this.skipLink = skipLink;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MediaInfo)) {
            return false;
        }
        MediaInfo mediaInfo = (MediaInfo) obj;
        // Unknown bytes are compared as well, so equal fields with different unrecognised data
        // still make the messages unequal.
        return unknownFields().equals(mediaInfo.unknownFields()) && Internal.equals(this.type, mediaInfo.type) && Internal.equals(this.ratio, mediaInfo.ratio) && Internal.equals(this.video, mediaInfo.video) && Internal.equals(this.pic, mediaInfo.pic) && Internal.equals(this.skipLink, mediaInfo.skipLink);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field with 0 meaning not computed, so a
        // true hash of 0 is recomputed each call. Each step multiplies by 37 and adds the next
        // field's hash, or 0 for null, in the order type, ratio, video, pic, skipLink; int
        // overflow simply wraps. For type 1 and ratio 2 alone the result is ((u*37 + 1)*37 +
        // 2)*37*37*37, where u is the unknown-fields hash.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int result = (unknownFields().hashCode() * 37) + (this.type != null ? this.type.hashCode() : 0);
        int scaled = result * 37;
        int withRatio = (scaled + (ratio != null ? ratio.hashCode() : 0)) * 37;
        int withVideo = (withRatio + (video != null ? video.hashCode() : 0)) * 37;
        int withPic = (withVideo + (pic != null ? pic.hashCode() : 0)) * 37;
        int combined = withPic + (skipLink != null ? skipLink.hashCode() : 0);
        this.hashCode = combined;
        return combined;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.type != null) {
            sb.append(", type=");
            sb.append(this.type);
        }
        if (this.ratio != null) {
            sb.append(", ratio=");
            sb.append(this.ratio);
        }
        if (this.video != null) {
            sb.append(", video=");
            sb.append(this.video);
        }
        if (this.pic != null) {
            sb.append(", pic=");
            sb.append(this.pic);
        }
        if (this.skipLink != null) {
            sb.append(", skipLink=");
            sb.append(this.skipLink);
        }
        // The first ", " is replaced by the prefix, so with only pic set to "a" the text is
        // MediaInfo{pic=a}, and with every field null it is MediaInfo{}. Strings are printed in
        // full, including skipLink.
        StringBuilder text = sb.replace(0, 2, "MediaInfo{");
        text.append('}');
        return text.toString();
    }

    public static final class Builder extends Message.Builder<MediaInfo, Builder> {
        public String pic;
        public Integer ratio;
        public String skipLink;
        public Integer type;
        public String video;

        public Builder pic(String pic) {
            this.pic = pic;
            return this;
        }

        public Builder ratio(Integer ratio) {
            this.ratio = ratio;
            return this;
        }

        public Builder skipLink(String skipLink) {
            this.skipLink = skipLink;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder video(String video) {
            this.video = video;
            return this;
        }

        @Override
        public MediaInfo build() {
            // No field is checked, so build accepts any mix of nulls and never fails for missing
            // values.
            return new MediaInfo(this.type, this.ratio, this.video, this.pic, this.skipLink, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MediaInfo extends ProtoAdapter<MediaInfo> {
        ProtoAdapter_MediaInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, MediaInfo.class);
        }

        @Override
        public MediaInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 when the message's bytes are exhausted; a tag seen twice
                // keeps its last value.
                int tag = reader.nextTag();
                if (tag != -1) {
                    if (tag == 1) {
                        builder.type(ProtoAdapter.INT32.decode(reader));
                    } else if (tag == 2) {
                        builder.ratio(ProtoAdapter.INT32.decode(reader));
                    } else if (tag == 3) {
                        builder.video(ProtoAdapter.STRING.decode(reader));
                    } else if (tag == 4) {
                        builder.pic(ProtoAdapter.STRING.decode(reader));
                    } else if (tag != 5) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.skipLink(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Fields are written in tag order, each only when non-null, so a null field costs no
         * bytes.
         */
        public void encode(ProtoWriter writer, MediaInfo mediaInfo) throws IOException {
            if (mediaInfo.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, mediaInfo.type);
            }
            if (mediaInfo.ratio != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, mediaInfo.ratio);
            }
            if (mediaInfo.video != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, mediaInfo.video);
            }
            if (mediaInfo.pic != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, mediaInfo.pic);
            }
            if (mediaInfo.skipLink != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, mediaInfo.skipLink);
            }
            writer.writeBytes(mediaInfo.unknownFields());
        }

        public int encodedSize(MediaInfo mediaInfo) {
            // Must match encode byte for byte. For video "ab" the string term is 4 bytes: one tag
            // byte, one length byte and two UTF-8 bytes; a negative type or ratio takes a 10-byte
            // varint.
            int encodedSizeWithTag = mediaInfo.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, mediaInfo.type) : 0;
            int encodedSizeWithTag2 = encodedSizeWithTag + (mediaInfo.ratio != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, mediaInfo.ratio) : 0);
            int encodedSizeWithTag3 = encodedSizeWithTag2 + (mediaInfo.video != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, mediaInfo.video) : 0);
            int encodedSizeWithTag4 = encodedSizeWithTag3 + (mediaInfo.pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, mediaInfo.pic) : 0);
            return encodedSizeWithTag4 + (mediaInfo.skipLink != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, mediaInfo.skipLink) : 0) + mediaInfo.unknownFields().size();
        }

        public MediaInfo redact(MediaInfo mediaInfo) {
            Builder builder = mediaInfo.newBuilder();
            // No field is marked as redacted, so only the unknown bytes are dropped and all five
            // fields are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
