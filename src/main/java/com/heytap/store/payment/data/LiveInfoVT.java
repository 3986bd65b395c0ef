/*
 * Keeps a protobuf message's contents entirely as unknown fields. Decode records each field's tag,
 * wire type and raw value, and encode writes those bytes back unchanged, so the message passes
 * through without being read.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/** The live stream a product card links to. Nothing in the build reads its fields: they are kept whole as unknown fields. */
public final class LiveInfoVT extends Message<LiveInfoVT, LiveInfoVT.Builder> {
  public static final ProtoAdapter<LiveInfoVT> ADAPTER = new ProtoAdapter_LiveInfoVT();

  private static final long serialVersionUID = 0L;

  public LiveInfoVT(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<LiveInfoVT, Builder> {
    @Override
    public LiveInfoVT build() {
      return new LiveInfoVT(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveInfoVT extends ProtoAdapter<LiveInfoVT> {
    ProtoAdapter_LiveInfoVT() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveInfoVT.class);
    }

    @Override
    public int encodedSize(LiveInfoVT value) {
      // Matches encode byte for byte; an empty message measures 0.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveInfoVT value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveInfoVT decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage, which ends the loop
      // without reading into the enclosing message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        // Peeking the encoding tells the raw adapter how many bytes belong to this field, so the
        // reader lands on the next tag.
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LiveInfoVT redact(LiveInfoVT value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      // Clearing unknown fields empties the message entirely, because it has no declared fields to
      // keep.
      return builder.build();
    }
  }
}
