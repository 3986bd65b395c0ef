/*
 * Holds a protobuf message with two optional fields, a Meta under tag 1 and an image string under
 * tag 2, built on the Wire library. Instances are immutable and made through the Builder or the
 * constructors. The ADAPTER turns them to and from bytes. Any tag it does not know is kept as an
 * unknown field, so it is written back out unchanged on a later encode. equals, hashCode and
 * toString cover the two fields plus those unknown bytes.
 */
package com.oppo.store.protobuf;

import com.heytap.store.base.core.protobuf.Meta;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import com.squareup.wire.internal.Internal;
import okio.ByteString;

public final class WechatCodeForm extends Message<WechatCodeForm, WechatCodeForm.Builder> {
  public static final ProtoAdapter<WechatCodeForm> ADAPTER = new ProtoAdapter_WechatCodeForm();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_IMAGESTR = "";

  @WireField(
      tag = 1,
      adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imageStr;

  /**
   * Starts with no unknown fields, so the result matches a message built without any.
   */
  public WechatCodeForm(Meta meta, String imageStr) {
    this(meta, imageStr, ByteString.EMPTY);
  }

  public WechatCodeForm(Meta meta, String imageStr, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.imageStr = imageStr;
  }

  /**
   * Copies both fields and the unknown bytes, so calling build() at once returns an equal message.
   */
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.imageStr = imageStr;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WechatCodeForm)) return false;
    WechatCodeForm o = (WechatCodeForm) other;
    // Unknown bytes count toward equality, so two messages with the same fields but different
    // extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(meta, o.meta)
        && Internal.equals(imageStr, o.imageStr);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and 0 means not yet computed. A hash
    // that really comes out as 0 is therefore worked out again on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Folds fields in with factor 37: unknown-bytes hash h, then h*37 + metaHash, then that *37
      // + imageStrHash; a null field adds 0.
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (imageStr != null ? imageStr.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (imageStr != null) builder.append(", imageStr=").append(imageStr);
    // Each part starts with ", ", and the first two characters are swapped for the class name. For
    // example, ", imageStr=x" becomes "WechatCodeForm{imageStr=x}", and with both fields null the
    // text is "WechatCodeForm{}".
    return builder.replace(0, 2, "WechatCodeForm{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WechatCodeForm, Builder> {
    public Meta meta;

    public String imageStr;

    public Builder() {
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder imageStr(String imageStr) {
      this.imageStr = imageStr;
      return this;
    }

    @Override
    public WechatCodeForm build() {
      return new WechatCodeForm(meta, imageStr, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WechatCodeForm extends ProtoAdapter<WechatCodeForm> {
    ProtoAdapter_WechatCodeForm() {
      super(FieldEncoding.LENGTH_DELIMITED, WechatCodeForm.class);
    }

    @Override
    public int encodedSize(WechatCodeForm value) {
      // Has to agree with encode: both skip null fields and add the raw unknown bytes, or the
      // length prefixes written around this message would be wrong.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.imageStr != null ? STRING.encodedSizeWithTag(2, value.imageStr) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WechatCodeForm value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.imageStr != null) STRING.encodeWithTag(writer, 2, value.imageStr);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WechatCodeForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of this message. A repeated tag calls the setter
      // again, so the later value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta((Meta) Meta.ADAPTER.decode(reader)); break;
          case 2: builder.imageStr(STRING.decode(reader)); break;
          default: {
            // An unknown tag is read raw by its wire encoding, so its bytes are consumed and the
            // loop stays aligned on the next tag.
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
    public WechatCodeForm redact(WechatCodeForm value) {
      // Keeps imageStr as it is, redacts the nested Meta through its own adapter, and drops all
      // unknown fields.
      Builder builder = value.newBuilder();
      if (builder.meta != null) builder.meta = (Meta) Meta.ADAPTER.redact(builder.meta);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
