/*
 * Protobuf message that pairs an optional Meta with an ordered list of SharesDetails entries,
 * serialized through Wire. Builder starts with an empty list that decoding appends to, and the
 * constructor stores the list through Internal.immutableCopyOf. The adapter writes meta as a
 * nested field when present, then each details element as its own tag-2 field, then unknown
 * fields. Redaction recurses into meta and into every details element.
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
import java.util.List;

import okio.ByteString;

public final class Shares extends Message<Shares, Shares.Builder> {
  public static final ProtoAdapter<Shares> ADAPTER = new ProtoAdapter_Shares();

  private static final long serialVersionUID = 0L;

  /**
   * meta is null when tag 1 was absent.
   */
  @WireField(
      tag = 1,
      adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  /**
   * Repeated field: each element travels as a separate tag-2 entry, in list order.
   */
  @WireField(
      tag = 2,
      adapter = "com.homestead.model.protobuf.SharesDetails#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SharesDetails> details;

  public Shares(Meta meta, List<SharesDetails> details) {
    this(meta, details, ByteString.EMPTY);
  }

  public Shares(Meta meta, List<SharesDetails> details, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.details = Internal.immutableCopyOf("details", details);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.details = Internal.copyOf("details", details);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Shares)) return false;
    Shares o = (Shares) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(meta, o.meta)
        && details.equals(o.details);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      // The list hash depends on element order, which matches equals.
      result = result * 37 + details.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    // An empty list is left out, so a message with no meta and no details prints as "Shares{}".
    if (!details.isEmpty()) builder.append(", details=").append(details);
    return builder.replace(0, 2, "Shares{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Shares, Builder> {
    public Meta meta;

    public List<SharesDetails> details;

    public Builder() {
      // Starting with an empty list lets decode append with details.add without a null check.
      details = Internal.newMutableList();
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder details(List<SharesDetails> details) {
      // Null elements are rejected, but the builder keeps the caller's list object itself, so
      // changes the caller makes before build are included.
      Internal.checkElementsNotNull(details);
      this.details = details;
      return this;
    }

    @Override
    public Shares build() {
      return new Shares(meta, details, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Shares extends ProtoAdapter<Shares> {
    ProtoAdapter_Shares() {
      super(FieldEncoding.LENGTH_DELIMITED, Shares.class);
    }

    @Override
    public int encodedSize(Shares value) {
      // The repeated adapter sums one tagged entry per element, so an empty list contributes 0
      // bytes.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + SharesDetails.ADAPTER.asRepeated().encodedSizeWithTag(2, value.details)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Shares value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      SharesDetails.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.details);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Shares decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second tag-1 entry replaces the earlier meta instead of merging with it.
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          // Each tag-2 entry appends one element, so the list keeps the order in which entries
          // arrive.
          case 2: builder.details.add(SharesDetails.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Shares redact(Shares value) {
      Builder builder = value.newBuilder();
      // Meta redaction only clears its unknown fields, so the error values stay in place.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      // Each element in the builder's list is replaced in place by its redacted form.
      Internal.redactElements(builder.details, SharesDetails.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
