/*
 * Carries an error descriptor of three optional fields (a string type, an int32 code and a string
 * message) as an immutable protobuf message on the Wire runtime. The nested Builder collects
 * values, and build() freezes them together with any unrecognized wire fields. The private adapter
 * turns instances into protobuf bytes and back, going through the Builder on decode. A null field
 * means absent: equality, hashing, printing and encoding all skip or zero it.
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

public final class Meta extends Message<Meta, Meta.Builder> {
    /**
     * The one adapter every instance hands to the superclass; it does the sizing, encoding,
     * decoding and redaction below.
     */
    public static final ProtoAdapter<Meta> ADAPTER = new ProtoAdapter_Meta();

    private static final long serialVersionUID = 0L;

    /**
     * Decode never substitutes these, so a tag missing from the input leaves its field null in the
     * built message.
     */
    public static final String DEFAULT_ERRORTYPE = "";

    public static final Integer DEFAULT_CODE = 0;

    public static final String DEFAULT_ERRORMESSAGE = "";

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

    public Meta(String errorType, Integer code, String errorMessage) {
        // Starts with no unknown fields, so encoding writes only the known tags.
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
        // Unknown fields are copied too, so build() on an untouched copy gives a message equal to
        // this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Meta)) return false;
        Meta o = (Meta) other;
        // Unknown bytes count toward equality, so equal known fields with different unrecognized
        // tags still compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(errorType, o.errorType)
                && Internal.equals(code, o.code)
                && Internal.equals(errorMessage, o.errorMessage);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The result is cached in the inherited hashCode field, where 0 means not yet computed, so
        // a hash that really is 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + ((errorType != null) ? errorType.hashCode() : 0);
            result = result * 37 + ((code != null) ? code.hashCode() : 0);
            result = result * 37 + ((errorMessage != null) ? errorMessage.hashCode() : 0);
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
        // Each present field is prefixed with ", " and the replace swaps the first two characters
        // for the prefix: only code=7 gives "Meta{code=7}", and all-null gives "Meta{}".
        return builder.replace(0, 2, "Meta{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Meta, Builder> {
        public String errorType;

        public Integer code;

        public String errorMessage;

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
            return new Meta(errorType, code, errorMessage, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Meta extends ProtoAdapter<Meta> {
        ProtoAdapter_Meta() {
            super(FieldEncoding.LENGTH_DELIMITED, Meta.class);
        }

        @Override
        public int encodedSize(Meta value) {
            // Must count exactly what encode writes: errorType "ab" is 1 tag byte, 1 length byte
            // and 2 data bytes (4), and code 5 is 1 tag byte plus 1 varint byte (2), so 6 in
            // total. A negative code costs 10 varint bytes.
            return (value.errorType != null ? STRING.encodedSizeWithTag(1, value.errorType) : 0)
                    + (value.code != null ? INT32.encodedSizeWithTag(2, value.code) : 0)
                    + (value.errorMessage != null ? STRING.encodedSizeWithTag(3, value.errorMessage) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Meta value) throws IOException {
            if (value.errorType != null) STRING.encodeWithTag(writer, 1, value.errorType);
            if (value.code != null) INT32.encodeWithTag(writer, 2, value.code);
            if (value.errorMessage != null) STRING.encodeWithTag(writer, 3, value.errorMessage);
            // Raw unknown bytes kept from decoding go after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Meta decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must go back to endMessage after the loop; nextTag returns -1 once this
            // message's bytes are used up.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        builder.errorType(STRING.decode(reader));
                        break;
                    case 2:
                        builder.code(INT32.decode(reader));
                        break;
                    case 3:
                        builder.errorMessage(STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Meta redact(Meta value) {
            // Only unknown fields are dropped; the three known fields pass through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
