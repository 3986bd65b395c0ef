/*
 * Passes a protobuf message through as raw unknown fields only, with nothing parsed into typed
 * fields. Decoding and then encoding reproduces the kept fields, and the message's size equals
 * their byte length.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/** The flash sale a product takes part in. Nothing in the build reads its fields: they are kept whole as unknown fields. */
public final class Seckill extends Message<Seckill, Seckill.Builder> {
  public static final ProtoAdapter<Seckill> ADAPTER = new ProtoAdapter_Seckill();

  private static final long serialVersionUID = 0L;

  public Seckill(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    // The builder starts from this message's unknown fields, so build() with no changes yields a
    // message with the same fields.
    return builder;
  }

  public static final class Builder extends Message.Builder<Seckill, Builder> {
    @Override
    public Seckill build() {
      return new Seckill(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Seckill extends ProtoAdapter<Seckill> {
    ProtoAdapter_Seckill() {
      super(FieldEncoding.LENGTH_DELIMITED, Seckill.class);
    }

    @Override
    public int encodedSize(Seckill value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Seckill value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Seckill decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // Each field is read raw using its peeked wire type and stored under its tag, so repeated
        // tags are all kept.
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      }
      // endMessage needs the token from beginMessage so the reader returns to the enclosing
      // message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Seckill redact(Seckill value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      // With only unknown fields inside, redaction returns an empty Seckill.
      return builder.build();
    }
  }
}
