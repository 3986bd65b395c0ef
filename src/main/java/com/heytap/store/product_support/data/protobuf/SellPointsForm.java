/*
 * Holds a protobuf message with two optional string fields at tags 1 and 2 as an immutable value,
 * along with the raw bytes of any fields it does not recognise. Instances come from the
 * constructors, from the mutable Builder, or from the nested adapter, which reads tags from a
 * ProtoReader into a Builder and then builds. Encoding runs the other way: the adapter writes each
 * non-null field with its tag and then the kept unknown bytes. encodedSize must add up exactly the
 * same pieces so that length prefixes match.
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

public final class SellPointsForm extends Message<SellPointsForm, SellPointsForm.Builder> {
  /**
   * Shared adapter handed to the Message superclass and used to encode, decode and redact every
   * instance.
   */
  public static final ProtoAdapter<SellPointsForm> ADAPTER = new ProtoAdapter_SellPointsForm();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MAINTITLE = "";

  public static final String DEFAULT_SUBTITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mainTitle;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String subTitle;

  /**
   * Starts with no unknown fields; either title may be null, which leaves that field off the wire.
   */
  public SellPointsForm(String mainTitle, String subTitle) {
    this(mainTitle, subTitle, ByteString.EMPTY);
  }

  public SellPointsForm(String mainTitle, String subTitle, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mainTitle = mainTitle;
    this.subTitle = subTitle;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mainTitle = mainTitle;
    builder.subTitle = subTitle;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SellPointsForm)) return false;
    SellPointsForm o = (SellPointsForm) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mainTitle, o.mainTitle)
        && Internal.equals(subTitle, o.subTitle);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mainTitle != null ? mainTitle.hashCode() : 0);
      result = result * 37 + (subTitle != null ? subTitle.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (mainTitle != null) builder.append(", mainTitle=").append(mainTitle);
    if (subTitle != null) builder.append(", subTitle=").append(subTitle);
    // Each present field is prefixed with ", ", so replacing the first two characters turns the
    // leading separator into the class name; with both fields null the buffer is empty and the
    // result is "SellPointsForm{}".
    return builder.replace(0, 2, "SellPointsForm{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SellPointsForm, Builder> {
    public String mainTitle;

    public String subTitle;

    public Builder() {
    }

    public Builder mainTitle(String mainTitle) {
      this.mainTitle = mainTitle;
      return this;
    }

    public Builder subTitle(String subTitle) {
      this.subTitle = subTitle;
      return this;
    }

    @Override
    public SellPointsForm build() {
      // No field is required, so build never rejects input; unset fields stay null rather than
      // taking the DEFAULT_ values.
      return new SellPointsForm(mainTitle, subTitle, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SellPointsForm extends ProtoAdapter<SellPointsForm> {
    ProtoAdapter_SellPointsForm() {
      super(FieldEncoding.LENGTH_DELIMITED, SellPointsForm.class);
    }

    @Override
    public int encodedSize(SellPointsForm value) {
      int size = 0;
      // The size must equal what encode writes: for mainTitle "abc" that is 1 tag byte, 1 length
      // byte and 3 UTF-8 bytes, 5 in all.
      if (value.mainTitle != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.mainTitle);
      if (value.subTitle != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.subTitle);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SellPointsForm value) throws IOException {
      if (value.mainTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mainTitle);
      if (value.subTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subTitle);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SellPointsForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a tag that appears twice overwrites
      // the earlier value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.mainTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.subTitle(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their wire encoding and kept, so re-encoding the
            // message writes them back after the known fields.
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
    public SellPointsForm redact(SellPointsForm value) {
      // No field is marked as redacted, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
