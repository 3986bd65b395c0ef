/*
 * Holds a protobuf message describing a video as an immutable value: a string at tag 1, a 64-bit
 * integer at tag 2, two 32-bit integers at tags 3 and 4, and strings at tags 5 and 6, plus any
 * unrecognised fields kept as raw bytes. The nested adapter decodes from a ProtoReader by filling
 * a Builder tag by tag. It encodes by writing each non-null field in tag order, followed by the
 * unknown bytes. encodedSize sums the same parts, so encode and encodedSize must change together
 * whenever a field is added. newBuilder and build let callers copy a message with edits.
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

public final class ThirdVideoVO extends Message<ThirdVideoVO, ThirdVideoVO.Builder> {
  public static final ProtoAdapter<ThirdVideoVO> ADAPTER = new ProtoAdapter_ThirdVideoVO();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_URL = "";

  public static final Long DEFAULT_DURATION = 0L;

  public static final Integer DEFAULT_WIDTH = 0;

  /**
   * Refers to the same boxed zero as DEFAULT_WIDTH, so the two defaults are both equal and
   * identical.
   */
  public static final Integer DEFAULT_HEIGHT = DEFAULT_WIDTH;

  public static final String DEFAULT_COVER = "";

  public static final String DEFAULT_BLURCOVER = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long duration;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer width;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer height;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String blurCover;

  /**
   * Starts with no unknown fields; any argument may be null to leave that field off the wire.
   */
  public ThirdVideoVO(String url, Long duration, Integer width, Integer height, String cover,
      String blurCover) {
    this(url, duration, width, height, cover, blurCover, ByteString.EMPTY);
  }

  public ThirdVideoVO(String url, Long duration, Integer width, Integer height, String cover,
      String blurCover, ByteString unknownFields) {
    // The superclass keeps the adapter and unknown bytes; the six field references below are
    // final, so they cannot be reassigned after construction.
    super(ADAPTER, unknownFields);
    this.url = url;
    this.duration = duration;
    this.width = width;
    this.height = height;
    this.cover = cover;
    this.blurCover = blurCover;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.duration = duration;
    builder.width = width;
    builder.height = height;
    builder.cover = cover;
    builder.blurCover = blurCover;
    // Carrying the unknown fields over means a message rebuilt from this builder re-encodes them
    // as well.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ThirdVideoVO)) return false;
    ThirdVideoVO o = (ThirdVideoVO) other;
    // Internal.equals treats two nulls as equal, so an absent field matches only another absent
    // field; the unknown bytes also take part in equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(url, o.url)
        && Internal.equals(duration, o.duration)
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height)
        && Internal.equals(cover, o.cover)
        && Internal.equals(blurCover, o.blurCover);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field with 0 meaning not computed; each null
    // field contributes 0 at its position, and multiplying by 37 between fields makes the result
    // depend on which field holds which value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      result = result * 37 + (cover != null ? cover.hashCode() : 0);
      result = result * 37 + (blurCover != null ? blurCover.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (url != null) builder.append(", url=").append(url);
    if (duration != null) builder.append(", duration=").append(duration);
    if (width != null) builder.append(", width=").append(width);
    if (height != null) builder.append(", height=").append(height);
    if (cover != null) builder.append(", cover=").append(cover);
    if (blurCover != null) builder.append(", blurCover=").append(blurCover);
    // The leading ", " of the first present field is replaced by the class name; if every field is
    // null the result is "ThirdVideoVO{}".
    return builder.replace(0, 2, "ThirdVideoVO{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ThirdVideoVO, Builder> {
    public String url;

    public Long duration;

    public Integer width;

    public Integer height;

    public String cover;

    public String blurCover;

    public Builder() {
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder duration(Long duration) {
      this.duration = duration;
      return this;
    }

    public Builder width(Integer width) {
      this.width = width;
      return this;
    }

    public Builder height(Integer height) {
      this.height = height;
      return this;
    }

    public Builder cover(String cover) {
      this.cover = cover;
      return this;
    }

    public Builder blurCover(String blurCover) {
      this.blurCover = blurCover;
      return this;
    }

    @Override
    public ThirdVideoVO build() {
      // Nothing is validated here: null fields stay null instead of taking the DEFAULT_ values,
      // and no field is required.
      return new ThirdVideoVO(url, duration, width, height, cover, blurCover, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ThirdVideoVO extends ProtoAdapter<ThirdVideoVO> {
    ProtoAdapter_ThirdVideoVO() {
      super(FieldEncoding.LENGTH_DELIMITED, ThirdVideoVO.class);
    }

    @Override
    public int encodedSize(ThirdVideoVO value) {
      int size = 0;
      if (value.url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url);
      // Varint sizes grow with magnitude: a duration of 15000 fits in 2 varint bytes since it is
      // below 16384, so with its tag byte the field takes 3 bytes.
      if (value.duration != null) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.duration);
      // INT32 sign-extends negative values to 10 varint bytes, so a width of -1 costs more than a
      // width of 1080, which takes 3 bytes with its tag.
      if (value.width != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.width);
      if (value.height != null) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.height);
      if (value.cover != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.cover);
      if (value.blurCover != null) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.blurCover);
      // Unknown fields count as their raw byte length because encode copies them back verbatim.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ThirdVideoVO value) throws IOException {
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      if (value.duration != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.duration);
      if (value.width != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.width);
      if (value.height != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.height);
      if (value.cover != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cover);
      if (value.blurCover != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.blurCover);
      // Unknown fields are written after all known fields, so their position relative to the known
      // fields may differ from the bytes that were decoded.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ThirdVideoVO decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag yields -1 once this message's bytes are consumed; a repeated tag overwrites the
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.duration(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.width(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.height(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.cover(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.blurCover(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read according to its wire encoding and stored on the
            // builder, so it survives a decode and re-encode round trip.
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
    public ThirdVideoVO redact(ThirdVideoVO value) {
      // No field here is marked as redacted, so redacting only drops the unknown fields and keeps
      // all six known ones.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
