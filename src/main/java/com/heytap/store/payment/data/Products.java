/*
 * Carries a status and a list of sections between protobuf bytes and objects through Wire, keeping
 * tags it does not declare. Built messages are immutable: newBuilder hands out a mutable copy of
 * the list, and build freezes it again. ProtoAdapter_Products holds all the encoding logic, and
 * its encodedSize must agree byte for byte with encode.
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
import java.util.List;

import okio.ByteString;

/** The products the pay result page recommends: the status and the product sections. */
public final class Products extends Message<Products, Products.Builder> {
  public static final ProtoAdapter<Products> ADAPTER = new ProtoAdapter_Products();

  private static final long serialVersionUID = 0L;

  @WireField(tag = 1, adapter = "com.heytap.store.payment.data.Meta#ADAPTER")
  public final Meta meta;

  @WireField(tag = 2, adapter = "com.heytap.store.payment.data.ProductDetails#ADAPTER", label = WireField.Label.REPEATED)
  public final List<ProductDetails> details;

  public Products(Meta meta, List<ProductDetails> details, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    // Freezing the list lets a built Products be shared. A null list passed from the builder fails
    // here rather than later.
    this.details = Internal.immutableCopyOf("details", details);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    // A fresh mutable copy lets callers add or remove sections on the builder without touching
    // this message.
    builder.details = Internal.copyOf("details", details);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<Products, Builder> {
    public Meta meta;

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    /**
     * Starts as an empty mutable list so decode can append to it directly. Replacing it through
     * details(...) drops anything added before.
     */
    public List<ProductDetails> details = Internal.newMutableList();

    public Builder details(List<ProductDetails> details) {
      this.details = details;
      return this;
    }

    @Override
    public Products build() {
      return new Products(meta, details, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Products extends ProtoAdapter<Products> {
    ProtoAdapter_Products() {
      super(FieldEncoding.LENGTH_DELIMITED, Products.class);
    }

    @Override
    public int encodedSize(Products value) {
      // For example, a present meta of n bytes costs one tag byte, a length varint and n; an empty
      // details list adds nothing.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + ProductDetails.ADAPTER.asRepeated().encodedSizeWithTag(2, value.details)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Products value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      ProductDetails.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.details);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Products decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          // Sections accumulate in input order, while a second tag 1 overwrites the first meta.
          case 2: builder.details.add(ProductDetails.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Undeclared fields keep their tag and wire type, so encode can write them back after
            // the known ones.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Products redact(Products value) {
      Builder builder = value.newBuilder();
      // The result keeps meta and every section, dropping only unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
