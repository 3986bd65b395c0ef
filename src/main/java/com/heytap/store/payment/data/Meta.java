/*
 * Meta is an immutable protobuf message holding an error type (tag 1), an integer code (tag 2) and
 * an error message (tag 3). Any of the three may be null, meaning absent. Values are made through
 * the nested Builder. The private adapter exposed as ADAPTER converts them to bytes and back,
 * skips null fields on write, and keeps unrecognized tags as unknown fields so they survive a
 * decode and re-encode. equals, hashCode and toString all use the same three fields plus the
 * unknown-field bytes.
 */
package com.heytap.store.payment.data;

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
    public static final String DEFAULT_ERRORMESSAGE = "";

    public static final String DEFAULT_ERRORTYPE = "";

    public static final ProtoAdapter<Meta> ADAPTER;

    public static final Integer DEFAULT_CODE = 0;

    private static final long serialVersionUID = 0L;

    static {
        ADAPTER = new ProtoAdapter_Meta();
    }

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
     * Declared last but given tag 1, so encode writes it first; wire order follows the tags, not
     * the declaration order.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String errorType;

    public Meta(String errorType, Integer code, String errorMessage) {
        this(errorType, code, errorMessage, ByteString.EMPTY);
    }

    /**
     * Builder.build uses this constructor, and decode reaches it through build; unknownFields
     * holds the raw bytes of tags this type does not recognize.
     */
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
        if (other == this) {
            return true;
        }
        if (!(other instanceof Meta)) {
            return false;
        }
        Meta o = (Meta) other;
        // Unknown fields take part in equality, so two messages with the same known values but
        // different extra bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(errorType, o.errorType)
                && Internal.equals(code, o.code)
                && Internal.equals(errorMessage, o.errorMessage);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The result is cached in the Message superclass field, with 0 meaning not yet computed; a
        // message whose hash works out to 0 is recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, or 0 for null; starting
            // from h with errorType null and code 5 gives h*37*37+5 before the errorMessage step.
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
        if (errorType != null) {
            builder.append(", errorType=");
            builder.append(errorType);
        }
        if (code != null) {
            builder.append(", code=");
            builder.append(code);
        }
        if (errorMessage != null) {
            builder.append(", errorMessage=");
            builder.append(errorMessage);
        }
        // Overwrites the leading ', ' with the prefix: errorType X and code 5 become
        // 'Meta{errorType=X, code=5}'; with every field null the builder is empty, replace clamps
        // its end, and the result is 'Meta{}'.
        return builder.replace(0, 2, "Meta{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Meta, Builder> {
        public Integer code;

        public String errorMessage;

        public String errorType;

        @Override
        public Meta build() {
            return new Meta(errorType, code, errorMessage, super.buildUnknownFields());
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder errorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public Builder errorType(String errorType) {
            this.errorType = errorType;
            return this;
        }
    }

    private static final class ProtoAdapter_Meta extends ProtoAdapter<Meta> {
        ProtoAdapter_Meta() {
            super(FieldEncoding.LENGTH_DELIMITED, Meta.class);
        }

        /**
         * Must add up to exactly the bytes encode writes: the same null checks skip absent fields,
         * and the unknown-field bytes are counted as they will be copied verbatim.
         */
        @Override
        public int encodedSize(Meta value) {
            return (value.errorType != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.errorType) : 0)
                    + (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.code) : 0)
                    + (value.errorMessage != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.errorMessage) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public Meta decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read so the reader knows where this
            // message's bytes end; nextTag returns -1 at that point.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                // A tag seen twice overwrites the earlier value through the setter, so the last
                // occurrence wins; tags never seen leave the field null.
                switch (tag) {
                    case 1:
                        builder.errorType(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.code(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.errorMessage(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is kept with its wire encoding as an unknown field rather
                        // than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, Meta value) throws IOException {
            if (value.errorType != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.errorType);
            }
            if (value.code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.code);
            }
            if (value.errorMessage != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.errorMessage);
            }
            // Unknown-field bytes are appended after the known fields, so extra tags read by
            // decode are written back.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Meta redact(Meta value) {
            // No field here is marked redacted, so redaction only drops the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
