/*
 * Holds an error record made of a type string, an INT32 code and a message string, and converts it
 * to and from protobuf bytes through the Wire library. One static adapter serves every instance.
 * Its decode fills a Builder tag by tag and then calls build. Its encode and encodedSize walk tags
 * 1 to 3 and then append any unknown fields kept from decoding. A changed copy is made with
 * newBuilder, the setters and build.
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

public final class Meta extends Message<Meta, Meta.Builder> {
    public static final ProtoAdapter ADAPTER = new ProtoAdapter_Meta();
    public static final Integer DEFAULT_CODE = 0;
    public static final String DEFAULT_ERRORMESSAGE = "";
    public static final String DEFAULT_ERRORTYPE = "";
    private static final long serialVersionUID = 0;
    /**
     * Tags are 1 for errorType, 2 for code and 3 for errorMessage, which is the order the
     * constructor takes them and encode writes them; the declaration order here has no effect on
     * the bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer code;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String errorMessage;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String errorType;

    /**
     * No unknown fields are carried here, so encode writes only the known tags that are non-null.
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
        builder.errorType = this.errorType;
        builder.code = this.code;
        builder.errorMessage = this.errorMessage;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Meta)) {
            return false;
        }
        Meta meta = (Meta) obj;
        // Unknown fields count too, so two decoded messages with equal known fields but different
        // extra tags are unequal; a null field equals only another null.
        if (unknownFields().equals(meta.unknownFields()) && Internal.equals(this.errorType, meta.errorType) && Internal.equals(this.code, meta.code) && Internal.equals(this.errorMessage, meta.errorMessage)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // After the first call the hash is kept in the hashCode field inherited from Message; 0
        // means not yet computed, so a value whose hash is 0 is recomputed on each call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int unknownHash = unknownFields().hashCode();
        int errorMessageHash = 0;
        // Folds unknownFields, errorType, code and errorMessage as ((u*37 + t)*37 + c)*37 + m,
        // with a null counting as 0 and int overflow wrapping; these are the same four parts
        // equals compares.
        int withErrorType = (unknownHash * 37) + (errorType != null ? errorType.hashCode() : 0);
        int withCode = (withErrorType * 37) + (code != null ? code.hashCode() : 0);
        if (errorMessage != null) {
            errorMessageHash = errorMessage.hashCode();
        }
        int result = (withCode * 37) + errorMessageHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.errorType != null) {
            sb.append(", errorType=");
            sb.append(this.errorType);
        }
        if (this.code != null) {
            sb.append(", code=");
            sb.append(this.code);
        }
        if (this.errorMessage != null) {
            sb.append(", errorMessage=");
            sb.append(this.errorMessage);
        }
        // Each present field was appended with a leading ", ", so replacing the first two
        // characters turns ", code=5" into "Meta{code=5". With every field null the builder is
        // empty, replace clamps its end to length 0, and the result is "Meta{}".
        StringBuilder text = sb.replace(0, 2, "Meta{");
        text.append('}');
        return text.toString();
    }

    private static final class ProtoAdapter_Meta extends ProtoAdapter {
        ProtoAdapter_Meta() {
            super(FieldEncoding.LENGTH_DELIMITED, Meta.class);
        }

        @Override
        public void encode(ProtoWriter writer, Object obj) throws IOException {
            encode(writer, (Meta) obj);
        }

        @Override
        public int encodedSize(Object obj) {
            return encodedSize((Meta) obj);
        }

        @Override
        public Object redact(Object obj) {
            return redact((Meta) obj);
        }

        /**
         * Keeps all three known values and drops only the unknown fields, since no field here is
         * marked for redaction.
         */
        public Meta redact(Meta meta) {
            Builder builder = meta.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public Meta decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage once nextTag returns -1, the
            // end of this message's bytes; the loop exits only there.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.errorType(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.code(ProtoAdapter.INT32.decode(reader));
                } else if (tag != 3) {
                    // A tag other than 1, 2 or 3 is read with the raw adapter for its wire
                    // encoding and kept, so re-encoding writes it back. A known tag seen twice
                    // keeps the later value, because the setter overwrites.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.errorMessage(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        public void encode(ProtoWriter writer, Meta meta) throws IOException {
            if (meta.errorType != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, meta.errorType);
            }
            if (meta.code != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, meta.code);
            }
            if (meta.errorMessage != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, meta.errorMessage);
            }
            // Unknown fields go after the known tags, as the bytes they were read from.
            writer.writeBytes(meta.unknownFields());
        }

        /**
         * Must total exactly the bytes encode writes. For example, code=5 alone takes one key byte
         * for tag 2 plus one varint byte, 2 in all, while a negative code needs 11 bytes because
         * INT32 sign-extends it to a 10-byte varint.
         */
        public int encodedSize(Meta meta) {
            int errorMessageSize = 0;
            int errorTypeSize = meta.errorType != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, meta.errorType) : 0;
            int withCodeSize = errorTypeSize + (meta.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, meta.code) : 0);
            if (meta.errorMessage != null) {
                errorMessageSize = ProtoAdapter.STRING.encodedSizeWithTag(3, meta.errorMessage);
            }
            return withCodeSize + errorMessageSize + meta.unknownFields().size();
        }
    }

    public static final class Builder extends Message.Builder<Meta, Builder> {
        public Integer code;
        public String errorMessage;
        public String errorType;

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

        @Override
        public Meta build() {
            // Every field may be null and none is required; buildUnknownFields supplies whatever
            // decode or addUnknownFields gathered.
            return new Meta(this.errorType, this.code, this.errorMessage, super.buildUnknownFields());
        }
    }
}
