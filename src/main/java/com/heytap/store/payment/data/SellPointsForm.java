/*
 * Defines an immutable protobuf message with two optional string fields, tags 1 and 2, using the
 * Wire library. Instances come from the constructors, from Builder, or from ADAPTER decoding
 * bytes; decoding fills a Builder and then calls build(). Encoding writes each non-null field with
 * its tag and then appends the unknown fields kept from decoding, so tags this class does not know
 * survive a decode and re-encode. redact copies a message but drops its unknown fields.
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

public final class SellPointsForm extends Message<SellPointsForm, SellPointsForm.Builder> {
  /**
   * One shared adapter, passed to super by every instance, that does all size calculation,
   * encoding, decoding and redaction.
   */
  public static final ProtoAdapter<SellPointsForm> ADAPTER = new ProtoAdapter_SellPointsForm();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MAINTITLE = "";

  public static final String DEFAULT_SUBTITLE = "";

  /**
   * 主标题
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mainTitle;

  /**
   * 副标题
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String subTitle;

  public SellPointsForm(String mainTitle, String subTitle) {
    // A message built by hand carries no unknown fields.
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
    // Unknown fields count toward equality, so two messages with the same titles but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mainTitle, o.mainTitle)
        && Internal.equals(subTitle, o.subTitle);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message; 0 means not yet computed, so a hash that
    // really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      int hash = unknownFields().hashCode();
      hash=hash*37+(mainTitle!=null?mainTitle.hashCode():0);
      hash=hash*37+(subTitle!=null?subTitle.hashCode():0);
      result=hash;
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if ( mainTitle != null ) builder.append(", mainTitle=").append(mainTitle);
    if ( subTitle != null ) builder.append(", subTitle=").append(subTitle);
    // Each present field is prefixed with ", ", and the first two characters are swapped for the
    // class prefix: mainTitle "A" alone gives ", mainTitle=A" and then
    // "SellPointsForm{mainTitle=A}"; with both fields null the empty buffer becomes
    // "SellPointsForm{}".
    return builder.replace(0, 2, "SellPointsForm{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SellPointsForm, Builder> {
    public String mainTitle;

    public String subTitle;

    public Builder() {
    }

    /**
     * 主标题
     */
    public Builder mainTitle(String mainTitle) {
      this.mainTitle = mainTitle;
      return this;
    }

    /**
     * 副标题
     */
    public Builder subTitle(String subTitle) {
      this.subTitle = subTitle;
      return this;
    }

    @Override
    public SellPointsForm build() {
      // buildUnknownFields returns the fields gathered through addUnknownField during decode.
      return new SellPointsForm(mainTitle, subTitle, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SellPointsForm extends ProtoAdapter<SellPointsForm> {
    ProtoAdapter_SellPointsForm() {
      super(FieldEncoding.LENGTH_DELIMITED, SellPointsForm.class);
    }

    @Override
    public int encodedSize(SellPointsForm value) {
      // Must match exactly what encode writes: a null field adds 0 bytes, and unknown fields add
      // their raw length.
      return (value.mainTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mainTitle) : 0)
          + (value.subTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.subTitle) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SellPointsForm value) throws IOException {
      if (value.mainTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mainTitle);
      if (value.subTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.subTitle);
      // Unknown fields are written after the known tags, as the raw bytes kept from decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SellPointsForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.mainTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.subTitle(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire encoding and kept, so
            // encode writes it back out.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, using the token it returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SellPointsForm redact(SellPointsForm value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; both titles are copied unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
