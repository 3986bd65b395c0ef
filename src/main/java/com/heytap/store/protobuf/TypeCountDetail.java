/*
 * Holds an immutable protobuf record of four optional scalars: a string link, an int32 type, an
 * int64 count and a string remark. Its nested Wire adapter handles encoding and decoding. Any
 * field may be null, which means absent: encode and encodedSize skip it, toString omits it, and
 * equals treats two nulls as equal. Decoding fills a Builder field by field, and build() freezes
 * the values together with any unknown fields. Redaction only strips those unknown fields.
 */
package com.heytap.store.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import com.squareup.wire.internal.Internal;
import okio.ByteString;

public final class TypeCountDetail extends Message<TypeCountDetail, TypeCountDetail.Builder> {
  /**
   * Codec used by this class and by parent messages that hold TypeCountDetail entries.
   */
  public static final ProtoAdapter<TypeCountDetail> ADAPTER = new ProtoAdapter_TypeCountDetail();

  /**
   * Field 1, written as a length-prefixed UTF-8 string.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String link;

  /**
   * Field 2, a varint; a negative value takes ten bytes because int32 is sign-extended to 64 bits
   * on the wire.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer type;

  /**
   * Field 3, an int64 varint.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long count;

  /**
   * Field 4, a length-prefixed string like link.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String remark;
  /**
   * These constants are not substituted by the constructors or the builder, so an unset field
   * remains null rather than taking these values.
   */
  public static final String DEFAULT_LINK = "";
  public static final Integer DEFAULT_TYPE = Integer.valueOf(0);
  public static final Long DEFAULT_COUNT = Long.valueOf(0L);
  public static final String DEFAULT_REMARK = "";

  public TypeCountDetail(String link, Integer type, Long count, String remark) {
    this(link, type, count, remark, ByteString.EMPTY);
  }

  /**
   * Assigns the values exactly as given, with no null check or defaulting.
   */
  public TypeCountDetail(String link, Integer type, Long count, String remark, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.link = link;
    this.type = type;
    this.count = count;
    this.remark = remark;
  }

  /**
   * Copies all four values and the unknown fields, so build() on an unchanged builder yields an
   * equal message.
   */
  public TypeCountDetail.Builder newBuilder() {
    TypeCountDetail.Builder builder = new TypeCountDetail.Builder();
    builder.link = this.link;
    builder.type = this.type;
    builder.count = this.count;
    builder.remark = this.remark;
    builder.addUnknownFields(this.unknownFields());
    return builder;
  }

  /**
   * Compares unknown fields first, then link, type, count and remark in order, each through a
   * null-tolerant check.
   */
  public boolean equals(Object other) {
    if(other == this) {
      return true;
    } else if(!(other instanceof TypeCountDetail)) {
      return false;
    } else {
      TypeCountDetail o = (TypeCountDetail)other;
      return !this.unknownFields().equals(o.unknownFields())?false:(!Internal.equals(this.link, o.link)?false:(!Internal.equals(this.type, o.type)?false:(!Internal.equals(this.count, o.count)?false:Internal.equals(this.remark, o.remark))));
    }
  }

  /**
   * The hash is cached in the inherited field, with 0 meaning not yet computed; each field is
   * folded in as result*37 plus its hash, or plus 0 when it is null.
   */
  public int hashCode() {
    int result = this.hashCode;
    if(result == 0) {
      result = this.unknownFields().hashCode();
      result = result * 37 + (this.link != null?this.link.hashCode():0);
      result = result * 37 + (this.type != null?this.type.hashCode():0);
      result = result * 37 + (this.count != null?this.count.hashCode():0);
      result = result * 37 + (this.remark != null?this.remark.hashCode():0);
      this.hashCode = result;
    }

    return result;
  }

  /**
   * For example, link "a" and count 3 with the other fields null give "TypeCountDetail{link=a,
   * count=3}"; the replace turns the leading ", " into the prefix.
   */
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if(this.link != null) {
      builder.append(", link=").append(this.link);
    }

    if(this.type != null) {
      builder.append(", type=").append(this.type);
    }

    if(this.count != null) {
      builder.append(", count=").append(this.count);
    }

    if(this.remark != null) {
      builder.append(", remark=").append(this.remark);
    }

    return builder.replace(0, 2, "TypeCountDetail{").append('}').toString();
  }

  private static final long serialVersionUID = 0L;

  /**
   * All fields start as null, so building without calling any setter gives a message that encodes
   * to no bytes apart from its unknown fields.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<TypeCountDetail, TypeCountDetail.Builder> {
    public String link;
    public Integer type;
    public Long count;
    public String remark;

    public TypeCountDetail.Builder link(String link) {
      this.link = link;
      return this;
    }

    public TypeCountDetail.Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public TypeCountDetail.Builder count(Long count) {
      this.count = count;
      return this;
    }

    public TypeCountDetail.Builder remark(String remark) {
      this.remark = remark;
      return this;
    }

    public TypeCountDetail build() {
      return new TypeCountDetail(this.link, this.type, this.count, this.remark, this.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TypeCountDetail extends ProtoAdapter<TypeCountDetail> {
    ProtoAdapter_TypeCountDetail() {
      super(FieldEncoding.LENGTH_DELIMITED, TypeCountDetail.class);
    }

    /**
     * Must equal the bytes encode writes. For example, with link "ab" and type 5 only, the total
     * is 1 tag + 1 length + 2 characters for link, plus 1 tag + 1 varint for type, which is 6
     * bytes.
     */
    public int encodedSize(TypeCountDetail value) {
      return (value.link != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.link):0) + (value.type != null?ProtoAdapter.INT32.encodedSizeWithTag(2, value.type):0) + (value.count != null?ProtoAdapter.INT64.encodedSizeWithTag(3, value.count):0) + (value.remark != null?ProtoAdapter.STRING.encodedSizeWithTag(4, value.remark):0) + value.unknownFields().size();
    }

    /**
     * Fields are written in tag order, each only when non-null, and the unknown bytes come last.
     */
    public void encode(ProtoWriter writer, TypeCountDetail value) throws IOException {
      if(value.link != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link);
      }

      if(value.type != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.type);
      }

      if(value.count != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.count);
      }

      if(value.remark != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.remark);
      }

      writer.writeBytes(value.unknownFields());
    }

    /**
     * Consumes tags until nextTag returns -1; the outer loop executes its body once.
     */
    public TypeCountDetail decode(ProtoReader reader) throws IOException {
      TypeCountDetail.Builder builder = new TypeCountDetail.Builder();
      long token = reader.beginMessage();

      while(true) {
        int tag;
        while((tag = reader.nextTag()) != -1) {
          switch(tag) {
          case 1:
            // If a tag appears more than once, the last value read replaces the earlier ones.
            builder.link(ProtoAdapter.STRING.decode(reader));
            break;
          case 2:
            builder.type(ProtoAdapter.INT32.decode(reader));
            break;
          case 3:
            builder.count(ProtoAdapter.INT64.decode(reader));
            break;
          case 4:
            builder.remark(ProtoAdapter.STRING.decode(reader));
            break;
          default:
            // A tag outside 1 to 4 is decoded with its raw encoding and stored as an unknown
            // field, so it is written back by encode.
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
     * No field here is redacted, so all four values are kept; only the unknown fields are removed.
     */
    public TypeCountDetail redact(TypeCountDetail value) {
      TypeCountDetail.Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
