/*
 * Defines an immutable Wire protobuf message that groups a Meta message, a repeated list of
 * BannerDetails and three optional Integer values: rows, cols and maxProductNum. The nested
 * adapter decodes by appending each tag-2 entry to the Builder's mutable list. The constructor
 * then stores an immutable copy, and newBuilder hands back a mutable copy for editing. Encoding
 * delegates the nested parts to Meta.ADAPTER and BannerDetails.ADAPTER and then appends the
 * unknown-field bytes. Redaction also passes through both nested adapters.
 */
package com.heytap.store.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.List;

import com.squareup.wire.internal.Internal;
import okio.ByteString;

/**
 * 轮播图信息
 */
public final class Banners extends Message<Banners, Banners.Builder> {
  /**
   * Used both as the Message base adapter and by callers for encoding and decoding.
   */
  public static final ProtoAdapter<Banners> ADAPTER = new ProtoAdapter_Banners();
  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ROWS = 0;
  public static final Integer DEFAULT_COLS = 0;
  public static final Integer DEFAULT_MAXPRODUCTNUM  = 0;

  @WireField(
      adapter = "com.homestead.model.protobuf.Meta#ADAPTER",
      tag = 1
  )
  public final Meta meta;

  /**
   * Repeated field: each occurrence of tag 2 on the wire adds one element, in arrival order.
   */
  @WireField(
      tag = 2,
      adapter = "com.homestead.model.protobuf.BannerDetails#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BannerDetails> details;

  /**
   * 几行
   */
  @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT32",
          tag = 4
  )
  public final Integer rows;

  /**
   * 几列
   */
  @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT32",
          tag = 5
  )
  public final Integer cols;
  /**
   * 轮播大版位最多显示商品个数
   */
  @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#INT32",
          tag = 6
  )
  public final Integer maxProductNum;

  public Banners(Meta meta, List<BannerDetails> details, Integer rows, Integer cols, Integer maxProductNum) {
    this(meta, details, rows, cols, maxProductNum, ByteString.EMPTY);
  }

  public Banners(Meta meta, List<BannerDetails> details, Integer rows, Integer cols, Integer maxProductNum, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    // Stores an immutable copy, so later changes to the caller's or the Builder's list do not
    // reach the message.
    this.details = Internal.immutableCopyOf("details", details);
    this.rows = rows;
    this.cols = cols;
    this.maxProductNum = maxProductNum;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    // Gives the Builder its own mutable copy, because the message's list is immutable and
    // decode-style add() calls need a writable list.
    builder.details = Internal.copyOf("details", details);
    builder.rows = rows;
    builder.cols = cols;
    builder.maxProductNum = maxProductNum;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Banners)) return false;
    Banners o = (Banners) other;
    // details is compared directly, without a null guard, because the constructor always replaces
    // it with the copied list.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(meta, o.meta)
        && details.equals(o.details)
        && Internal.equals(rows, o.rows)
        && Internal.equals(cols, o.cols)
        && Internal.equals(maxProductNum, o.maxProductNum);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      // The list's hash covers every element in order, so two messages whose lists differ only in
      // order hash differently.
      result = result * 37 + details.hashCode();
      result = result * 37 + (rows != null ? rows.hashCode() : 0);
      result = result * 37 + (cols != null ? cols.hashCode() : 0);
      result = result * 37 + (maxProductNum != null ? maxProductNum.hashCode() : 0 );
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    // Only a non-empty list is printed, matching how the other fields are skipped when null.
    if (!details.isEmpty()) builder.append(", details=").append(details);
    if (rows != null) builder.append(", rows=").append(rows);
    if (cols != null) builder.append(", cols=").append(cols);
    if (maxProductNum != null) builder.append(", maxProductNum=").append(maxProductNum);
    return builder.replace(0, 2, "Banners{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Banners, Builder> {
    public Meta meta;

    public List<BannerDetails> details;


    public Integer rows;

    public Integer cols;

    public Integer maxProductNum;

    public Builder() {
      // Starts with an empty mutable list so decode can add elements without calling details()
      // first.
      details = Internal.newMutableList();
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    /**
     * Sets {@code details}.
     *
     * @param details the value must not be null.
     */
    public Builder details(List<BannerDetails> details) {
      // The elements are checked before the list is stored. The list itself is kept by reference
      // and copied only in build().
      Internal.checkElementsNotNull(details);
      this.details = details;
      return this;
    }

    public Builder rows(Integer rows) {
      this.rows = rows;
      return this;
    }

    public Builder cols(Integer cols) {
      this.cols = cols;
      return this;
    }

    public Builder maxProductNum(Integer maxProductNum){
      this.maxProductNum = maxProductNum;
      return this;
    }

    @Override
    public Banners build() {
      return new Banners(meta, details, rows, cols, maxProductNum, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Banners extends ProtoAdapter<Banners> {
    ProtoAdapter_Banners() {
      super(FieldEncoding.LENGTH_DELIMITED, Banners.class);
    }

    @Override
    public int encodedSize(Banners value) {
      // The repeated adapter adds one tagged, length-prefixed entry per element; an empty list
      // contributes 0 bytes. Tag 3 is not used, so a tag 3 on the wire falls to the default case
      // and is counted here only through unknownFields.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + BannerDetails.ADAPTER.asRepeated().encodedSizeWithTag(2, value.details)
          + (value.rows != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.rows) : 0)
          + (value.cols != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.cols) : 0)
          + (value.maxProductNum != null  ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.maxProductNum) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Banners value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      // Written even when empty; an empty list produces no bytes.
      BannerDetails.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.details);
      if (value.rows != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.rows);
      if (value.cols != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.cols);
      if (value.maxProductNum != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.maxProductNum);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Banners decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          // Appends to the Builder's list rather than replacing it, which is what collects
          // repeated entries.
          case 2: builder.details.add(BannerDetails.ADAPTER.decode(reader)); break;
          case 4: builder.rows(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.cols(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.maxProductNum(ProtoAdapter.INT32.decode(reader)); break;
          // Unknown tags, including the unused tag 3, are kept raw and written back unchanged by
          // encode.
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
    public Banners redact(Banners value) {
      Builder builder = value.newBuilder();
      // The nested messages are redacted by their own adapters before this message's unknown
      // fields are cleared.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      // Replaces each element of the builder's copied list in place, so the original message's
      // list is not touched.
      Internal.redactElements(builder.details, BannerDetails.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
