/*
 * Models a status and a text message exchanged as protobuf through Wire, with both fields optional
 * and unknown fields kept for re-encoding. newBuilder copies the current values, so changing the
 * copy leaves the original intact. The adapter converts in both directions and must count exactly
 * the fields it writes.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/** The answer of a pay operation (prepay, notify, channel query): the status and the message (the prepay answer carries the pay data in it). */
public final class Operation extends Message<Operation, Operation.Builder> {
  public static final ProtoAdapter<Operation> ADAPTER = new ProtoAdapter_Operation();

  private static final long serialVersionUID = 0L;

  @WireField(tag = 1, adapter = "com.heytap.store.payment.data.Meta#ADAPTER")
  public final Meta meta;

  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String msg;

  public Operation(Meta meta, String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<Operation, Builder> {
    public Meta meta;

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public String msg;

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public Operation build() {
      return new Operation(meta, msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Operation extends ProtoAdapter<Operation> {
    ProtoAdapter_Operation() {
      super(FieldEncoding.LENGTH_DELIMITED, Operation.class);
    }

    @Override
    public int encodedSize(Operation value) {
      // Each null field contributes zero, so an Operation with neither field and no unknown fields
      // has size 0. A non-null msg counts its tag, a length varint and its UTF-8 bytes.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Operation value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      // A null msg writes nothing and decodes back as null. An empty string is non-null, so it is
      // written and read back as empty.
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Operation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag reports -1 at the end of this message. endMessage then closes
      // those bounds so the outer reader resumes after it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          // If tag 2 repeats, the later string wins.
          case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Operation redact(Operation value) {
      Builder builder = value.newBuilder();
      // Meta and msg survive redaction; only unknown fields go.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
