/*
 * Defines an immutable Wire protobuf message of nine optional scalar fields: seven strings, one
 * double and one 64-bit integer, each null when its tag is absent. Values are gathered in a
 * Builder, by setters or by decode, and then passed to the constructor; newBuilder turns an
 * instance back into a Builder. ADAPTER writes present fields in tag order 1 to 9, skips null
 * ones, and appends unrecognized tags kept from decoding so they survive a round trip. equals,
 * hashCode and toString all read the same nine fields plus unknownFields.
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

public final class PaySuceessDetails extends Message<PaySuceessDetails, PaySuceessDetails.Builder> {
  public static final ProtoAdapter<PaySuceessDetails> ADAPTER = new ProtoAdapter_PaySuceessDetails();

  private static final long serialVersionUID = 0L;

  /**
   * Declared defaults for the fields below. The constructors and decode do not apply them, so an
   * absent tag leaves its field null.
   */
  public static final String DEFAULT_MSG = "";

  public static final String DEFAULT_RECEIVER = "";

  public static final String DEFAULT_MOBILE = "";

  public static final String DEFAULT_ADDRESS = "";

  public static final Double DEFAULT_FEE = 0.0;

  public static final String DEFAULT_LINK = "";

  public static final Long DEFAULT_CREDITAMOUNT = 0L;

  public static final String DEFAULT_CREDITMSG = "";

  public static final String DEFAULT_HOMELINK = "";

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
   * Written as a fixed 64-bit double (wire type 1), so a present fee always takes 8 bytes plus a
   * one-byte key.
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

  /**
   * Written as a varint, so small non-negative values are short but any negative value takes 10
   * bytes.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long creditAmount;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String creditMsg;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String homeLink;

  public PaySuceessDetails(String msg, String receiver, String mobile, String address,
      Double fee, String link, Long creditAmount, String creditMsg, String homeLink) {
    // Same as the full constructor with no unknown fields.
    this(msg, receiver, mobile, address, fee, link, creditAmount, creditMsg, homeLink, ByteString.EMPTY);
  }

  public PaySuceessDetails(String msg, String receiver, String mobile, String address,
      Double fee, String link, Long creditAmount, String creditMsg, String homeLink,
      ByteString unknownFields) {
    // unknownFields holds raw bytes for tags this class does not define, filled by decode or
    // through a Builder.
    super(ADAPTER, unknownFields);
    this.msg = msg;
    this.receiver = receiver;
    this.mobile = mobile;
    this.address = address;
    this.fee = fee;
    this.link = link;
    this.creditAmount = creditAmount;
    this.creditMsg = creditMsg;
    this.homeLink = homeLink;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.msg = msg;
    builder.receiver = receiver;
    builder.mobile = mobile;
    builder.address = address;
    builder.fee = fee;
    builder.link = link;
    builder.creditAmount = creditAmount;
    builder.creditMsg = creditMsg;
    builder.homeLink = homeLink;
    // Copied so a rebuilt copy still re-encodes the unrecognized tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PaySuceessDetails)) return false;
    PaySuceessDetails o = (PaySuceessDetails) other;
    // fee is compared with Double.equals, so NaN equals NaN while 0.0 and -0.0 are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(msg, o.msg)
        && Internal.equals(receiver, o.receiver)
        && Internal.equals(mobile, o.mobile)
        && Internal.equals(address, o.address)
        && Internal.equals(fee, o.fee)
        && Internal.equals(link, o.link)
        && Internal.equals(creditAmount, o.creditAmount)
        && Internal.equals(creditMsg, o.creditMsg)
        && Internal.equals(homeLink, o.homeLink);
  }

  @Override
  public int hashCode() {
    // Uses the base class's cache, where 0 means not computed yet. The fields are final, so a
    // cached value never goes stale.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      result = result * 37 + (receiver != null ? receiver.hashCode() : 0);
      result = result * 37 + (mobile != null ? mobile.hashCode() : 0);
      result = result * 37 + (address != null ? address.hashCode() : 0);
      // Double.hashCode follows the same bit-level rule as Double.equals, so the NaN and
      // signed-zero cases above stay consistent.
      result = result * 37 + (fee != null ? fee.hashCode() : 0);
      result = result * 37 + (link != null ? link.hashCode() : 0);
      result = result * 37 + (creditAmount != null ? creditAmount.hashCode() : 0);
      result = result * 37 + (creditMsg != null ? creditMsg.hashCode() : 0);
      result = result * 37 + (homeLink != null ? homeLink.hashCode() : 0);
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
    if (creditAmount != null) builder.append(", creditAmount=").append(creditAmount);
    if (creditMsg != null) builder.append(", creditMsg=").append(creditMsg);
    if (homeLink != null) builder.append(", homeLink=").append(homeLink);
    // Each present field adds a leading ", " and replace turns the first two characters into the
    // class prefix. For only msg "ok" the builder holds ", msg=ok" and the result is
    // "PaySuceessDetails{msg=ok}". With no fields set it is "PaySuceessDetails{}".
    return builder.replace(0, 2, "PaySuceessDetails{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PaySuceessDetails, Builder> {
    public String msg;

    public String receiver;

    public String mobile;

    public String address;

    public Double fee;

    public String link;

    public Long creditAmount;

    public String creditMsg;

    public String homeLink;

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

    public Builder creditAmount(Long creditAmount) {
      this.creditAmount = creditAmount;
      return this;
    }

    public Builder creditMsg(String creditMsg) {
      this.creditMsg = creditMsg;
      return this;
    }

    public Builder homeLink(String homeLink) {
      this.homeLink = homeLink;
      return this;
    }

    @Override
    public PaySuceessDetails build() {
      // Fields never set stay null and are left out of the encoding.
      return new PaySuceessDetails(msg, receiver, mobile, address, fee, link, creditAmount, creditMsg, homeLink, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PaySuceessDetails extends ProtoAdapter<PaySuceessDetails> {
    ProtoAdapter_PaySuceessDetails() {
      super(FieldEncoding.LENGTH_DELIMITED, PaySuceessDetails.class);
    }

    @Override
    public int encodedSize(PaySuceessDetails value) {
      // Must match what encode writes. For only msg "ok": key byte 10, length byte 2 and two text
      // bytes make 4. A fee adds 9 (key 41 plus 8 bytes). A creditAmount of 300 adds 3 (key 56
      // plus a two-byte varint).
      return (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg) : 0)
          + (value.receiver != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.receiver) : 0)
          + (value.mobile != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mobile) : 0)
          + (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.address) : 0)
          + (value.fee != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.fee) : 0)
          + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.link) : 0)
          + (value.creditAmount != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.creditAmount) : 0)
          + (value.creditMsg != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.creditMsg) : 0)
          + (value.homeLink != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.homeLink) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PaySuceessDetails value) throws IOException {
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg);
      if (value.receiver != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.receiver);
      if (value.mobile != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mobile);
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.address);
      if (value.fee != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.fee);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.link);
      if (value.creditAmount != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.creditAmount);
      if (value.creditMsg != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.creditMsg);
      if (value.homeLink != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.homeLink);
      // Unknown fields go last, in the order they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PaySuceessDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag overwrites the earlier
      // value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.receiver(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.mobile(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          // Reads exactly 8 bytes. A truncated value makes the reader throw, so no partial message
          // is built.
          case 5: builder.fee(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 6: builder.link(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.creditAmount(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.creditMsg(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.homeLink(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags outside 1 to 9 are read raw according to their wire type and stored, so
            // re-encoding reproduces them.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Must receive the token beginMessage returned, which closes this message's scope in the
      // reader.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PaySuceessDetails redact(PaySuceessDetails value) {
      // Returns a copy whose nine fields are unchanged. Only the unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
