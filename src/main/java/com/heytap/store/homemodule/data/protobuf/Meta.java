/*
 * Carries an error description, made of a type string, an integer code and a message string, and
 * converts it to and from protobuf bytes with the Wire runtime. The private adapter writes each
 * non-null field under tags 1 to 3, then appends any preserved unknown bytes. Decoding collects
 * values into a Builder and finishes with build. newBuilder copies an existing message back into a
 * Builder, together with its unknown bytes, so callers can change one field and rebuild. equals,
 * hashCode and toString all consider only non-null fields plus the unknown bytes.
 */
package com.heytap.store.homemodule.data.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class Meta extends com.squareup.wire.Message<Meta, Meta.Builder> {
    /**
     * Passed to the Message base by every constructor; the base relies on it to serialize any Meta
     * instance.
     */
    public static final ProtoAdapter<Meta> ADAPTER = new ProtoAdapter_Meta();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ERRORTYPE = "";

    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_ERRORMESSAGE = "";

    /**
     * A null field means the tag was not present; decode leaves a field null when its tag never
     * appears in the input.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String errorType;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer code;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String errorMessage;

    /**
     * Convenience form that attaches an empty unknown-field set.
     */
    public Meta(String errorType, Integer code, String errorMessage) {
        this(errorType, code, errorMessage, ByteString.EMPTY);
    }

    public Meta(String errorType, Integer code, String errorMessage, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.errorType = errorType;
        this.code = code;
        this.errorMessage = errorMessage;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.errorType = errorType;
        builder.code = code;
        builder.errorMessage = errorMessage;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Meta)) return false;
        Meta o = (Meta) other;
        // Two Meta values with the same three fields differ if their preserved unknown bytes
        // differ.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(errorType, o.errorType)
                && Internal.equals(code, o.code)
                && Internal.equals(errorMessage, o.errorMessage);
    }

    @Override
    public int hashCode() {
        // The value is stored in the inherited hashCode field and reused. Zero doubles as "not
        // computed", so a true hash of 0 is recalculated each time. Fields fold in by multiplying
        // by 37, and null contributes 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (errorType != null ? errorType.hashCode() : 0);
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (errorMessage != null ? errorMessage.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (errorType != null) builder.append(", errorType=").append(errorType);
        if (code != null) builder.append(", code=").append(code);
        if (errorMessage != null) builder.append(", errorMessage=").append(errorMessage);
        // Fields are appended with a ", " prefix, and replace(0, 2, ...) overwrites the first
        // prefix. Code 7 alone yields Meta{code=7}, while an empty builder gives Meta{}.
        return builder.replace(0, 2, "Meta{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Meta, Builder> {
        public String errorType;

        public Integer code;

        public String errorMessage;

        public Builder() {
        }

        public Builder errorType(String errorType) {
            this.errorType = errorType;
            return this;
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder errorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        @Override
        public Meta build() {
            // Carries the unknown fields gathered during decode or copied by newBuilder into the
            // new message.
            return new Meta(errorType, code, errorMessage, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Meta extends ProtoAdapter<Meta> {
        ProtoAdapter_Meta() {
            super(FieldEncoding.LENGTH_DELIMITED, Meta.class);
        }

        @Override
        public int encodedSize(Meta value) {
            // Has to match encode byte for byte. For example, code 5 takes one key byte and one
            // value byte, 2 in all. Under the protobuf int32 rule, a negative code is
            // sign-extended to a ten-byte varint, so code -1 costs 11. errorType "abc" takes 1 + 1
            // + 3 = 5.
            return (value.errorType != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.errorType) : 0)
                    + (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.code) : 0)
                    + (value.errorMessage != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.errorMessage) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Meta value) throws IOException {
            if (value.errorType != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.errorType);
            if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.code);
            if (value.errorMessage != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.errorMessage);
            // Unknown bytes follow the known tags, so a round trip keeps unrecognised fields but
            // places them after tags 1 to 3.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Meta decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired with the same token to bound this
            // message; the loop stops when nextTag returns -1.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.errorType(ProtoAdapter.STRING.decode(reader)); break;
                    // If a tag appears more than once, the later value overwrites the earlier one
                    // in the builder.
                    case 2: builder.code(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.errorMessage(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire encoding
                        // and kept as unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Meta redact(Meta value) {
            // Only the unknown fields are stripped; errorType, code and errorMessage are kept
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
