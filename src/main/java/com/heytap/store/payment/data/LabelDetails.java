/*
 * Wraps a protobuf message whose whole body is carried as opaque unknown fields. Decoding and then
 * encoding returns the same field bytes without interpreting any of them. The builder only gathers
 * those fields, and the adapter's size is just their byte count.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/** A label shown on a product card. Nothing in the build reads its fields: they are kept whole as unknown fields. */
public final class LabelDetails extends Message<LabelDetails, LabelDetails.Builder> {
  public static final ProtoAdapter<LabelDetails> ADAPTER = new ProtoAdapter_LabelDetails();

  private static final long serialVersionUID = 0L;

  public LabelDetails(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<LabelDetails, Builder> {
    @Override
    public LabelDetails build() {
      return new LabelDetails(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LabelDetails extends ProtoAdapter<LabelDetails> {
    ProtoAdapter_LabelDetails() {
      super(FieldEncoding.LENGTH_DELIMITED, LabelDetails.class);
    }

    @Override
    public int encodedSize(LabelDetails value) {
      // This is exactly the number of bytes encode writes, which keeps a parent's length prefix
      // correct.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LabelDetails value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LabelDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // Every tag takes this path. The wire type is peeked first so the raw adapter reads the
        // right shape (varint, fixed or length-delimited) before the value is stored under its
        // tag.
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LabelDetails redact(LabelDetails value) {
      Builder builder = value.newBuilder();
      // All content lives in unknown fields, so redaction yields an empty message that encodes to
      // zero bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
