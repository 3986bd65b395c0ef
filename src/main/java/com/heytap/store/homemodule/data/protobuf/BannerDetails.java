/*
 * Holds one banner entry as an immutable protobuf message with thirteen optional fields, and
 * converts it to and from the wire format. The nested Builder collects field values, either from
 * decode or from newBuilder on an existing instance, and build turns them into a new BannerDetails
 * together with any unknown fields. The private adapter, exposed as ADAPTER, computes sizes,
 * writes each non-null field with its tag, reads tags back into a Builder, and strips unknown
 * fields on redact. equals, hashCode and toString cover the same thirteen fields plus the
 * unknown-field bytes.
 */
package com.heytap.store.homemodule.data.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.internal.Internal;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class BannerDetails extends Message<BannerDetails, BannerDetails.Builder> {
  /**
   * Shared adapter that every instance passes to the Message constructor; encoding, decoding and
   * sizing all go through it.
   */
  public static final ProtoAdapter<BannerDetails> ADAPTER = new ProtoAdapter_BannerDetails();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied anywhere here: a field missing from the input stays
   * null after decode rather than taking one of these values.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_LINK = "";

  public static final Integer DEFAULT_SEQ = 0;

  public static final Long DEFAULT_BEGINAT = 0L;

  public static final Long DEFAULT_ENDAT = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final Integer DEFAULT_ISLOGIN = 0;

  public static final String DEFAULT_MODULECODE = "";

  public static final String DEFAULT_JSONURL = "";

  public static final String DEFAULT_VIDEO = "";

  public static final Integer DEFAULT_STYLE = 0;

  public static final Integer DEFAULT_ISSHOW = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String link;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer seq;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long beginAt;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long endAt;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer isLogin;

  /**
   * moduleCode uses tag 99 rather than following tag 8, so its key costs two bytes on the wire: 99
   * shifted left by three plus wire type 2 gives 794, which needs two varint bytes.
   */
  @WireField(
      tag = 99,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String moduleCode;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String jsonUrl;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer style;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer isShow;

  /**
   * Mutable and outside the WireField set: it is not encoded, compared, hashed, printed or copied
   * by newBuilder, so a value set here stays on this one object and does not survive an encode and
   * decode.
   */
  public int[] imageSize;

  /**
   * Convenience constructor for messages without unknown fields; ByteString.EMPTY means encode
   * appends nothing after the known fields.
   */
  public BannerDetails(Long id, String url, String link, Integer seq, Long beginAt, Long endAt,
      String title, Integer isLogin, String moduleCode, String jsonUrl, String video, Integer style,
      Integer isShow) {
    this(id, url, link, seq, beginAt, endAt, title, isLogin, moduleCode, jsonUrl, video, style, isShow, ByteString.EMPTY);
  }

  public BannerDetails(Long id, String url, String link, Integer seq, Long beginAt, Long endAt,
      String title, Integer isLogin, String moduleCode, String jsonUrl, String video, Integer style,
      Integer isShow, ByteString unknownFields) {
    // The base class keeps the adapter and the unknown-field bytes; the known fields are stored as
    // given, nulls included.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.url = url;
    this.link = link;
    this.seq = seq;
    this.beginAt = beginAt;
    this.endAt = endAt;
    this.title = title;
    this.isLogin = isLogin;
    this.moduleCode = moduleCode;
    this.jsonUrl = jsonUrl;
    this.video = video;
    this.style = style;
    this.isShow = isShow;
  }

  /**
   * Copies all thirteen fields and the unknown-field bytes into a fresh Builder, so calling build
   * on it without changes yields an equal message; imageSize is not carried over.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.url = url;
    builder.link = link;
    builder.seq = seq;
    builder.beginAt = beginAt;
    builder.endAt = endAt;
    builder.title = title;
    builder.isLogin = isLogin;
    builder.moduleCode = moduleCode;
    builder.jsonUrl = jsonUrl;
    builder.video = video;
    builder.style = style;
    builder.isShow = isShow;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BannerDetails)) return false;
    BannerDetails o = (BannerDetails) other;
    // Unknown fields take part in equality, so two messages with the same thirteen fields but
    // different unrecognised bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(url, o.url)
        && Internal.equals(link, o.link)
        && Internal.equals(seq, o.seq)
        && Internal.equals(beginAt, o.beginAt)
        && Internal.equals(endAt, o.endAt)
        && Internal.equals(title, o.title)
        && Internal.equals(isLogin, o.isLogin)
        && Internal.equals(moduleCode, o.moduleCode)
        && Internal.equals(jsonUrl, o.jsonUrl)
        && Internal.equals(video, o.video)
        && Internal.equals(style, o.style)
        && Internal.equals(isShow, o.isShow);
  }

  @Override
  public int hashCode() {
    // hashCode is the cached field inherited from Message; zero means not yet computed, so a
    // message whose hash works out to zero is recomputed on every call. Caching holds because all
    // thirteen fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0, so
      // field order matters: swapping two values generally changes the result.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (link != null ? link.hashCode() : 0);
      result = result * 37 + (seq != null ? seq.hashCode() : 0);
      result = result * 37 + (beginAt != null ? beginAt.hashCode() : 0);
      result = result * 37 + (endAt != null ? endAt.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (isLogin != null ? isLogin.hashCode() : 0);
      result = result * 37 + (moduleCode != null ? moduleCode.hashCode() : 0);
      result = result * 37 + (jsonUrl != null ? jsonUrl.hashCode() : 0);
      result = result * 37 + (video != null ? video.hashCode() : 0);
      result = result * 37 + (style != null ? style.hashCode() : 0);
      result = result * 37 + (isShow != null ? isShow.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is prefixed with a comma and space, and absent ones are left out
    // entirely.
    if (id != null) builder.append(", id=").append(id);
    if (url != null) builder.append(", url=").append(url);
    if (link != null) builder.append(", link=").append(link);
    if (seq != null) builder.append(", seq=").append(seq);
    if (beginAt != null) builder.append(", beginAt=").append(beginAt);
    if (endAt != null) builder.append(", endAt=").append(endAt);
    if (title != null) builder.append(", title=").append(title);
    if (isLogin != null) builder.append(", isLogin=").append(isLogin);
    if (moduleCode != null) builder.append(", moduleCode=").append(moduleCode);
    if (jsonUrl != null) builder.append(", jsonUrl=").append(jsonUrl);
    if (video != null) builder.append(", video=").append(video);
    if (style != null) builder.append(", style=").append(style);
    if (isShow != null) builder.append(", isShow=").append(isShow);
    // replace drops the leading comma and space: id=5 and url=a give ", id=5, url=a", which
    // becomes "BannerDetails{id=5, url=a}". With every field null the buffer is empty, replace
    // clamps its end to length 0, and the result is "BannerDetails{}".
    return builder.replace(0, 2, "BannerDetails{").append('}').toString();
  }

  /**
   * Mutable collector used by decode and newBuilder; fields may be set directly or through the
   * chaining setters, and any left null are absent from the built message.
   */
  public static final class Builder extends Message.Builder<BannerDetails, Builder> {
    public Long id;

    public String url;

    public String link;

    public Integer seq;

    public Long beginAt;

    public Long endAt;

    public String title;

    public Integer isLogin;

    public String moduleCode;

    public String jsonUrl;

    public String video;

    public Integer style;

    public Integer isShow;

    /**
     * Each setter stores its value, null included, and returns this so calls can be chained.
     */
    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder link(String link) {
      this.link = link;
      return this;
    }

    public Builder seq(Integer seq) {
      this.seq = seq;
      return this;
    }

    public Builder beginAt(Long beginAt) {
      this.beginAt = beginAt;
      return this;
    }

    public Builder endAt(Long endAt) {
      this.endAt = endAt;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder isLogin(Integer isLogin) {
      this.isLogin = isLogin;
      return this;
    }

    public Builder moduleCode(String moduleCode) {
      this.moduleCode = moduleCode;
      return this;
    }

    public Builder jsonUrl(String jsonUrl) {
      this.jsonUrl = jsonUrl;
      return this;
    }

    public Builder video(String video) {
      this.video = video;
      return this;
    }

    public Builder style(Integer style) {
      this.style = style;
      return this;
    }

    public Builder isShow(Integer isShow) {
      this.isShow = isShow;
      return this;
    }

    @Override
    public BannerDetails build() {
      // Passes the builder's fields by position, so the argument order must match the constructor;
      // unknown fields gathered by addUnknownField or addUnknownFields are attached here.
      return new BannerDetails(id, url, link, seq, beginAt, endAt, title, isLogin, moduleCode, jsonUrl, video, style, isShow, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BannerDetails extends ProtoAdapter<BannerDetails> {
    ProtoAdapter_BannerDetails() {
      // LENGTH_DELIMITED because an embedded BannerDetails is written as a length-prefixed run of
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, BannerDetails.class);
    }

    @Override
    public int encodedSize(BannerDetails value) {
      // Sum of the key-plus-value size of each non-null field and the raw unknown-field bytes; it
      // must match what encode writes. For example, id=1 alone costs 2 bytes (one key byte, one
      // varint byte), while an INT32 field holding a negative value takes 10 value bytes because
      // it is sign-extended to 64 bits.
      return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.url) : 0)
          + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.link) : 0)
          + (value.seq != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.seq) : 0)
          + (value.beginAt != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.beginAt) : 0)
          + (value.endAt != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.endAt) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.title) : 0)
          + (value.isLogin != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.isLogin) : 0)
          + (value.moduleCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(99, value.moduleCode) : 0)
          + (value.jsonUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.jsonUrl) : 0)
          + (value.video != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.video) : 0)
          + (value.style != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.style) : 0)
          + (value.isShow != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.isShow) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BannerDetails value) throws IOException {
      // Fields are written in the listed order with tag 99 between 8 and 9; protobuf readers
      // accept tags in any order, so decode does not depend on it. Null fields are skipped, so
      // they stay absent instead of becoming defaults.
      if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.link);
      if (value.seq != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.seq);
      if (value.beginAt != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.beginAt);
      if (value.endAt != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.endAt);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.title);
      if (value.isLogin != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.isLogin);
      if (value.moduleCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 99, value.moduleCode);
      if (value.jsonUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.jsonUrl);
      if (value.video != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.video);
      if (value.style != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.style);
      if (value.isShow != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.isShow);
      // Unknown fields go last as raw bytes, so tags this class does not recognise survive a
      // decode and encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BannerDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must receive once all tags are read; it
      // bounds the loop to this message's bytes.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. A tag seen twice overwrites the earlier
      // value through its setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.link(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.seq(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.beginAt(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.endAt(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.isLogin(ProtoAdapter.INT32.decode(reader)); break;
          case 99: builder.moduleCode(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.jsonUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.video(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.style(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.isShow(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept, so encode can
            // write it back unchanged.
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
    public BannerDetails redact(BannerDetails value) {
      // No field is marked for redaction, so redacting only clears unknown fields; all thirteen
      // known values are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
