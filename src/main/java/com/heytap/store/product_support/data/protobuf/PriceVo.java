/*
 * Immutable protobuf message, using the Wire runtime, that holds seven optional string fields with
 * tags 1 through 7. Instances come from the nested Builder or from the static ADAPTER, which
 * decodes tags into a Builder and then calls build; newBuilder reverses this by copying the fields
 * and unknown bytes back into a fresh Builder. The adapter writes each non-null field under its
 * tag and then appends the preserved unknown-field bytes, so fields this class does not know
 * survive a decode and re-encode round trip. equals and hashCode include those unknown bytes;
 * toString does not.
 */
package com.heytap.store.product_support.data.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class PriceVo extends Message<PriceVo, PriceVo.Builder> {
  /**
   * Shared codec handed to every instance's superclass constructor; sizing, encoding, decoding and
   * redaction all go through it.
   */
  public static final ProtoAdapter<PriceVo> ADAPTER = new ProtoAdapter_PriceVo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ORIGINALPRICE = "";

  public static final String DEFAULT_PRICE = "";

  public static final String DEFAULT_MARKETPRICE = "";

  public static final String DEFAULT_BUYPRICE = "";

  public static final String DEFAULT_PREFIX = "";

  public static final String DEFAULT_SUFFIX = "";

  public static final String DEFAULT_CURRENCYTAG = "";

  /**
   * Each field is null when absent, and no default is substituted; the tag numbers here must match
   * those used in encodedSize, encode and decode.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String originalPrice;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String price;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String marketPrice;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String buyPrice;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String prefix;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String suffix;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String currencyTag;

  /**
   * Convenience form for messages built by hand, with ByteString.EMPTY meaning no unknown fields.
   */
  public PriceVo(String originalPrice, String price, String marketPrice, String buyPrice,
      String prefix, String suffix, String currencyTag) {
    this(originalPrice, price, marketPrice, buyPrice, prefix, suffix, currencyTag, ByteString.EMPTY);
  }

  public PriceVo(String originalPrice, String price, String marketPrice, String buyPrice,
      String prefix, String suffix, String currencyTag, ByteString unknownFields) {
    // The superclass keeps the adapter and unknown bytes, which unknownFields() later returns.
    super(ADAPTER, unknownFields);
    this.originalPrice = originalPrice;
    this.price = price;
    this.marketPrice = marketPrice;
    this.buyPrice = buyPrice;
    this.prefix = prefix;
    this.suffix = suffix;
    this.currencyTag = currencyTag;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown bytes, so building the returned Builder unchanged gives
    // an equal message; redact depends on this full copy before it clears the unknowns.
    Builder builder = new Builder();
    builder.originalPrice = originalPrice;
    builder.price = price;
    builder.marketPrice = marketPrice;
    builder.buyPrice = buyPrice;
    builder.prefix = prefix;
    builder.suffix = suffix;
    builder.currencyTag = currencyTag;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PriceVo)) return false;
    PriceVo o = (PriceVo) other;
    // Unknown bytes are compared first, so two messages with identical known fields but different
    // unknown data are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(originalPrice, o.originalPrice)
        && Internal.equals(price, o.price)
        && Internal.equals(marketPrice, o.marketPrice)
        && Internal.equals(buyPrice, o.buyPrice)
        && Internal.equals(prefix, o.prefix)
        && Internal.equals(suffix, o.suffix)
        && Internal.equals(currencyTag, o.currencyTag);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
    // that really is 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Multiplying by 37 before each field keeps position significant, so swapping the values of
      // price and marketPrice changes the result.
      result = result * 37 + (originalPrice != null ? originalPrice.hashCode() : 0);
      result = result * 37 + (price != null ? price.hashCode() : 0);
      result = result * 37 + (marketPrice != null ? marketPrice.hashCode() : 0);
      result = result * 37 + (buyPrice != null ? buyPrice.hashCode() : 0);
      result = result * 37 + (prefix != null ? prefix.hashCode() : 0);
      result = result * 37 + (suffix != null ? suffix.hashCode() : 0);
      result = result * 37 + (currencyTag != null ? currencyTag.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is written with a leading ", ", which the last line then trims.
    StringBuilder builder = new StringBuilder();
    if (originalPrice != null) builder.append(", originalPrice=").append(originalPrice);
    if (price != null) builder.append(", price=").append(price);
    if (marketPrice != null) builder.append(", marketPrice=").append(marketPrice);
    if (buyPrice != null) builder.append(", buyPrice=").append(buyPrice);
    if (prefix != null) builder.append(", prefix=").append(prefix);
    if (suffix != null) builder.append(", suffix=").append(suffix);
    if (currencyTag != null) builder.append(", currencyTag=").append(currencyTag);
    // The first two characters are replaced by the class prefix: with only price "9" set, ",
    // price=9" becomes "PriceVo{price=9}". When every field is null the buffer is empty, the end
    // index is clamped to 0, and the result is "PriceVo{}".
    return builder.replace(0, 2, "PriceVo{").append('}').toString();
  }

  /**
   * Mutable and unvalidated: fields may be set directly or through the chaining setters, and build
   * accepts any of them left null.
   */
  public static final class Builder extends Message.Builder<PriceVo, Builder> {
    public String originalPrice;

    public String price;

    public String marketPrice;

    public String buyPrice;

    public String prefix;

    public String suffix;

    public String currencyTag;

    public Builder() {
    }

    public Builder originalPrice(String originalPrice) {
      this.originalPrice = originalPrice;
      return this;
    }

    public Builder price(String price) {
      this.price = price;
      return this;
    }

    public Builder marketPrice(String marketPrice) {
      this.marketPrice = marketPrice;
      return this;
    }

    public Builder buyPrice(String buyPrice) {
      this.buyPrice = buyPrice;
      return this;
    }

    public Builder prefix(String prefix) {
      this.prefix = prefix;
      return this;
    }

    public Builder suffix(String suffix) {
      this.suffix = suffix;
      return this;
    }

    public Builder currencyTag(String currencyTag) {
      this.currencyTag = currencyTag;
      return this;
    }

    @Override
    public PriceVo build() {
      // buildUnknownFields gathers whatever addUnknownField or addUnknownFields put in, whether
      // during decode or through newBuilder.
      return new PriceVo(originalPrice, price, marketPrice, buyPrice, prefix, suffix, currencyTag, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PriceVo extends ProtoAdapter<PriceVo> {
    ProtoAdapter_PriceVo() {
      // Length-delimited because an enclosing message writes this one as a length prefix followed
      // by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PriceVo.class);
    }

    @Override
    public int encodedSize(PriceVo value) {
      // The sum must equal exactly what encode writes, because an enclosing message's length
      // prefix is taken from it. For example, price "12" costs one key byte, one length byte and
      // two data bytes, which is 4.
      return (value.originalPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.originalPrice) : 0)
          + (value.price != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.price) : 0)
          + (value.marketPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.marketPrice) : 0)
          + (value.buyPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.buyPrice) : 0)
          + (value.prefix != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.prefix) : 0)
          + (value.suffix != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.suffix) : 0)
          + (value.currencyTag != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.currencyTag) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PriceVo value) throws IOException {
      if (value.originalPrice != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.originalPrice);
      if (value.price != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.price);
      if (value.marketPrice != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.marketPrice);
      if (value.buyPrice != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.buyPrice);
      if (value.prefix != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.prefix);
      if (value.suffix != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.suffix);
      if (value.currencyTag != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.currencyTag);
      // Unknown bytes go out raw after the known fields, already in wire form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PriceVo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be passed to endMessage so the reader can return to the
      // enclosing message's bounds.
      long token = reader.beginMessage();
      // nextTag yields -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value overwrites the earlier one in the
          // builder.
          case 1: builder.originalPrice(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.price(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.marketPrice(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.buyPrice(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.prefix(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.suffix(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.currencyTag(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are kept with their wire encoding so that encode can write them
            // back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PriceVo redact(PriceVo value) {
      // No field here is marked as redacted, so every known field is kept and only the unknown
      // bytes are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
