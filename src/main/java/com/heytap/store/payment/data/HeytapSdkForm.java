/*
 * Defines a Wire protobuf message with no declared fields that carries the wallet's form as raw
 * fields. Every tag falls to the switch's default branch and is stored with its wire encoding as
 * an unknown field. Encoding writes those bytes back unchanged, and newBuilder copies them, so the
 * form passes through intact. Redacting removes all fields and gives an empty message.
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

/** The wallet SDK's order form of a pay method (kept whole as unknown fields; it is handed on, not read). */
public final class HeytapSdkForm extends Message<HeytapSdkForm, HeytapSdkForm.Builder> {
  /**
   * The shared adapter goes to Message's constructor, which uses it whenever the message is
   * encoded.
   */
  public static final ProtoAdapter<HeytapSdkForm> ADAPTER = new ProtoAdapter_HeytapSdkForm();

  private static final long serialVersionUID = 0L;

  public HeytapSdkForm(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The unknown fields are copied so the rebuilt message keeps the whole form.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<HeytapSdkForm, Builder> {
    @Override
    public HeytapSdkForm build() {
      return new HeytapSdkForm(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HeytapSdkForm extends ProtoAdapter<HeytapSdkForm> {
    ProtoAdapter_HeytapSdkForm() {
      super(FieldEncoding.LENGTH_DELIMITED, HeytapSdkForm.class);
    }

    @Override
    public int encodedSize(HeytapSdkForm value) {
      // The size is only the kept bytes, since no field is declared.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HeytapSdkForm value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HeytapSdkForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage below so decoding stops at this message's end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // The switch has only a default branch, so every tag is kept as an unknown field.
        switch (tag) {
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
    public HeytapSdkForm redact(HeytapSdkForm value) {
      Builder builder = value.newBuilder();
      // Nothing survives redaction, so the result encodes to zero bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
