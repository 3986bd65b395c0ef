/*
 * Wire protobuf message with one optional Meta at tag 1, plus whatever other tags arrived, kept as
 * unknown fields. Messages are built through Builder, and every encode, size, decode and redact
 * goes through the shared ProtoAdapter_Icons. Decoding reads tags until the reader reports -1 and
 * sends tag 1 to Meta's adapter. Any other tag is stored raw, so encoding the message again writes
 * it back. encodedSize and encode must agree: both skip a null meta and both add the unknown
 * bytes.
 */
package com.heytap.store.base.core.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * The icons config answer (BaseApiService.getCartPageLink): Wire message with tag 1 meta, the
 * answer's status like the package's other messages. No caller in the tree reads an icon, so only
 * meta is decoded; other tags are kept as unknown fields.
 */
public final class Icons extends Message<Icons, Icons.Builder> {
    /**
     * Handed to every instance through the Message constructor, so serialization of any Icons goes
     * through this adapter.
     */
    public static final ProtoAdapter<Icons> ADAPTER = new ProtoAdapter_Icons();
    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.heytap.store.base.core.protobuf.Meta#ADAPTER", tag = 1)
    public final Meta meta;

    /**
     * A null meta means tag 1 is absent; encode then writes nothing for it and encodedSize counts
     * zero for it.
     */
    public Icons(Meta meta, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meta = meta;
    }

    @Override
    public Builder newBuilder() {
        // Copies meta and the unknown fields, so building an unchanged builder gives an equal
        // message.
        Builder builder = new Builder();
        builder.meta = meta;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<Icons, Builder> {
        public Meta meta;

        public Builder meta(Meta meta) {
            this.meta = meta;
            return this;
        }

        @Override
        public Icons build() {
            return new Icons(meta, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Icons extends ProtoAdapter<Icons> {
        ProtoAdapter_Icons() {
            super(FieldEncoding.LENGTH_DELIMITED, Icons.class);
        }

        @Override
        public int encodedSize(Icons value) {
            // Must match what encode writes byte for byte: with no meta and 3 unknown bytes, the
            // size is 3.
            return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Icons value) throws IOException {
            if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Icons decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token brackets this message's length, so nextTag returns -1 at the end of this
            // message rather than at the end of the whole input.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                if (tag == 1) {
                    // A second tag 1 in the input overwrites the first; the last meta read wins.
                    builder.meta((Meta) Meta.ADAPTER.decode(reader));
                } else {
                    // The field's wire type picks the raw adapter, so the unknown value is kept
                    // exactly as it was encoded.
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Icons redact(Icons value) {
            Builder builder = value.newBuilder();
            if (builder.meta != null) builder.meta = (Meta) Meta.ADAPTER.redact(builder.meta);
            // The redacted copy carries no unknown fields; only meta, itself redacted, survives.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
