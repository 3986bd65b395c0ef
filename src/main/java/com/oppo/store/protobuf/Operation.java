/*
 * A Wire protobuf message with one optional field, meta at tag 1, plus any unknown fields it was
 * read with. The nested adapter sizes, writes, reads and redacts it. decode copies tag 1 into a
 * builder and keeps every other tag as an unknown field with its wire encoding, so encoding the
 * result writes those fields out again. Instances are immutable; newBuilder copies one for
 * changes.
 */
package com.oppo.store.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/** The store's answer to an operation (such as a credit task report): its meta (code and message). */
public final class Operation extends Message<Operation, Operation.Builder> {
    /**
     * The adapter instance passed to the superclass constructor and used for every encode and
     * decode of this type.
     */
    public static final ProtoAdapter<Operation> ADAPTER = new ProtoAdapter_Operation();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.oppo.store.protobuf.Meta#ADAPTER")
    public final Meta meta;

    public Operation(Meta meta, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meta = meta;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.meta = meta;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Operation)) return false;
        Operation o = (Operation) other;
        // Unknown fields take part in equality: the same meta with different unknown bytes is not
        // equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(meta, o.meta);
    }

    @Override
    public int hashCode() {
        // The hashCode field inherited from Message caches the result, with 0 meaning not yet
        // computed. A hash that really is 0 is therefore recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode() * 37 + (meta != null ? meta.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Operation, Builder> {
        public Meta meta;

        public Builder meta(Meta meta) {
            this.meta = meta;
            return this;
        }

        @Override
        public Operation build() {
            return new Operation(meta, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Operation extends ProtoAdapter<Operation> {
        ProtoAdapter_Operation() {
            super(FieldEncoding.LENGTH_DELIMITED, Operation.class);
        }

        @Override
        public int encodedSize(Operation value) {
            // The size is tag 1 with its length prefix plus the raw unknown bytes; an absent meta
            // adds nothing.
            return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Operation value) throws IOException {
            if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
            // Unknown fields are written after meta as the raw bytes they were kept in.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Operation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the length-delimited body; nextTag returns -1 at
            // its end.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                if (tag == 1) {
                    // If tag 1 appears more than once, each decoded meta replaces the one before,
                    // so the last one is kept.
                    builder.meta(Meta.ADAPTER.decode(reader));
                } else {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // The raw adapter reads the value by its wire type, so it can be written back
                    // unchanged.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Operation redact(Operation value) {
            Builder builder = value.newBuilder();
            // meta is redacted through its own adapter, and unknown fields are dropped because
            // their contents can't be checked.
            if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
