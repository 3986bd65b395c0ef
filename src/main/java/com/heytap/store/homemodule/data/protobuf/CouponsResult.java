/*
 * Wraps a Meta message and a CouponsResultForm message as one immutable protobuf response, each
 * part optional. The Builder gathers the two parts from decode or newBuilder, and build creates
 * the message along with any unknown fields. The private adapter hands the nested parts to
 * Meta.ADAPTER and CouponsResultForm.ADAPTER for sizing, writing, reading and redacting, and keeps
 * unrecognised tags as raw bytes.
 */
package com.heytap.store.homemodule.data.protobuf;

import com.heytap.store.homemodule.data.protobuf.Meta;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.internal.Internal;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class CouponsResult extends Message<CouponsResult, CouponsResult.Builder> {
  public static final ProtoAdapter<CouponsResult> ADAPTER = new ProtoAdapter_CouponsResult();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  @WireField(
      tag = 2,
      adapter = "com.homestead.model.protobuf.CouponsResultForm#ADAPTER"
  )
  public final CouponsResultForm couponResult;

  /**
   * Builds a message with no unknown fields, so encode writes only the two known parts.
   */
  public CouponsResult(Meta meta, CouponsResultForm couponResult) {
    this(meta, couponResult, ByteString.EMPTY);
  }

  public CouponsResult(Meta meta, CouponsResultForm couponResult, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.couponResult = couponResult;
  }

  @Override
  public Builder newBuilder() {
    // Copies both parts and the unknown-field bytes, so an unchanged build gives an equal message.
    Builder builder = new Builder();
    builder.meta = meta;
    builder.couponResult = couponResult;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CouponsResult)) return false;
    CouponsResult o = (CouponsResult) other;
    // Unknown fields count toward equality; the nested messages are compared with their own
    // equals, and two nulls match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(meta, o.meta)
        && Internal.equals(couponResult, o.couponResult);
  }

  @Override
  public int hashCode() {
    // Zero marks the cached hash as not yet computed; meta and then couponResult each add to
    // result times 37, with null contributing 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (couponResult != null ? couponResult.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (couponResult != null) builder.append(", couponResult=").append(couponResult);
    // Drops the leading comma and space; with both parts null the buffer is empty and the result
    // is "CouponsResult{}".
    return builder.replace(0, 2, "CouponsResult{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<CouponsResult, Builder> {
    public Meta meta;

    public CouponsResultForm couponResult;

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder couponResult(CouponsResultForm couponResult) {
      this.couponResult = couponResult;
      return this;
    }

    @Override
    public CouponsResult build() {
      return new CouponsResult(meta, couponResult, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CouponsResult extends ProtoAdapter<CouponsResult> {
    ProtoAdapter_CouponsResult() {
      super(FieldEncoding.LENGTH_DELIMITED, CouponsResult.class);
    }

    @Override
    public int encodedSize(CouponsResult value) {
      // Nested sizes include their key and length prefix, as computed by each part's own adapter,
      // and must match what encode writes.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.couponResult != null ? CouponsResultForm.ADAPTER.encodedSizeWithTag(2, value.couponResult) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CouponsResult value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.couponResult != null) CouponsResultForm.ADAPTER.encodeWithTag(writer, 2, value.couponResult);
      // Raw unknown bytes follow the known fields, keeping unrecognised tags through a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CouponsResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after nextTag returns -1; a
      // repeated tag 1 or 2 replaces the earlier nested message rather than merging into it.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.couponResult(CouponsResultForm.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by their wire type and stored so encode can write them
            // back.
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
    public CouponsResult redact(CouponsResult value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into each present nested message through its own adapter, then clears
      // this message's unknown fields.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      if (builder.couponResult != null) builder.couponResult = CouponsResultForm.ADAPTER.redact(builder.couponResult);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
