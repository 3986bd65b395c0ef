/*
 * Defines a Wire protobuf message holding an optional error type (tag 1, string), a numeric code
 * (tag 2, int32) and an error message (tag 3, string), where null means the field is absent.
 * Instances are immutable; the Builder gathers values and the nested adapter is the codec.
 * Decoding fills a Builder tag by tag and builds once the reader reports the message end. Encoding
 * writes the non-null fields in tag order, then replays any unknown-field bytes that were kept.
 * Equality and hashing include those unknown fields.
 */
package com.heytap.store.product_support.data.protobuf;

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
     * Every constructor passes this adapter to the superclass, so messages serialize through the
     * codec defined at the bottom of this class.
     */
    public static final ProtoAdapter<Meta> ADAPTER = new ProtoAdapter_Meta();
    public static final String DEFAULT_ERRORMESSAGE = "";
    public static final String DEFAULT_ERRORTYPE = "";
    private static final long serialVersionUID = 0;
    public static final Integer DEFAULT_CODE = 0;
    /**
     * Wire matches fields by tag number, not declaration order; a null value is left out of the
     * encoding entirely.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer code;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String errorMessage;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String errorType;

    /**
     * Convenience constructor for messages built in code, which carry no unknown fields.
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
    public Meta.Builder newBuilder() {
        Meta.Builder builder = new Meta.Builder();
        builder.errorType = this.errorType;
        builder.code = this.code;
        builder.errorMessage = this.errorMessage;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Meta)) {
            return false;
        } else {
            Meta meta = (Meta)other;
            // Unknown fields are compared first, then the three fields in tag order;
            // Internal.equals treats two nulls as equal.
            return !this.unknownFields().equals(meta.unknownFields()) ? false : (!Internal.equals(this.errorType, meta.errorType) ? false : (!Internal.equals(this.code, meta.code) ? false : Internal.equals(this.errorMessage, meta.errorMessage)));
        }
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and zero means not yet computed,
        // so a hash that really is zero is recomputed on each call without changing the answer.
        int result = this.hashCode;
        if (result == 0) {
            int errorMessageHash = 0;
            int errorTypeHash;
            if (this.errorType != null) {
                errorTypeHash = this.errorType.hashCode();
            } else {
                errorTypeHash = 0;
            }

            int codeHash;
            if (this.code != null) {
                codeHash = this.code.hashCode();
            } else {
                codeHash = 0;
            }

            if (this.errorMessage != null) {
                errorMessageHash = this.errorMessage.hashCode();
            }

            // Each step multiplies the running value by 37 before adding the next part, so
            // swapping values between fields gives a different hash.
            result = ((((this.unknownFields().hashCode() * 37 + errorTypeHash) * 37 + codeHash) * 37) + errorMessageHash);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.errorType != null) {
            builder.append(", errorType=").append(this.errorType);
        }
        if (this.code != null) {
            builder.append(", code=").append(this.code);
        }
        if (this.errorMessage != null) {
            builder.append(", errorMessage=").append(this.errorMessage);
        }
        // Every appended part starts with ", ", so the first two characters become "Meta{"; with
        // only code=5 set, ", code=5" becomes "Meta{code=5}", and with nothing set the empty
        // builder becomes "Meta{}".
        return builder.replace(0, 2, "Meta{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Meta, Builder> {
        public Integer code;
        public String errorMessage;
        public String errorType;

        @Override
        public Meta build() {
            // Unknown fields collected during decoding or copied by newBuilder are carried into
            // the new message.
            return new Meta(this.errorType, this.code, this.errorMessage, this.buildUnknownFields());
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

        @Override
        public Meta decode(ProtoReader reader) throws IOException {
            Meta.Builder builder = new Meta.Builder();
            // The token marks this message's bounds and must be handed back to endMessage.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // A tag of -1 means the reader has reached the end of this message.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // If a tag appears more than once, the setter overwrites the earlier value, so the
                // last occurrence wins.
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            // Unrecognized tags are decoded raw with their wire encoding and kept,
                            // so encode can write them back unchanged.
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        } else {
                            builder.errorMessage(ProtoAdapter.STRING.decode(reader));
                        }
                    } else {
                        builder.code(ProtoAdapter.INT32.decode(reader));
                    }
                } else {
                    builder.errorType(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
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

            // Unknown fields are written after the known ones, whatever their original position.
            writer.writeBytes(meta.unknownFields());
        }

        @Override
        public int encodedSize(Meta meta) {
            int errorTypeSize;
            if (meta.errorType != null) {
                errorTypeSize = ProtoAdapter.STRING.encodedSizeWithTag(1, meta.errorType);
            } else {
                errorTypeSize = 0;
            }

            int codeSize;
            if (meta.code != null) {
                codeSize = ProtoAdapter.INT32.encodedSizeWithTag(2, meta.code);
            } else {
                codeSize = 0;
            }

            int errorMessageSize;
            if (meta.errorMessage != null) {
                errorMessageSize = ProtoAdapter.STRING.encodedSizeWithTag(3, meta.errorMessage);
            } else {
                errorMessageSize = 0;
            }

            // The total must match the bytes encode writes for the same message, since Wire uses
            // this size for length prefixes.
            return errorTypeSize + codeSize + errorMessageSize + meta.unknownFields().size();
        }

        @Override
        public Meta redact(Meta meta) {
            // No field is marked for redaction, so the known values stay and only the unknown
            // fields are dropped.
            Meta.Builder builder = meta.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
