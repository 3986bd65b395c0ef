/*
 * Holds one live-stream product entry as an immutable protobuf message: an int64 at tag 1, strings
 * at tags 2 and 4, and a double at tag 3, each optional and null when absent. The shared ADAPTER
 * writes only non-null fields in tag order, followed by preserved unknown bytes, and reads them
 * back through a Builder whose build() makes the instance. newBuilder() copies an instance into a
 * Builder for changes, and redact() returns a copy without unknown fields.
 */
package com.heytap.store.homemodule.data.livehomepb;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class LiveGoodsVT extends Message<LiveGoodsVT, LiveGoodsVT.Builder> {
  public static final ProtoAdapter<LiveGoodsVT> ADAPTER = new ProtoAdapter_LiveGoodsVT();

  private static final long serialVersionUID = 0L;

  /**
   * Fields are boxed so that null marks a field absent from the message; a skuId sent as 0 decodes
   * to 0, while a missing one stays null.
   */
  public static final Long DEFAULT_SKUID = 0L;

  public static final String DEFAULT_ICONURL = "";

  public static final Double DEFAULT_PRICE = 0.0d;

  public static final String DEFAULT_ORIGINPRICE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long skuId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String iconUrl;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double price;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String originPrice;

  public LiveGoodsVT(Long skuId, String iconUrl, Double price, String originPrice) {
    this(skuId, iconUrl, price, originPrice, ByteString.EMPTY);
  }

  /**
   * The given unknown-field bytes are kept and written after the known fields on every encode.
   */
  public LiveGoodsVT(Long skuId, String iconUrl, Double price, String originPrice, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.skuId = skuId;
    this.iconUrl = iconUrl;
    this.price = price;
    this.originPrice = originPrice;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.skuId = skuId;
    builder.iconUrl = iconUrl;
    builder.price = price;
    builder.originPrice = originPrice;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveGoodsVT)) return false;
    LiveGoodsVT o = (LiveGoodsVT) other;
    // Equality also covers unknown fields. price is compared with Double.equals, so NaN equals NaN
    // and 0.0 differs from -0.0.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(skuId, o.skuId)
        && Internal.equals(iconUrl, o.iconUrl)
        && Internal.equals(price, o.price)
        && Internal.equals(originPrice, o.originPrice);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and each field is folded in with
    // multiplier 37 in tag order; a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (skuId != null ? skuId.hashCode() : 0);
      result = result * 37 + (iconUrl != null ? iconUrl.hashCode() : 0);
      result = result * 37 + (price != null ? price.hashCode() : 0);
      result = result * 37 + (originPrice != null ? originPrice.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (skuId != null) builder.append(", skuId=").append(skuId);
    if (iconUrl != null) builder.append(", iconUrl=").append(iconUrl);
    if (price != null) builder.append(", price=").append(price);
    if (originPrice != null) builder.append(", originPrice=").append(originPrice);
    // The leading ", " of the first present field becomes the "LiveGoodsVT{" prefix. With only
    // skuId 7 and price 9.5 set, the text is "LiveGoodsVT{skuId=7, price=9.5}".
    return builder.replace(0, 2, "LiveGoodsVT{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveGoodsVT, Builder> {
    public Long skuId;

    public String iconUrl;

    public Double price;

    public String originPrice;

    public Builder() {
    }

    public Builder skuId(Long skuId) {
      this.skuId = skuId;
      return this;
    }

    public Builder iconUrl(String iconUrl) {
      this.iconUrl = iconUrl;
      return this;
    }

    public Builder price(Double price) {
      this.price = price;
      return this;
    }

    public Builder originPrice(String originPrice) {
      this.originPrice = originPrice;
      return this;
    }

    @Override
    public LiveGoodsVT build() {
      return new LiveGoodsVT(skuId, iconUrl, price, originPrice, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveGoodsVT extends ProtoAdapter<LiveGoodsVT> {
    ProtoAdapter_LiveGoodsVT() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveGoodsVT.class);
    }

    @Override
    public int encodedSize(LiveGoodsVT value) {
      // Adds each present field's tag plus payload size. A skuId of 5 takes 1 tag byte and 1
      // varint byte, while a negative skuId takes 1 + 10. An iconUrl of "abc" takes 1 + 1 length
      // byte + 3, and any price takes 1 + 8 fixed bytes.
      return (value.skuId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.skuId) : 0)
          + (value.iconUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.iconUrl) : 0)
          + (value.price != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.price) : 0)
          + (value.originPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.originPrice) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveGoodsVT value) throws IOException {
      // Writes in tag order and skips nulls, so an absent field costs no bytes; these checks must
      // match those in encodedSize.
      if (value.skuId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.skuId);
      if (value.iconUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.iconUrl);
      if (value.price != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.price);
      if (value.originPrice != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.originPrice);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveGoodsVT decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. Fields may arrive in any order, and a repeated tag
      // overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.skuId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.iconUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.price(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 4: builder.originPrice(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is decoded with the encoding peeked from the stream and kept, so fields
          // this class does not define survive a decode and re-encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage with the same token, so the pair must enclose
      // the whole loop.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LiveGoodsVT redact(LiveGoodsVT value) {
      // No field here is marked for redaction, so the known values pass through unchanged and only
      // unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
