/*
 * Holds a list of payment-method strings as a protobuf message under tag 1. The message is built
 * through the nested Builder and converted to and from bytes by the private adapter that ADAPTER
 * exposes. Decoding fills a fresh Builder one element at a time and then builds, so every instance
 * passes through the constructor that makes the list immutable. Tags other than 1 are kept as
 * unknown bytes, which equals and hashCode compare and encode writes back after the list.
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
import java.util.List;

import okio.ByteString;

public final class Recommendation extends Message<Recommendation, Recommendation.Builder> {
  public static final ProtoAdapter<Recommendation> ADAPTER = new ProtoAdapter_Recommendation();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> payMethod;

  public Recommendation(List<String> payMethod) {
    this(payMethod, ByteString.EMPTY);
  }

  public Recommendation(List<String> payMethod, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The stored list is an immutable copy, so later changes to the caller's or a builder's list
    // do not reach this message.
    this.payMethod = Internal.immutableCopyOf("payMethod", payMethod);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy, so edits made on it cannot touch this instance's immutable
    // list.
    builder.payMethod = Internal.copyOf("payMethod", this.payMethod);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Recommendation)) return false;
    Recommendation o = (Recommendation) other;
    return unknownFields().equals(o.unknownFields())
        && payMethod.equals(o.payMethod);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and zero means not yet computed, so a hash that
    // really comes out as zero is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + payMethod.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!payMethod.isEmpty()) builder.append(", payMethod=").append(payMethod);
    // Each part starts with a comma and a space, and the first two characters are replaced by the
    // class name; [a, b] gives Recommendation{payMethod=[a, b]}, and an empty list gives
    // Recommendation{}.
    return builder.replace(0, 2, "Recommendation{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Recommendation, Builder> {
    public List<String> payMethod;

    public Builder() {
      payMethod = Internal.newMutableList();
    }

    public Builder payMethod(List<String> payMethod) {
      // Only the elements are checked for null; the list itself is kept by reference, and the
      // constructor copies it at build time.
      Internal.checkElementsNotNull(payMethod);
      this.payMethod = payMethod;
      return this;
    }

    @Override
    public Recommendation build() {
      return new Recommendation(payMethod, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Recommendation extends ProtoAdapter<Recommendation> {
    ProtoAdapter_Recommendation() {
      super(FieldEncoding.LENGTH_DELIMITED, Recommendation.class);
    }

    @Override
    public int encodedSize(Recommendation value) {
      // This must match the bytes encode writes; each string costs a one-byte key, a length varint
      // and its UTF-8 bytes, so a list holding "ab" takes 4 bytes, plus the raw unknown bytes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.payMethod)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Recommendation value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.payMethod);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Recommendation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one string, so repeated keys build the list in wire
          // order.
          case 1: builder.payMethod.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public Recommendation redact(Recommendation value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
