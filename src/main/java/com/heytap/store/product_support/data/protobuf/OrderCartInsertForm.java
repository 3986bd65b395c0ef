/*
 * Holds the cart-insert reply as an immutable protobuf message with three optional fields, and
 * converts it to and from the wire format through the Wire library. The static ADAPTER does all
 * the sizing, encoding, decoding and redacting. Decoding fills a Builder tag by tag, and build()
 * then produces the message, while newBuilder copies a message back into a Builder for edits. Tags
 * it does not recognise are kept as unknown fields, so a decoded message writes them out again
 * when re-encoded, and they also take part in equals and hashCode.
 */
package com.heytap.store.product_support.data.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/** The answer of adding to the cart: its meta (code and message), the id of the cart entry and its draft mark. */
public final class OrderCartInsertForm extends Message<OrderCartInsertForm, OrderCartInsertForm.Builder> {
  /**
   * Shared adapter that every instance hands to the Message base class; encode, decode,
   * encodedSize and redact all go through it.
   */
  public static final ProtoAdapter<OrderCartInsertForm> ADAPTER = new ProtoAdapter_OrderCartInsertForm();

  private static final long serialVersionUID = 0L;

  /**
   * The tag numbers 1 to 3 are each field's identity on the wire, so renumbering one makes already
   * encoded data decode into the wrong field or into unknown fields.
   */
  @WireField(tag = 1, adapter = "com.heytap.store.product_support.data.protobuf.Meta#ADAPTER")
  public final Meta meta;

  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String cartId;

  @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String cartDraftMark;

  /**
   * Starts with no unknown fields; decoding and Builder.build use the four-argument form to carry
   * any unknown fields they collected.
   */
  public OrderCartInsertForm(Meta meta, String cartId, String cartDraftMark) {
    this(meta, cartId, cartDraftMark, ByteString.EMPTY);
  }

  public OrderCartInsertForm(Meta meta, String cartId, String cartDraftMark, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.cartId = cartId;
    this.cartDraftMark = cartDraftMark;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.cartId = cartId;
    builder.cartDraftMark = cartDraftMark;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OrderCartInsertForm)) return false;
    OrderCartInsertForm o = (OrderCartInsertForm) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(meta, o.meta)
        && Internal.equals(cartId, o.cartId)
        && Internal.equals(cartDraftMark, o.cartDraftMark);
  }

  @Override
  public int hashCode() {
    // Caches the result in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 recomputes on every call; each null field adds 0 before the
    // next multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (cartId != null ? cartId.hashCode() : 0);
      result = result * 37 + (cartDraftMark != null ? cartDraftMark.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (cartId != null) builder.append(", cartId=").append(cartId);
    if (cartDraftMark != null) builder.append(", cartDraftMark=").append(cartDraftMark);
    // Each present field appends ", name=value", and replacing the first two characters turns the
    // leading ", " into the class prefix: cartId "c1" alone gives ", cartId=c1" and then
    // "OrderCartInsertForm{cartId=c1}". With every field null, the empty buffer yields
    // "OrderCartInsertForm{}".
    return builder.replace(0, 2, "OrderCartInsertForm{").append('}').toString();
  }

  /**
   * Mutable counterpart: fields can be set directly or through the chaining setters, and build()
   * attaches the unknown fields gathered during decode or copied by newBuilder.
   */
  public static final class Builder extends Message.Builder<OrderCartInsertForm, Builder> {
    public Meta meta;

    public String cartId;

    public String cartDraftMark;

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder cartId(String cartId) {
      this.cartId = cartId;
      return this;
    }

    public Builder cartDraftMark(String cartDraftMark) {
      this.cartDraftMark = cartDraftMark;
      return this;
    }

    @Override
    public OrderCartInsertForm build() {
      return new OrderCartInsertForm(meta, cartId, cartDraftMark, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OrderCartInsertForm extends ProtoAdapter<OrderCartInsertForm> {
    ProtoAdapter_OrderCartInsertForm() {
      super(FieldEncoding.LENGTH_DELIMITED, OrderCartInsertForm.class);
    }

    @Override
    public int encodedSize(OrderCartInsertForm value) {
      // Must agree byte for byte with encode: null fields add nothing, and the raw unknown bytes
      // are counted as they are.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.cartId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cartId) : 0)
          + (value.cartDraftMark != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cartDraftMark) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OrderCartInsertForm value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.cartId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cartId);
      if (value.cartDraftMark != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cartDraftMark);
      // Unknown fields are written after the known ones, as the raw bytes that were kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OrderCartInsertForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message scope opened by beginMessage is used up, which ends
      // the loop.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.cartId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.cartDraftMark(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is read in its own wire encoding and stored, not dropped, so it
          // survives a later encode.
          default: {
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
    public OrderCartInsertForm redact(OrderCartInsertForm value) {
      Builder builder = value.newBuilder();
      // Only meta goes through redaction, via Meta's adapter; cartId and cartDraftMark are kept as
      // they are, and every unknown field is dropped.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
