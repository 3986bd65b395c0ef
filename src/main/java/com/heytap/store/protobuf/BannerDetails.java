/*
 * Defines an immutable Wire protobuf message for one banner entry: ten optional fields (Long,
 * Integer and String) plus the bytes of any fields this class does not recognise. Instances come
 * from the Builder or from ADAPTER.decode, which fills a Builder tag by tag and calls build().
 * newBuilder() copies a message back into a Builder so it can be edited. ADAPTER's encodedSize and
 * encode walk the same fields with the same tags, skip null ones and append the kept unknown
 * bytes, so a decoded message re-encodes without losing fields it did not understand.
 */
package com.heytap.store.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import com.squareup.wire.internal.Internal;
import okio.ByteString;

/**
 * 轮播图详情
 */
public final class BannerDetails extends Message<BannerDetails, BannerDetails.Builder> {
  /**
   * Shared by the Message base class (passed to super) and by callers; it is the only path between
   * BannerDetails and protobuf bytes.
   */
  public static final ProtoAdapter<BannerDetails> ADAPTER = new ProtoAdapter_BannerDetails();

  private static final long serialVersionUID = 0L;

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

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 1
  )
  public final Long id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String url;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String link;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 4
  )
  public final Integer seq;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 5
  )
  public final Long beginAt;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 6
  )
  public final Long endAt;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String title;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 8
  )
  public final Integer isLogin;

  /**
   * Tag 99 sits outside the 1 to 9 run. Its key is (99 << 3) | 2 = 794, which needs two varint
   * bytes, while every other field here needs one. Any tag change must be made the same way in
   * encodedSize, encode and decode.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 99
  )
  public final String moduleCode;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 9
  )
  public final String jsonUrl;

  /**
   * Convenience form for messages built in code, with no unknown fields.
   */
  public BannerDetails(Long id, String url, String link, Integer seq, Long beginAt, Long endAt,
      String title, Integer isLogin, String moduleCode, String jsonUrl) {
    this(id, url, link, seq, beginAt, endAt, title, isLogin, moduleCode, jsonUrl, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given, and null means absent. The ByteString keeps fields from the wire
   * that decode had no case for.
   */
  public BannerDetails(Long id, String url, String link, Integer seq, Long beginAt, Long endAt,
      String title, Integer isLogin, String moduleCode, String jsonUrl, ByteString unknownFields) {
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
  }

  /**
   * Carries the unknown fields over too, so a message that is edited and rebuilt still re-encodes
   * them.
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
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BannerDetails)) return false;
    BannerDetails o = (BannerDetails) other;
    // Unknown fields take part in equality, so two messages with the same known values but
    // different extra wire data are not equal.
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
        && Internal.equals(jsonUrl, o.jsonUrl);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A message
    // whose real hash is 0 is simply recomputed on each call. Each step is result * 37 plus the
    // field's hash, or 0 when the field is null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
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
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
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
    // Each present field was appended with a leading ", ", so replacing chars 0 to 2 drops the
    // first separator. For example id=5 and url=a give ", id=5, url=a", which becomes
    // "BannerDetails{id=5, url=a}". With every field null the buffer is empty, and
    // StringBuilder.replace clamps the end to 0, giving "BannerDetails{}".
    return builder.replace(0, 2, "BannerDetails{").append('}').toString();
  }

  /**
   * Mutable, single-use staging object. Setters return this for chaining and accept null to leave
   * a field absent.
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

    public Builder() {
    }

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

    @Override
    public BannerDetails build() {
      // The Builder's collected unknown fields become the message's unknown-field bytes.
      return new BannerDetails(id, url, link, seq, beginAt, endAt, title, isLogin, moduleCode, jsonUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BannerDetails extends ProtoAdapter<BannerDetails> {
    ProtoAdapter_BannerDetails() {
      super(FieldEncoding.LENGTH_DELIMITED, BannerDetails.class);
    }

    @Override
    public int encodedSize(BannerDetails value) {
      // Must equal exactly the number of bytes encode writes, because Wire uses it to write the
      // length prefix when this message is nested. For example id=5 costs 1 key byte + 1 varint
      // byte = 2, and moduleCode "ab" costs 2 key bytes + 1 length byte + 2 = 5.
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
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BannerDetails value) throws IOException {
      // Null fields are not written at all, so a reader sees them as missing rather than as a
      // default value.
      if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.link);
      if (value.seq != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.seq);
      if (value.beginAt != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.beginAt);
      if (value.endAt != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.endAt);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.title);
      if (value.isLogin != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.isLogin);
      // Fields are written in declaration order, not tag order, so tag 99 goes out before tag 9.
      // The decode switch matches by tag and accepts either order.
      if (value.moduleCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 99, value.moduleCode);
      if (value.jsonUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.jsonUrl);
      // The raw unknown bytes are appended last, after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BannerDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage below and marks where this message's bytes end inside the
      // stream.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message is exhausted. If a tag repeats, the later value
      // replaces the earlier one through the setter.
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
          case 9: builder.jsonUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 99: builder.moduleCode(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is read raw using its wire encoding and kept on the builder, so it
          // survives build and later encode.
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
    public BannerDetails redact(BannerDetails value) {
      // No field here is marked redacted, so redaction only strips the unknown fields and keeps
      // all ten known values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
