/*
 * Holds one record of two strings (code, name), two INT64 values (beginAt, endAt) and a remark
 * string, and converts it to and from protobuf bytes with the Wire library. Reading goes through
 * the static adapter's decode, which sets Builder fields as tags 1 to 5 arrive and ends with
 * build. Writing goes through encode, which emits each non-null field in tag order and then the
 * unknown fields saved by decode. encodedSize mirrors encode field by field. newBuilder and build
 * round-trip every field, so a modified copy comes from newBuilder, the setters and build.
 */
package com.heytap.store.base.core.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class SwitchDetails extends Message<SwitchDetails, SwitchDetails.Builder> {
    public static final ProtoAdapter ADAPTER = new ProtoAdapter_SwitchDetails();
    public static final Long DEFAULT_BEGINAT = 0L;
    public static final String DEFAULT_CODE = "";
    public static final Long DEFAULT_ENDAT = 0L;
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_REMARK = "";
    private static final long serialVersionUID = 0;
    /**
     * Wire tags are code 1, name 2, beginAt 3, endAt 4 and remark 5. The constructors take the
     * fields in this tag order, not in declaration order, so swapping two String or two Long
     * arguments still compiles and silently moves the values.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 3)
    public final Long beginAt;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String code;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 4)
    public final Long endAt;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String remark;

    public SwitchDetails(String code, String name, Long beginAt, Long endAt, String remark) {
        // Attaches no unknown fields, so a value built this way encodes only its non-null fields.
        this(code, name, beginAt, endAt, remark, ByteString.EMPTY);
    }

    public SwitchDetails(String code, String name, Long beginAt, Long endAt, String remark, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.name = name;
        this.beginAt = beginAt;
        this.endAt = endAt;
        this.remark = remark;
    }

    /**
     * Copies all five fields plus the unknown fields, so building the result without changes gives
     * an equal SwitchDetails.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = this.code;
        builder.name = this.name;
        builder.beginAt = this.beginAt;
        builder.endAt = this.endAt;
        builder.remark = this.remark;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SwitchDetails)) {
            return false;
        }
        SwitchDetails switchDetails = (SwitchDetails) obj;
        // All five fields and the unknown fields must match. A null field equals only another
        // null, so a record with endAt absent differs from one with endAt 0, and only the latter
        // writes tag 4.
        if (unknownFields().equals(switchDetails.unknownFields()) && Internal.equals(this.code, switchDetails.code) && Internal.equals(this.name, switchDetails.name) && Internal.equals(this.beginAt, switchDetails.beginAt) && Internal.equals(this.endAt, switchDetails.endAt) && Internal.equals(this.remark, switchDetails.remark)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns the value an earlier call kept in Message's hashCode field. A computed hash of 0
        // cannot be told apart from an empty cache, so it is recomputed on each call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int unknownHash = unknownFields().hashCode();
        int remarkHash = 0;
        // Each step multiplies the running hash by 37 and adds the next field's hash, starting
        // from the unknown fields. For example, with only name set, the result is u*37^5 + h*37^3
        // in wrapping int arithmetic, where u is the unknown fields' hash and h the name's.
        int withCode = (unknownHash * 37) + (code != null ? code.hashCode() : 0);
        int withName = (withCode * 37) + (name != null ? name.hashCode() : 0);
        int withBeginAt = (withName * 37) + (beginAt != null ? beginAt.hashCode() : 0);
        int withEndAt = (withBeginAt * 37) + (endAt != null ? endAt.hashCode() : 0);
        if (remark != null) {
            remarkHash = remark.hashCode();
        }
        int result = (withEndAt * 37) + remarkHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.code != null) {
            sb.append(", code=");
            sb.append(this.code);
        }
        if (this.name != null) {
            sb.append(", name=");
            sb.append(this.name);
        }
        if (this.beginAt != null) {
            sb.append(", beginAt=");
            sb.append(this.beginAt);
        }
        if (this.endAt != null) {
            sb.append(", endAt=");
            sb.append(this.endAt);
        }
        if (this.remark != null) {
            sb.append(", remark=");
            sb.append(this.remark);
        }
        // Every present field was added with a leading ", ". Replacing the first two characters
        // yields "SwitchDetails{name=a, remark=b}" for name a and remark b. When all fields are
        // null the result is "SwitchDetails{}", because replace clamps its end to the empty
        // builder's length.
        StringBuilder text = sb.replace(0, 2, "SwitchDetails{");
        text.append('}');
        return text.toString();
    }

    private static final class ProtoAdapter_SwitchDetails extends ProtoAdapter {
        ProtoAdapter_SwitchDetails() {
            super(FieldEncoding.LENGTH_DELIMITED, SwitchDetails.class);
        }

        @Override
        public void encode(ProtoWriter writer, Object obj) throws IOException {
            encode(writer, (SwitchDetails) obj);
        }

        @Override
        public int encodedSize(Object obj) {
            return encodedSize((SwitchDetails) obj);
        }

        @Override
        public Object redact(Object obj) {
            return redact((SwitchDetails) obj);
        }

        /**
         * Removes only the unknown fields; all five known values stay because none is marked for
         * redaction.
         */
        public SwitchDetails redact(SwitchDetails switchDetails) {
            Builder builder = switchDetails.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public SwitchDetails decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that must go back to endMessage when nextTag reports
            // -1, which marks the end of this message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.code(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.name(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 3) {
                    builder.beginAt(ProtoAdapter.INT64.decode(reader));
                } else if (tag == 4) {
                    builder.endAt(ProtoAdapter.INT64.decode(reader));
                } else if (tag != 5) {
                    // Tags outside 1 to 5 are read by the raw adapter for their wire encoding and
                    // stored on the builder, so encode later writes them back. A known tag seen
                    // twice keeps the last value, since each setter overwrites.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.remark(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        public void encode(ProtoWriter writer, SwitchDetails switchDetails) throws IOException {
            if (switchDetails.code != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, switchDetails.code);
            }
            if (switchDetails.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, switchDetails.name);
            }
            if (switchDetails.beginAt != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, switchDetails.beginAt);
            }
            if (switchDetails.endAt != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, switchDetails.endAt);
            }
            if (switchDetails.remark != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, switchDetails.remark);
            }
            // Unknown fields are appended after all known tags, which is also where encodedSize
            // counts their size.
            writer.writeBytes(switchDetails.unknownFields());
        }

        /**
         * Must equal the bytes encode writes. For example, code "abc" costs 1 key byte, 1 length
         * byte and 3 data bytes, 5 in all. beginAt 300 costs 1 key byte plus a 2-byte varint, 3 in
         * all. A null field costs 0, while a field set to 0 or "" still costs 2.
         */
        public int encodedSize(SwitchDetails switchDetails) {
            int remarkSize = 0;
            int codeSize = switchDetails.code != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, switchDetails.code) : 0;
            int withNameSize = codeSize + (switchDetails.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, switchDetails.name) : 0);
            int withBeginAtSize = withNameSize + (switchDetails.beginAt != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, switchDetails.beginAt) : 0);
            int withEndAtSize = withBeginAtSize + (switchDetails.endAt != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, switchDetails.endAt) : 0);
            if (switchDetails.remark != null) {
                remarkSize = ProtoAdapter.STRING.encodedSizeWithTag(5, switchDetails.remark);
            }
            return withEndAtSize + remarkSize + switchDetails.unknownFields().size();
        }
    }

    /**
     * Fields are public and every setter returns this, so calls can be chained. Each field accepts
     * null, and build requires none of them.
     */
    public static final class Builder extends Message.Builder<SwitchDetails, Builder> {
        public Long beginAt;
        public String code;
        public Long endAt;
        public String name;
        public String remark;

        public Builder beginAt(Long beginAt) {
            this.beginAt = beginAt;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder endAt(Long endAt) {
            this.endAt = endAt;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        @Override
        public SwitchDetails build() {
            // buildUnknownFields supplies the unknown fields gathered by decode or
            // addUnknownFields, so a decoded-then-built value keeps them.
            return new SwitchDetails(this.code, this.name, this.beginAt, this.endAt, this.remark, super.buildUnknownFields());
        }
    }
}
