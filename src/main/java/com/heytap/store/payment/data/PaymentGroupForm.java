/*
 * Represents a two-value protobuf message, an optional string at tag 1 and an optional 32-bit
 * integer at tag 2, using Wire's immutable message and builder pattern. The nested adapter decodes
 * those tags into a Builder and keeps any other tag as unknown-field bytes, and encode writes the
 * non-null values followed by those bytes, so unrecognised data survives a round trip. Null stands
 * for an absent field throughout, and the DEFAULT_ constants are never substituted here.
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

public final class PaymentGroupForm extends Message<PaymentGroupForm, PaymentGroupForm.Builder>
{
  public static final ProtoAdapter<PaymentGroupForm> ADAPTER = new ProtoAdapter_PaymentGroupForm();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final Integer DEFAULT_PRIORITY = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer priority;

  public PaymentGroupForm(String name, Integer priority) {
    this(name, priority, ByteString.EMPTY);
  }

  public PaymentGroupForm(String name, Integer priority, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.priority = priority;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.priority = priority;
    // Copies both values and the unknown bytes so build() on an untouched builder gives an equal
    // message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof PaymentGroupForm)) {
      return false;
    }
    PaymentGroupForm o = (PaymentGroupForm) other;
    // Unknown-field bytes count toward equality, so matching name and priority are not enough when
    // the decoded sources carried different extra tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(priority, o.priority);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field, with zero meaning not yet computed; for an unknown-field
    // hash h, a null name and priority 5, the result is (h * 37 + 0) * 37 + 5.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (priority != null ? priority.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(name);
    if (priority != null) builder.append(", priority=").append(priority);
    // Drops the leading ", " of the first appended piece, so name "x" and priority 2 give
    // "PaymentGroupForm{name=x, priority=2}".
    return builder.replace(0, 2, "PaymentGroupForm{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PaymentGroupForm, Builder> {
    public String name;

    public Integer priority;

    public Builder() {
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder priority(Integer priority) {
      this.priority = priority;
      return this;
    }

    @Override
    public PaymentGroupForm build() {
      return new PaymentGroupForm(name, priority, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PaymentGroupForm extends ProtoAdapter<PaymentGroupForm> {
    ProtoAdapter_PaymentGroupForm() {
      super(FieldEncoding.LENGTH_DELIMITED, PaymentGroupForm.class);
    }

    @Override
    public int encodedSize(PaymentGroupForm value) {
      // INT32 is a plain varint, so priority 300 costs 1 key byte + 2 value bytes = 3, while any
      // negative priority takes 10 value bytes; this sum must match what encode writes.
      return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
          + (value.priority != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.priority) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PaymentGroupForm value) throws IOException {
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (value.priority != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.priority);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PaymentGroupForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end set by beginMessage; a repeated tag overwrites the earlier
      // value, and tags other than 1 and 2 go to the unknown-field branch.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.priority(ProtoAdapter.INT32.decode(reader)); break;
          default: {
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
    public PaymentGroupForm redact(PaymentGroupForm value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
