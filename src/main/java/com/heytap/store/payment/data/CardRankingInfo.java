/*
 * Defines a Wire protobuf message with no declared fields, so every field it receives is kept by
 * tag as an unknown field. Decoding collects them, encoding writes their bytes back as they were,
 * and newBuilder carries them into a new builder. Redacting drops them all and yields an empty
 * message.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/** The ranking a product card shows. Nothing in the build reads its fields: they are kept whole as unknown fields. */
public final class CardRankingInfo extends Message<CardRankingInfo, CardRankingInfo.Builder> {
  /**
   * The single adapter is passed to Message's constructor, which uses it to encode the message.
   */
  public static final ProtoAdapter<CardRankingInfo> ADAPTER = new ProtoAdapter_CardRankingInfo();

  private static final long serialVersionUID = 0L;

  public CardRankingInfo(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copying the unknown fields makes build() return a message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<CardRankingInfo, Builder> {
    @Override
    public CardRankingInfo build() {
      return new CardRankingInfo(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CardRankingInfo extends ProtoAdapter<CardRankingInfo> {
    ProtoAdapter_CardRankingInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, CardRankingInfo.class);
    }

    @Override
    public int encodedSize(CardRankingInfo value) {
      // With no known fields, the size is just the length of the kept bytes, and 0 for an empty
      // message.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CardRankingInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CardRankingInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound this nested message, so reading stops at its end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // Each value is read by its own wire encoding and stored under its tag number.
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CardRankingInfo redact(CardRankingInfo value) {
      Builder builder = value.newBuilder();
      // After redaction nothing is left, so the message encodes to zero bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
