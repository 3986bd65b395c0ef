/*
 * Holds a protobuf message with two optional string fields, label on tag 1 and price on tag 2,
 * plus any fields it does not recognise, which are kept as raw bytes. The static ADAPTER turns it
 * into bytes and back through the Wire library. Decoding fills a Builder, and build() makes the
 * immutable message. Encoding writes the known fields and then the saved unknown bytes. newBuilder
 * copies a message back into a Builder so it can be changed and rebuilt.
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

public final class VipDiscounts extends Message<VipDiscounts, VipDiscounts.Builder> {
  public static final ProtoAdapter<VipDiscounts> ADAPTER = new ProtoAdapter_VipDiscounts();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors do not put these defaults in place of null, so a field that is missing stays
   * null on the message.
   */
  public static final String DEFAULT_LABEL = "";

  public static final String DEFAULT_PRICE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String label;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String price;

  /**
   * With no unknown fields, encoding writes only tags 1 and 2.
   */
  public VipDiscounts(String label, String price) {
    this(label, price, ByteString.EMPTY);
  }

  public VipDiscounts(String label, String price, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.label = label;
    this.price = price;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.label = label;
    builder.price = price;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VipDiscounts)) return false;
    VipDiscounts o = (VipDiscounts) other;
    // Unknown fields count toward equality, so two messages with the same label and price but
    // different extra bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(label, o.label)
        && Internal.equals(price, o.price);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning "not computed yet"; a
    // message whose computed hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (price != null ? price.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (label != null) builder.append(", label=").append(label);
    if (price != null) builder.append(", price=").append(price);
    // Each part starts with ", " and the first two characters are swapped for the prefix. For
    // example, label "A" and price "9" build ", label=A, price=9", which becomes
    // "VipDiscounts{label=A, price=9}". With both fields null the builder is empty, replace just
    // inserts the prefix, and the result is "VipDiscounts{}".
    return builder.replace(0, 2, "VipDiscounts{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VipDiscounts, Builder> {
    public String label;

    public String price;

    public Builder() {
    }

    public Builder label(String label) {
      this.label = label;
      return this;
    }

    public Builder price(String price) {
      this.price = price;
      return this;
    }

    @Override
    public VipDiscounts build() {
      return new VipDiscounts(label, price, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VipDiscounts extends ProtoAdapter<VipDiscounts> {
    ProtoAdapter_VipDiscounts() {
      super(FieldEncoding.LENGTH_DELIMITED, VipDiscounts.class);
    }

    @Override
    public int encodedSize(VipDiscounts value) {
      // A null field adds nothing. For example, label "abc" costs 1 tag byte, 1 length byte and 3
      // data bytes, so 5 bytes in total.
      return (value.label != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.label) : 0)
          + (value.price != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.price) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VipDiscounts value) throws IOException {
      if (value.label != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 1, value.label);
			}
      if (value.price != null) {
				ProtoAdapter.STRING.encodeWithTag(writer, 2, value.price);
			}
      // Writing the saved unknown bytes after the known fields keeps, on a round trip, fields this
      // class does not declare.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VipDiscounts decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. If a tag appears twice, the later value
      // overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            builder.label(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.price(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown field is read by its own wire encoding, so it can be stored and written
            // back unchanged by encode.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back here to close this message's bounds before
      // the builder is built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VipDiscounts redact(VipDiscounts value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; label and price are carried over unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
