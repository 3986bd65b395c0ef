/*
 * Defines an immutable protobuf message on the Wire runtime that pairs an optional Meta with an
 * optional PaySuceessMoreLinkDetails, each null when absent. Instances come from the constructors,
 * from Builder.build, or from ADAPTER.decode. newBuilder copies an instance back into a Builder so
 * a changed copy can be built. ADAPTER sizes, writes and reads the wire form, hands each nested
 * field to that type's own ADAPTER, and carries unrecognized tags through unchanged as
 * unknownFields.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class PaySuccessMoreLink extends Message<PaySuccessMoreLink, PaySuccessMoreLink.Builder> {
  /**
   * Every constructor passes this to the base class, and it does all encoding, decoding and
   * redaction of this type.
   */
  public static final ProtoAdapter<PaySuccessMoreLink> ADAPTER = new ProtoAdapter_PaySuccessMoreLink();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  @WireField(
      tag = 2,
      adapter = "com.homestead.model.protobuf.PaySuceessMoreLinkDetails#ADAPTER"
  )
  public final PaySuceessMoreLinkDetails details;

  public PaySuccessMoreLink(Meta meta, PaySuceessMoreLinkDetails details) {
    // Equivalent to building with no unknown fields.
    this(meta, details, ByteString.EMPTY);
  }

  public PaySuccessMoreLink(Meta meta, PaySuceessMoreLinkDetails details,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.details = details;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.details = details;
    // Unknown fields are copied over so a rebuilt copy re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PaySuccessMoreLink)) return false;
    PaySuccessMoreLink o = (PaySuccessMoreLink) other;
    // Unknown fields take part in equality, so two messages with equal meta and details but
    // different unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(meta, o.meta)
        && Internal.equals(details, o.details);
  }

  @Override
  public int hashCode() {
    // hashCode is the base class's cache, where 0 means not yet computed. A message whose hash
    // really is 0 therefore recomputes on every call, and the final fields keep a cached value
    // valid.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (details != null ? details.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (details != null) builder.append(", details=").append(details);
    // Each present field adds a leading ", " and replace swaps the first two characters for the
    // class prefix. With both fields null the builder is empty, replace only inserts, and the
    // result is "PaySuccessMoreLink{}".
    return builder.replace(0, 2, "PaySuccessMoreLink{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PaySuccessMoreLink, Builder> {
    public Meta meta;

    public PaySuceessMoreLinkDetails details;

    public Builder() {
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder details(PaySuceessMoreLinkDetails details) {
      this.details = details;
      return this;
    }

    @Override
    public PaySuccessMoreLink build() {
      // buildUnknownFields gathers the bytes added through addUnknownField(s). Fields never set
      // stay null.
      return new PaySuccessMoreLink(meta, details, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PaySuccessMoreLink extends ProtoAdapter<PaySuccessMoreLink> {
    ProtoAdapter_PaySuccessMoreLink() {
      super(FieldEncoding.LENGTH_DELIMITED, PaySuccessMoreLink.class);
    }

    @Override
    public int encodedSize(PaySuccessMoreLink value) {
      // Must stay in step with encode: each present field counts its key, length prefix and body,
      // and unknown fields count their raw bytes.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.details != null ? PaySuceessMoreLinkDetails.ADAPTER.encodedSizeWithTag(2, value.details) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PaySuccessMoreLink value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.details != null) PaySuceessMoreLinkDetails.ADAPTER.encodeWithTag(writer, 2, value.details);
      // Unknown fields are written last, after the known fields in tag order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PaySuccessMoreLink decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A tag seen twice overwrites the
      // earlier value in the builder, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.details(PaySuceessMoreLinkDetails.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are read raw according to their wire type and kept, so a decode
            // then encode does not lose them.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Closes the scope opened by beginMessage and must receive the token that call returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PaySuccessMoreLink redact(PaySuccessMoreLink value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted by their own adapters, and unknown fields are dropped because
      // they cannot be redacted field by field.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      if (builder.details != null) builder.details = PaySuceessMoreLinkDetails.ADAPTER.redact(builder.details);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
