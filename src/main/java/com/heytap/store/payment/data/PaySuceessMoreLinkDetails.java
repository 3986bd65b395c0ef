/*
 * Holds seven optional values as an immutable Wire protobuf message and converts it to and from
 * the protobuf wire format. Instances come from the constructors, from the nested Builder, or from
 * the nested adapter's decode, which reads tags 1 to 7 into a Builder and keeps any other tag as
 * unknown-field bytes. The shared ADAPTER writes only non-null fields and then those unknown
 * bytes, so unrecognised data survives a decode-then-encode round trip. newBuilder copies every
 * value back into a Builder for editing, and equals, hashCode and toString each handle null fields
 * one by one.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PaySuceessMoreLinkDetails extends Message<PaySuceessMoreLinkDetails, PaySuceessMoreLinkDetails.Builder>
{
  /**
   * Shared by every instance through super(ADAPTER, ...) and used by callers to encode or decode
   * this type.
   */
  public static final ProtoAdapter<PaySuceessMoreLinkDetails> ADAPTER = new ProtoAdapter_PaySuceessMoreLinkDetails();

  private static final long serialVersionUID = 0L;

  /**
   * An absent field stays null in this class; the constructors, Builder and decoder never
   * substitute these DEFAULT_ values.
   */
  public static final String DEFAULT_MSG = "";

  public static final String DEFAULT_RECEIVER = "";

  public static final String DEFAULT_MOBILE = "";

  public static final String DEFAULT_ADDRESS = "";

  public static final Double DEFAULT_FEE = 0.0;

  public static final String DEFAULT_LINK = "";

  public static final String DEFAULT_MORELINK = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String receiver;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mobile;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String address;

  /**
   * Encoded as a fixed 64-bit double, so a non-null fee always takes 9 bytes on the wire: one key
   * byte for tag 5 plus 8 value bytes.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double fee;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String link;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String moreLink;

  /**
   * Form with no unknown fields, for values created in code rather than decoded.
   */
  public PaySuceessMoreLinkDetails(String msg, String receiver, String mobile, String address, Double fee, String link, String moreLink) {
    this(msg, receiver, mobile, address, fee, link, moreLink, ByteString.EMPTY);
  }

  /**
   * Values are stored as given, including null, which marks an absent field that encode,
   * encodedSize and toString skip.
   */
  public PaySuceessMoreLinkDetails(String msg, String receiver, String mobile, String address, Double fee, String link, String moreLink, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.msg = msg;
    this.receiver = receiver;
    this.mobile = mobile;
    this.address = address;
    this.fee = fee;
    this.link = link;
    this.moreLink = moreLink;
  }

  /**
   * Copies every field and the unknown-field bytes so that build() on an untouched builder returns
   * a message equal to this one; later builder changes never affect this immutable instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.msg = msg;
    builder.receiver = receiver;
    builder.mobile = mobile;
    builder.address = address;
    builder.fee = fee;
    builder.link = link;
    builder.moreLink = moreLink;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof PaySuceessMoreLinkDetails)) {
      return false;
    }
    PaySuceessMoreLinkDetails o = (PaySuceessMoreLinkDetails) other;
    // Unknown fields take part in equality, so two messages with identical known values but
    // different unrecognised bytes from decoding are not equal; Internal.equals treats two nulls
    // as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(msg, o.msg)
        && Internal.equals(receiver, o.receiver)
        && Internal.equals(mobile, o.mobile)
        && Internal.equals(address, o.address)
        && Internal.equals(fee, o.fee)
        && Internal.equals(link, o.link)
        && Internal.equals(moreLink, o.moreLink);
  }

  @Override
  public int hashCode() {
    // hashCode is the cached field from Message, and zero means not yet computed, so a message
    // whose real hash is zero recomputes it on each call; each step multiplies by 37 and adds the
    // next field's hash, or 0 for null, in field order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      result = result * 37 + (receiver != null ? receiver.hashCode() : 0);
      result = result * 37 + (mobile != null ? mobile.hashCode() : 0);
      result = result * 37 + (address != null ? address.hashCode() : 0);
      result = result * 37 + (fee != null ? fee.hashCode() : 0);
      result = result * 37 + (link != null ? link.hashCode() : 0);
      result = result * 37 + (moreLink != null ? moreLink.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (msg != null) builder.append(", msg=").append(msg);
    if (receiver != null) builder.append(", receiver=").append(receiver);
    if (mobile != null) builder.append(", mobile=").append(mobile);
    if (address != null) builder.append(", address=").append(address);
    if (fee != null) builder.append(", fee=").append(fee);
    if (link != null) builder.append(", link=").append(link);
    if (moreLink != null) builder.append(", moreLink=").append(moreLink);
    // Every appended piece starts with ", ", so replace(0, 2, ...) swaps the first separator for
    // the class prefix: with only msg "a" set, ", msg=a" becomes
    // "PaySuceessMoreLinkDetails{msg=a}", and with all fields null the empty builder yields
    // "PaySuceessMoreLinkDetails{}".
    return builder.replace(0, 2, "PaySuceessMoreLinkDetails{").append('}').toString();
  }

  /**
   * Mutable holder whose public fields and chained setters accept null; build() does no
   * validation, so any mix of set and unset fields is allowed.
   */
  public static final class Builder extends Message.Builder<PaySuceessMoreLinkDetails, Builder> {
    public String msg;

    public String receiver;

    public String mobile;

    public String address;

    public Double fee;

    public String link;

    public String moreLink;

    public Builder() {
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    public Builder receiver(String receiver) {
      this.receiver = receiver;
      return this;
    }

    public Builder mobile(String mobile) {
      this.mobile = mobile;
      return this;
    }

    public Builder address(String address) {
      this.address = address;
      return this;
    }

    public Builder fee(Double fee) {
      this.fee = fee;
      return this;
    }

    public Builder link(String link) {
      this.link = link;
      return this;
    }

    public Builder moreLink(String moreLink) {
      this.moreLink = moreLink;
      return this;
    }

    @Override
    public PaySuceessMoreLinkDetails build() {
      // buildUnknownFields gathers the bytes added through addUnknownField or addUnknownFields,
      // which is how unrecognised tags from decoding reach the message.
      return new PaySuceessMoreLinkDetails(msg, receiver, mobile, address, fee, link, moreLink, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PaySuceessMoreLinkDetails extends ProtoAdapter<PaySuceessMoreLinkDetails> {
    ProtoAdapter_PaySuceessMoreLinkDetails() {
      // LENGTH_DELIMITED makes this message a length-prefixed value when it is nested inside
      // another message.
      super(FieldEncoding.LENGTH_DELIMITED, PaySuceessMoreLinkDetails.class);
    }

    @Override
    public int encodedSize(PaySuceessMoreLinkDetails value) {
      // Must agree with encode, using the same null checks and tags plus the raw unknown bytes, or
      // length prefixes written for nested messages would be wrong; for example, msg "abc" alone
      // costs 1 key byte + 1 length byte + 3 = 5 bytes, and a non-null fee adds 9.
      return (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg) : 0)
          + (value.receiver != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.receiver) : 0)
          + (value.mobile != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mobile) : 0)
          + (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.address) : 0)
          + (value.fee != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.fee) : 0)
          + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.link) : 0)
          + (value.moreLink != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.moreLink) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PaySuceessMoreLinkDetails value) throws IOException {
      // Fields go out in tag order with null ones skipped entirely, and unknown bytes are appended
      // last exactly as they were read.
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg);
      if (value.receiver != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.receiver);
      if (value.mobile != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mobile);
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.address);
      if (value.fee != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.fee);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.link);
      if (value.moreLink != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.moreLink);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PaySuceessMoreLinkDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound this message's bytes, so nextTag returns -1 at its end
      // rather than reading into a following field of an enclosing message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value replaces the earlier one through the
          // setter.
          case 1: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.receiver(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.mobile(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.fee(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 6: builder.link(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.moreLink(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 to 7 are read with the raw adapter for their wire type and kept,
            // so re-encoding this message writes them back.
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
    public PaySuceessMoreLinkDetails redact(PaySuceessMoreLinkDetails value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
