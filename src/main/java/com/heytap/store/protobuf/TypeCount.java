/*
 * Holds an immutable protobuf message made of an optional Meta and a repeated list of
 * TypeCountDetail entries, and moves it to and from bytes through its nested Wire adapter.
 * Encoding emits field 1 if set, then one tag-2 record per entry, then any unknown bytes carried
 * over from decoding. Decoding collects fields into a Builder, and build() produces the message.
 * newBuilder reverses that step, and redact uses it to return a copy without unknown fields.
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

public final class TypeCount extends Message<TypeCount, TypeCount.Builder> {
  /**
   * Single codec shared by all instances; Message needs it for serialisation, and the adapter
   * methods below define the format.
   */
  public static final ProtoAdapter<TypeCount> ADAPTER = new ProtoAdapter_TypeCount();

  /**
   * Field 1, optional; a null value is simply not written.
   */
  @WireField(
      tag = 1,
      adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  /**
   * Field 2, repeated; never null in a built message, possibly empty.
   */
  @WireField(
      tag = 2,
      adapter = "com.homestead.model.protobuf.TypeCountDetail#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TypeCountDetail> detail;

  public TypeCount(Meta meta, List<TypeCountDetail> detail) {
    this(meta, detail, ByteString.EMPTY);
  }

  /**
   * Stores an unmodifiable copy of detail, so the message stays fixed if the caller later edits
   * its list.
   */
  public TypeCount(Meta meta, List<TypeCountDetail> detail, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.detail = Internal.immutableCopyOf("detail", detail);
  }

  /**
   * The detail list is duplicated into a mutable list, so the builder can append to it without
   * touching this message.
   */
  public TypeCount.Builder newBuilder() {
    TypeCount.Builder builder = new TypeCount.Builder();
    builder.meta = this.meta;
    builder.detail = Internal.copyOf("detail", this.detail);
    builder.addUnknownFields(this.unknownFields());
    return builder;
  }

  /**
   * Compares unknown fields, then meta allowing nulls on both sides, then detail in element order.
   */
  public boolean equals(Object other) {
    if(other == this) {
      return true;
    } else if(!(other instanceof TypeCount)) {
      return false;
    } else {
      TypeCount o = (TypeCount)other;
      return !this.unknownFields().equals(o.unknownFields())?false:(!Internal.equals(this.meta, o.meta)?false:this.detail.equals(o.detail));
    }
  }

  /**
   * Computes the hash once and stores it in the inherited cache field; a stored 0 is treated as
   * not yet computed. Fields are folded in as result*37 plus the field's hash.
   */
  public int hashCode() {
    int result = this.hashCode;
    if(result == 0) {
      result = this.unknownFields().hashCode();
      result = result * 37 + (this.meta != null?this.meta.hashCode():0);
      result = result * 37 + this.detail.hashCode();
      this.hashCode = result;
    }

    return result;
  }

  /**
   * Parts are appended with a leading ", ", and the first two characters are then replaced by
   * "TypeCount{"; for example, only meta present gives "TypeCount{meta=...}".
   */
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if(this.meta != null) {
      builder.append(", meta=").append(this.meta);
    }

    if(!this.detail.isEmpty()) {
      builder.append(", detail=").append(this.detail);
    }

    return builder.replace(0, 2, "TypeCount{").append('}').toString();
  }

  private static final long serialVersionUID = 0L;

  public static final class Builder extends com.squareup.wire.Message.Builder<TypeCount, TypeCount.Builder> {
    public Meta meta;
    public List<TypeCountDetail> detail;

    public Builder() {
      this.detail = Internal.newMutableList();
    }

    public TypeCount.Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    /**
     * Keeps the caller's list object itself after Internal.checkElementsNotNull has checked it for
     * null entries.
     */
    public TypeCount.Builder detail(List<TypeCountDetail> detail) {
      Internal.checkElementsNotNull(detail);
      this.detail = detail;
      return this;
    }

    public TypeCount build() {
      return new TypeCount(this.meta, this.detail, this.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TypeCount extends ProtoAdapter<TypeCount> {
    ProtoAdapter_TypeCount() {
      super(FieldEncoding.LENGTH_DELIMITED, TypeCount.class);
    }

    /**
     * Mirrors encode exactly: meta with tag 1 when present, the tag-2 size of every entry, and the
     * unknown bytes.
     */
    public int encodedSize(TypeCount value) {
      return (value.meta != null?Meta.ADAPTER.encodedSizeWithTag(1, value.meta):0) + TypeCountDetail.ADAPTER.asRepeated().encodedSizeWithTag(2, value.detail) + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, TypeCount value) throws IOException {
      if(value.meta != null) {
        Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      }

      // Writes nothing for an empty list, and one tag-2 record per entry otherwise.
      TypeCountDetail.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.detail);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Loops until nextTag reports -1 for this message; the surrounding while(true) never repeats.
     */
    public TypeCount decode(ProtoReader reader) throws IOException {
      TypeCount.Builder builder = new TypeCount.Builder();
      long token = reader.beginMessage();

      while(true) {
        int tag;
        while((tag = reader.nextTag()) != -1) {
          switch(tag) {
          case 1:
            // A later tag 1 overwrites any earlier meta.
            builder.meta(Meta.ADAPTER.decode(reader));
            break;
          case 2:
            // Each tag-2 occurrence adds one entry at the end.
            builder.detail.add(TypeCountDetail.ADAPTER.decode(reader));
            break;
          default:
            // Unknown tags are kept with their wire encoding so a re-encode preserves them.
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
     * Redacts meta and each detail entry through their own adapters, then clears the unknown
     * fields before rebuilding.
     */
    public TypeCount redact(TypeCount value) {
      TypeCount.Builder builder = value.newBuilder();
      if(builder.meta != null) {
        builder.meta = Meta.ADAPTER.redact(builder.meta);
      }

      Internal.redactElements(builder.detail, TypeCountDetail.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
