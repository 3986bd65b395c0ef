/*
 * Defines a Wire protobuf message with two optional strings: title under tag 1 and link under tag
 * 2. A null field is left out of both the size and the encoding, so it decodes back as null. Tags
 * other than 1 and 2 are kept as unknown fields and written after the known ones, so they survive
 * a round trip. The mutable Builder collects the fields, newBuilder copies them back out of a
 * message, and redact keeps title and link while dropping the unknown fields.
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

/** One link entry: its title and link. */
public final class IconDetails extends Message<IconDetails, IconDetails.Builder> {
  /**
   * The adapter is passed to Message's constructor, which uses it for this message's encoding.
   */
  public static final ProtoAdapter<IconDetails> ADAPTER = new ProtoAdapter_IconDetails();

  private static final long serialVersionUID = 0L;

  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String title;

  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String link;

  public IconDetails(String title, String link, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.link = link;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.link = link;
    // Copying title, link and the unknown fields lets build() reproduce an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<IconDetails, Builder> {
    public String title;

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public String link;

    public Builder link(String link) {
      this.link = link;
      return this;
    }

    @Override
    public IconDetails build() {
      return new IconDetails(title, link, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IconDetails extends ProtoAdapter<IconDetails> {
    ProtoAdapter_IconDetails() {
      super(FieldEncoding.LENGTH_DELIMITED, IconDetails.class);
    }

    @Override
    public int encodedSize(IconDetails value) {
      // Example: title "ab" with a null link takes 1 key byte, 1 length byte and 2 data bytes, 4
      // in all, plus any unknown bytes.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.link) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IconDetails value) throws IOException {
      // An empty string is still written, while null is skipped.
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.link);
      // Unknown fields are written after tags 1 and 2.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IconDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the builder's value, so the last occurrence wins.
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.link(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Any other tag is read by its wire encoding and kept whole.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public IconDetails redact(IconDetails value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; title and link stay.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
