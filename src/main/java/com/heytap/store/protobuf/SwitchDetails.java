/*
 * Holds a record of three strings (code, name, remark) and two int64 values (beginAt, endAt) as an
 * immutable protobuf message on the Wire runtime. Values are gathered in the mutable Builder and
 * frozen by build(), which also attaches any unrecognized tags seen while decoding. The private
 * adapter sizes, writes and reads the five fields under tags 1 to 5 and keeps unknown tags as raw
 * bytes, so a decode-then-encode round trip keeps them. A null field means absent, and encoding,
 * equality, hashing and printing all skip or zero it.
 */
package com.heytap.store.protobuf;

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
    /**
     * Shared adapter passed to the superclass by every instance; encode, decode and redact all go
     * through it.
     */
    public static final ProtoAdapter<SwitchDetails> ADAPTER = new ProtoAdapter_SwitchDetails();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CODE = "";

    public static final String DEFAULT_NAME = "";

    /**
     * Decode never applies these defaults: a tag absent from the input leaves its field null, not
     * 0 or "".
     */
    public static final Long DEFAULT_BEGINAT = 0L;

    public static final Long DEFAULT_ENDAT = 0L;

    public static final String DEFAULT_REMARK = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String code;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    /**
     * Encoded as a plain varint: 1000 takes 2 bytes plus 1 tag byte, while any negative value
     * takes 10 bytes plus the tag.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long beginAt;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long endAt;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String remark;

    public SwitchDetails(String code, String name, Long beginAt, Long endAt, String remark) {
        // With no unknown fields, only the five known tags are ever written.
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

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.name = name;
        builder.beginAt = beginAt;
        builder.endAt = endAt;
        builder.remark = remark;
        // Carrying unknown fields over lets a rebuilt copy re-encode to the same bytes and compare
        // equal.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SwitchDetails)) return false;
        SwitchDetails o = (SwitchDetails) other;
        // Unknown bytes are compared first, so messages that differ only in unrecognized tags are
        // unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(code, o.code)
                && Internal.equals(name, o.name)
                && Internal.equals(beginAt, o.beginAt)
                && Internal.equals(endAt, o.endAt)
                && Internal.equals(remark, o.remark);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Folds the unknown fields and then the five fields in declaration order with
            // multiplier 37, counting a null as 0; the sum is cached and recomputed only while it
            // is 0.
            result = unknownFields().hashCode();
            result = result * 37 + ((code != null) ? code.hashCode() : 0);
            result = result * 37 + ((name != null) ? name.hashCode() : 0);
            result = result * 37 + ((beginAt != null) ? beginAt.hashCode() : 0);
            result = result * 37 + ((endAt != null) ? endAt.hashCode() : 0);
            result = result * 37 + ((remark != null) ? remark.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (code != null) builder.append(", code=").append(code);
        if (name != null) builder.append(", name=").append(name);
        if (beginAt != null) builder.append(", beginAt=").append(beginAt);
        if (endAt != null) builder.append(", endAt=").append(endAt);
        if (remark != null) builder.append(", remark=").append(remark);
        // The first ", " is swapped for the prefix: code="a" and endAt=5 give
        // "SwitchDetails{code=a, endAt=5}", and all-null gives "SwitchDetails{}".
        return builder.replace(0, 2, "SwitchDetails{").append('}').toString();
    }

    /**
     * Setters accept null and do no checks, each overwriting the previous value and returning the
     * builder for chaining.
     */
    public static final class Builder extends Message.Builder<SwitchDetails, Builder> {
        public String code;

        public String name;

        public Long beginAt;

        public Long endAt;

        public String remark;

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder beginAt(Long beginAt) {
            this.beginAt = beginAt;
            return this;
        }

        public Builder endAt(Long endAt) {
            this.endAt = endAt;
            return this;
        }

        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        @Override
        public SwitchDetails build() {
            // Unknown fields gathered by addUnknownField during decode are attached here.
            return new SwitchDetails(code, name, beginAt, endAt, remark, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SwitchDetails extends ProtoAdapter<SwitchDetails> {
        ProtoAdapter_SwitchDetails() {
            // Length-delimited, so when embedded in another message this one is written with a
            // byte-length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, SwitchDetails.class);
        }

        @Override
        public int encodedSize(SwitchDetails value) {
            // Must agree with encode field by field: name "xy" costs 1 tag byte, 1 length byte and
            // 2 data bytes (4), and beginAt 1000 costs 3, so 7 with no unknown fields.
            return (value.code != null ? STRING.encodedSizeWithTag(1, value.code) : 0)
                    + (value.name != null ? STRING.encodedSizeWithTag(2, value.name) : 0)
                    + (value.beginAt != null ? INT64.encodedSizeWithTag(3, value.beginAt) : 0)
                    + (value.endAt != null ? INT64.encodedSizeWithTag(4, value.endAt) : 0)
                    + (value.remark != null ? STRING.encodedSizeWithTag(5, value.remark) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SwitchDetails value) throws IOException {
            if (value.code != null) STRING.encodeWithTag(writer, 1, value.code);
            if (value.name != null) STRING.encodeWithTag(writer, 2, value.name);
            if (value.beginAt != null) INT64.encodeWithTag(writer, 3, value.beginAt);
            if (value.endAt != null) INT64.encodeWithTag(writer, 4, value.endAt);
            if (value.remark != null) STRING.encodeWithTag(writer, 5, value.remark);
            // Unknown bytes go last, after tags 1 to 5 in ascending order.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SwitchDetails decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must pair on this token so the reader stops at this
            // message's end; nextTag returns -1 there.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.code(STRING.decode(reader));
                        break;
                    case 2:
                        builder.name(STRING.decode(reader));
                        break;
                    case 3:
                        // If tag 3 appears twice, the second value replaces the first.
                        builder.beginAt(INT64.decode(reader));
                        break;
                    case 4:
                        builder.endAt(INT64.decode(reader));
                        break;
                    case 5:
                        builder.remark(STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read in its own wire encoding and stored raw so
                        // re-encoding reproduces it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SwitchDetails redact(SwitchDetails value) {
            // Keeps all five known fields and strips only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
