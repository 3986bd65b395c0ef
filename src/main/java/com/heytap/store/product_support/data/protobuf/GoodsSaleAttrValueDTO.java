/*
 * Holds a protobuf message with two optional string fields, tag 1 and tag 2, and keeps any
 * unrecognized fields as raw bytes. The nested adapter decodes by reading tags in a loop into a
 * Builder and then building the immutable message. Encoding writes each non-null field and then
 * the saved unknown bytes. newBuilder copies the state back out, so a message can be changed and
 * rebuilt. equals and hashCode both include the unknown bytes, and the hash is cached after its
 * first computation.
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

public final class GoodsSaleAttrValueDTO extends Message<GoodsSaleAttrValueDTO, GoodsSaleAttrValueDTO.Builder> {
    /**
     * Shared adapter passed to every instance's super constructor; it does all encoding, decoding,
     * sizing and redaction for this type.
     */
    public static final ProtoAdapter<GoodsSaleAttrValueDTO> ADAPTER = new ProtoAdapter_GoodsSaleAttrValueDTO();
    public static final String DEFAULT_COLOR = "";
    public static final String DEFAULT_COLORIMAGEURL = "";
    private static final long serialVersionUID = 0;
    /**
     * These tag numbers must match the literals used in decode, encode and encodedSize, or fields
     * will be misread or written under the wrong tag.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String colorImageUrl;

    /**
     * A field left null on the builder stays null in the built message; build also attaches any
     * unknown fields gathered during decoding.
     */
    public static final class Builder extends Message.Builder<GoodsSaleAttrValueDTO, Builder> {
        public String color;
        public String colorImageUrl;

        @Override
        public GoodsSaleAttrValueDTO build() {
            return new GoodsSaleAttrValueDTO(this.color, this.colorImageUrl, super.buildUnknownFields());
        }

        public Builder color(String color) {
            this.color = color;
            return this;
        }

        public Builder colorImageUrl(String colorImageUrl) {
            this.colorImageUrl = colorImageUrl;
            return this;
        }
    }

    private static final class ProtoAdapter_GoodsSaleAttrValueDTO extends ProtoAdapter<GoodsSaleAttrValueDTO> {
        ProtoAdapter_GoodsSaleAttrValueDTO() {
            // LENGTH_DELIMITED because the message is written as a length-prefixed byte block when
            // it is nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, GoodsSaleAttrValueDTO.class);
        }

        @Override
        public GoodsSaleAttrValueDTO decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of the message; endMessage must get the token from
                // beginMessage before the builder is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    if (tag != 2) {
                        // Any other tag, such as a tag 3 varint, is read raw with its own wire
                        // encoding and kept, so encode writes it back out unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        // If a tag repeats in the input, each read overwrites the builder field,
                        // so the last value wins.
                        builder.colorImageUrl(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    builder.color(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, GoodsSaleAttrValueDTO value) throws IOException {
            if (value.color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.color);
            }
            if (value.colorImageUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.colorImageUrl);
            }
            // Unknown bytes always go after the known fields, so their position relative to the
            // known fields may differ from the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(GoodsSaleAttrValueDTO value) {
            // Must mirror encode's null checks exactly, or the reported size will not match the
            // bytes written.
            int encodedSizeWithTag = value.color != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.color) : 0;
            return (value.colorImageUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.colorImageUrl) : 0) + encodedSizeWithTag + value.unknownFields().size();
        }

        @Override
        public GoodsSaleAttrValueDTO redact(GoodsSaleAttrValueDTO value) {
            // Keeps both string fields and only drops the unknown fields.
            Builder newBuilder = value.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public GoodsSaleAttrValueDTO(String color, String colorImageUrl) {
        this(color, colorImageUrl, ByteString.EMPTY);
    }

    public GoodsSaleAttrValueDTO(String color, String colorImageUrl, ByteString byteString) {
        super(ADAPTER, byteString);
        this.color = color;
        this.colorImageUrl = colorImageUrl;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.color = this.color;
        builder.colorImageUrl = this.colorImageUrl;
        // Copying the unknown fields lets a rebuilt message keep data this type does not
        // recognize.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GoodsSaleAttrValueDTO)) {
            return false;
        }
        GoodsSaleAttrValueDTO goodsSaleAttrValueDTO = (GoodsSaleAttrValueDTO) obj;
        // Two messages with equal strings but different unknown bytes compare as unequal.
        return unknownFields().equals(goodsSaleAttrValueDTO.unknownFields()) && Internal.equals(this.color, goodsSaleAttrValueDTO.color) && Internal.equals(this.colorImageUrl, goodsSaleAttrValueDTO.colorImageUrl);
    }

    @Override
    public int hashCode() {
        int cachedHashCode = this.hashCode;
        // Zero means not yet computed; a real hash of zero is simply recomputed on every call.
        if (cachedHashCode != 0) {
            return cachedHashCode;
        }
        // With both strings null, the result is the unknown fields' hash times 37 times 37.
        int hashCode = (unknownFields().hashCode() * 37) + (this.color != null ? this.color.hashCode() : 0);
        int hashCode2 = (hashCode * 37) + (this.colorImageUrl != null ? this.colorImageUrl.hashCode() : 0);
        this.hashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.color != null) {
            sb.append(", color=");
            sb.append(this.color);
        }
        if (this.colorImageUrl != null) {
            sb.append(", colorImageUrl=");
            sb.append(this.colorImageUrl);
        }
        // Replaces the leading ", " with the class name prefix
        StringBuilder replace = sb.replace(0, 2, "GoodsSaleAttrValueDTO{");
        // When both fields are null the builder is empty and the replace only inserts the prefix,
        // giving "GoodsSaleAttrValueDTO{}".
        replace.append('}');
        return replace.toString();
    }
}
