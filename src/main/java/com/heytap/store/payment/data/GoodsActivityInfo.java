/*
 * Defines a Wire protobuf message that declares no fields and keeps every field it receives as an
 * unknown field by tag. Decoding gathers them, encoding writes their bytes out unchanged, and
 * newBuilder copies them, so a decode and encode round trip gives back the same fields. Redacting
 * clears them and leaves an empty message.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/** A sales activity of a product. Nothing in the build reads its fields: they are kept whole as unknown fields. */
public final class GoodsActivityInfo extends Message<GoodsActivityInfo, GoodsActivityInfo.Builder> {
  /**
   * The one adapter is handed to Message's constructor, which encodes the message through it.
   */
  public static final ProtoAdapter<GoodsActivityInfo> ADAPTER = new ProtoAdapter_GoodsActivityInfo();

  private static final long serialVersionUID = 0L;

  public GoodsActivityInfo(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The copied unknown fields let build() recreate an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<GoodsActivityInfo, Builder> {
    @Override
    public GoodsActivityInfo build() {
      return new GoodsActivityInfo(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GoodsActivityInfo extends ProtoAdapter<GoodsActivityInfo> {
    ProtoAdapter_GoodsActivityInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, GoodsActivityInfo.class);
    }

    @Override
    public int encodedSize(GoodsActivityInfo value) {
      // With no declared fields, the size is only the kept bytes' length.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GoodsActivityInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GoodsActivityInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The beginMessage token is given back to endMessage so reading ends at this message's
      // boundary.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // Each tag's value is decoded by the encoding peeked from the stream and kept under that
        // tag.
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GoodsActivityInfo redact(GoodsActivityInfo value) {
      Builder builder = value.newBuilder();
      // Clearing every field leaves a message whose encoded size is 0.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
