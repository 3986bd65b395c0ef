/*
 * Holds an immutable protobuf message made of an optional Meta and an ordered list of
 * SwitchDetails, and converts it to and from the wire format through the Wire library. The nested
 * adapter writes field 1, then each list entry as field 2, then any retained unknown bytes.
 * Decoding fills a Builder, and build() turns it into the message. newBuilder copies a message
 * back into a Builder, and redact reuses that path to return a scrubbed copy.
 */
package com.heytap.store.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class Switches extends Message<Switches, Switches.Builder> {
  /**
   * Shared codec for every instance: the constructors pass it to Message, and size, encode, decode
   * and redact all go through it.
   */
  public static final ProtoAdapter<Switches> ADAPTER = new ProtoAdapter_Switches();

  /**
   * Optional field 1; null means absent, so encode, encodedSize and toString all skip it.
   */
  @WireField(
      tag = 1,
      adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  /**
   * Repeated field 2, kept in wire or builder order; an empty list contributes no bytes.
   */
  @WireField(
      tag = 2,
      adapter = "com.homestead.model.protobuf.SwitchDetails#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SwitchDetails> details;

  public Switches(Meta meta, List<SwitchDetails> details) {
    this(meta, details, ByteString.EMPTY);
  }

  /**
   * Keeps an unmodifiable copy of the given list, so later changes to the caller's list do not
   * reach this message.
   */
  public Switches(Meta meta, List<SwitchDetails> details, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.details = Internal.immutableCopyOf("details", details);
  }

  /**
   * The list is copied into a mutable list, so calling add on the builder's list leaves this
   * message unchanged.
   */
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = this.meta;
    builder.details = Internal.copyOf("details", this.details);
    builder.addUnknownFields(this.unknownFields());
    return builder;
  }

  /**
   * Checks unknown fields first, then meta with a null-tolerant comparison, then the lists element
   * by element in order.
   */
  public boolean equals(Object other) {
    if(other == this) {
      return true;
    } else if(!(other instanceof Switches)) {
      return false;
    } else {
      Switches o = (Switches)other;
      return !this.unknownFields().equals(o.unknownFields())?false:(!Internal.equals(this.meta, o.meta)?false:this.details.equals(o.details));
    }
  }

  /**
   * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a real
   * hash of 0 is recomputed on each call; a null meta counts as 0.
   */
  public int hashCode() {
    int result = this.hashCode;
    if(result == 0) {
      result = this.unknownFields().hashCode();
      result = result * 37 + (this.meta != null?this.meta.hashCode():0);
      result = result * 37 + this.details.hashCode();
      this.hashCode = result;
    }

    return result;
  }

  /**
   * Each present part starts with ", ", and replace swaps the first two characters for the prefix;
   * with no meta and an empty list, replace clamps its end to length 0, giving "Switches{}".
   */
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if(this.meta != null) {
      builder.append(", meta=").append(this.meta);
    }

    if(!this.details.isEmpty()) {
      builder.append(", details=").append(this.details);
    }

    return builder.replace(0, 2, "Switches{").append('}').toString();
  }

  private static final long serialVersionUID = 0L;

  public static final class Builder extends com.squareup.wire.Message.Builder<Switches, Switches.Builder> {
    public Meta meta;
    public List<SwitchDetails> details;

    public Builder() {
      this.details = Internal.newMutableList();
    }

    public Switches.Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    /**
     * Replaces the whole list with the caller's list object after Internal.checkElementsNotNull
     * has checked it for null entries.
     */
    public Switches.Builder details(List<SwitchDetails> details) {
      Internal.checkElementsNotNull(details);
      this.details = details;
      return this;
    }

    /**
     * Unknown fields collected while decoding, or copied in by newBuilder, are carried into the
     * new message.
     */
    public Switches build() {
      return new Switches(this.meta, this.details, this.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Switches extends ProtoAdapter<Switches> {
    ProtoAdapter_Switches() {
      super(FieldEncoding.LENGTH_DELIMITED, Switches.class);
    }

    /**
     * Must match what encode writes: meta with tag 1 if present, each details entry with tag 2,
     * plus the raw unknown bytes.
     */
    public int encodedSize(Switches value) {
      return (value.meta != null?Meta.ADAPTER.encodedSizeWithTag(1, value.meta):0) + SwitchDetails.ADAPTER.asRepeated().encodedSizeWithTag(2, value.details) + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, Switches value) throws IOException {
      if(value.meta != null) {
        Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      }

      SwitchDetails.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.details);
      // The retained unknown bytes are written back unchanged, so fields this schema does not know
      // survive a decode and encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag returns -1 at the end of this message; the outer loop body runs
     * only once.
     */
    public Switches decode(ProtoReader reader) throws IOException {
      Switches.Builder builder = new Switches.Builder();
      long token = reader.beginMessage();

      while(true) {
        int tag;
        while((tag = reader.nextTag()) != -1) {
          switch(tag) {
          case 1:
            // A second tag 1 replaces the earlier meta rather than merging with it.
            builder.meta(Meta.ADAPTER.decode(reader));
            break;
          case 2:
            // Each tag-2 occurrence appends one entry, keeping wire order.
            builder.details.add(SwitchDetails.ADAPTER.decode(reader));
            break;
          default:
            // An unrecognised tag is read with its own raw encoding and kept, so encode can write
            // it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }

        reader.endMessage(token);
        return builder.build();
      }
    }

    /**
     * Returns a copy in which meta and every details entry are redacted by their own adapters and
     * all unknown fields are dropped.
     */
    public Switches redact(Switches value) {
      Switches.Builder builder = value.newBuilder();
      if(builder.meta != null) {
        builder.meta = Meta.ADAPTER.redact(builder.meta);
      }

      Internal.redactElements(builder.details, SwitchDetails.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
