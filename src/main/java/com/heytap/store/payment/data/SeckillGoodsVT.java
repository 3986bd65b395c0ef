/*
 * Carries five string fields (url, title, price, originalPrice, link) and a 64-bit skuId as a
 * protobuf message, where every field is optional and null means absent. The Builder collects
 * values, the constructor stores them unchanged, and the private adapter behind ADAPTER sizes,
 * writes and reads them by tags 1 to 6. Decoding feeds each field through the Builder setters and
 * builds at the end. Any other tag is kept as unknown bytes, which equals, hashCode and encode
 * carry along. Prices travel as text, not numbers.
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

public final class SeckillGoodsVT extends Message<SeckillGoodsVT, SeckillGoodsVT.Builder> {
  public static final ProtoAdapter<SeckillGoodsVT> ADAPTER = new ProtoAdapter_SeckillGoodsVT();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode do not apply these defaults; a field missing from the input stays
   * null, so readers of a field must handle null.
   */
  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_PRICE = "";

  public static final String DEFAULT_ORIGINALPRICE = "";

  public static final String DEFAULT_LINK = "";

  public static final Long DEFAULT_SKUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String price;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String originalPrice;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String link;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long skuId;

  /**
   * Shorthand for an instance that has no unknown fields.
   */
  public SeckillGoodsVT(String url, String title, String price, String originalPrice, String link,
      Long skuId) {
    this(url, title, price, originalPrice, link, skuId, ByteString.EMPTY);
  }

  public SeckillGoodsVT(String url, String title, String price, String originalPrice, String link,
      Long skuId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Values are stored as given, with no null checks and no defaults.
    this.url = url;
    this.title = title;
    this.price = price;
    this.originalPrice = originalPrice;
    this.link = link;
    this.skuId = skuId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.title = title;
    builder.price = price;
    builder.originalPrice = originalPrice;
    builder.link = link;
    builder.skuId = skuId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SeckillGoodsVT)) return false;
    SeckillGoodsVT o = (SeckillGoodsVT) other;
    // Internal.equals treats two nulls as equal, so an absent field matches only another absent
    // field, and the unknown bytes must match too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(url, o.url)
        && Internal.equals(title, o.title)
        && Internal.equals(price, o.price)
        && Internal.equals(originalPrice, o.originalPrice)
        && Internal.equals(link, o.link)
        && Internal.equals(skuId, o.skuId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash is cached in the inherited field and built by multiplying by 37 before adding
      // each field's hash, using zero for null; a cached zero means not yet computed.
      result = unknownFields().hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (price != null ? price.hashCode() : 0);
      result = result * 37 + (originalPrice != null ? originalPrice.hashCode() : 0);
      result = result * 37 + (link != null ? link.hashCode() : 0);
      result = result * 37 + (skuId != null ? skuId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (url != null) builder.append(", url=").append(url);
    if (title != null) builder.append(", title=").append(title);
    if (price != null) builder.append(", price=").append(price);
    if (originalPrice != null) builder.append(", originalPrice=").append(originalPrice);
    if (link != null) builder.append(", link=").append(link);
    if (skuId != null) builder.append(", skuId=").append(skuId);
    // Null fields are left out; with only title "x" set the text is SeckillGoodsVT{title=x}, and
    // with nothing set it is SeckillGoodsVT{}.
    return builder.replace(0, 2, "SeckillGoodsVT{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SeckillGoodsVT, Builder> {
    public String url;

    public String title;

    public String price;

    public String originalPrice;

    public String link;

    public Long skuId;

    /**
     * No field is required, so build succeeds with any mix of set and unset values.
     */
    public Builder() {
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder price(String price) {
      this.price = price;
      return this;
    }

    public Builder originalPrice(String originalPrice) {
      this.originalPrice = originalPrice;
      return this;
    }

    public Builder link(String link) {
      this.link = link;
      return this;
    }

    public Builder skuId(Long skuId) {
      this.skuId = skuId;
      return this;
    }

    @Override
    public SeckillGoodsVT build() {
      // Unknown fields gathered by decode or copied by newBuilder are attached here.
      return new SeckillGoodsVT(url, title, price, originalPrice, link, skuId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SeckillGoodsVT extends ProtoAdapter<SeckillGoodsVT> {
    ProtoAdapter_SeckillGoodsVT() {
      super(FieldEncoding.LENGTH_DELIMITED, SeckillGoodsVT.class);
    }

    @Override
    public int encodedSize(SeckillGoodsVT value) {
      // Each term must match what encode writes and skips nulls in the same way. A two-character
      // ASCII string under any of tags 1 to 5 costs one key byte, one length byte and two data
      // bytes. A skuId of 300 costs one key byte plus two varint bytes.
      return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.price != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.price) : 0)
          + (value.originalPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.originalPrice) : 0)
          + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.link) : 0)
          + (value.skuId != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.skuId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SeckillGoodsVT value) throws IOException {
      // Known fields go out in tag order and the unknown bytes follow last, so a decode and
      // re-encode keeps extra tags but places them after the known ones.
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.price != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.price);
      if (value.originalPrice != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.originalPrice);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.link);
      if (value.skuId != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.skuId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SeckillGoodsVT decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The setters overwrite, so if a tag appears more than once the last value read wins.
          case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.price(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.originalPrice(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.link(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.skuId(ProtoAdapter.INT64.decode(reader)); break;
          // Any other tag is read raw by its wire type and stored, so it survives a later encode.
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
    public SeckillGoodsVT redact(SeckillGoodsVT value) {
      // Redaction here only drops unknown fields; all six known fields are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
