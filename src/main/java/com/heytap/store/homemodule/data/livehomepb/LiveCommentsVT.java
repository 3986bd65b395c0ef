/*
 * Holds one live-stream comment as an immutable protobuf message with two optional string fields
 * at tags 1 and 2, and converts it to and from wire bytes through the shared ADAPTER. Decoding
 * fills a Builder, and build() makes the instance. newBuilder() copies an instance back into a
 * Builder for edits. Tags the adapter does not know are kept as unknown-field bytes: they are
 * written back on encode, counted in equality and hashing, and dropped only by redact().
 */
package com.heytap.store.homemodule.data.livehomepb;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class LiveCommentsVT extends Message<LiveCommentsVT, LiveCommentsVT.Builder> {
  /**
   * One adapter is shared by every instance through the superclass constructor. encodedSize and
   * encode must check the same fields for null, or the computed length would not match the bytes
   * written.
   */
  public static final ProtoAdapter<LiveCommentsVT> ADAPTER = new ProtoAdapter_LiveCommentsVT();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NICKNAME = "";

  public static final String DEFAULT_CONTENT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickName;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  public LiveCommentsVT(String nickName, String content) {
    // Starts with no unknown fields, so such an instance re-encodes only tags 1 and 2.
    this(nickName, content, ByteString.EMPTY);
  }

  public LiveCommentsVT(String nickName, String content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.nickName = nickName;
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.nickName = nickName;
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveCommentsVT)) return false;
    LiveCommentsVT o = (LiveCommentsVT) other;
    // Unknown fields are compared first, so two comments with equal text but different preserved
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(nickName, o.nickName)
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
    // really works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (nickName != null ? nickName.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (nickName != null) builder.append(", nickName=").append(nickName);
    if (content != null) builder.append(", content=").append(content);
    // Every part starts with a comma and a space, and the first two characters are replaced by the
    // prefix. For nickName "a" and a null content this gives "LiveCommentsVT{nickName=a}". With
    // both fields null, the end index is clamped to the empty buffer and the result is
    // "LiveCommentsVT{}".
    return builder.replace(0, 2, "LiveCommentsVT{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveCommentsVT, Builder> {
    public String nickName;

    public String content;

    public Builder() {
    }

    public Builder nickName(String nickName) {
      this.nickName = nickName;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    @Override
    public LiveCommentsVT build() {
      return new LiveCommentsVT(nickName, content, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveCommentsVT extends ProtoAdapter<LiveCommentsVT> {
    ProtoAdapter_LiveCommentsVT() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveCommentsVT.class);
    }

    @Override
    public int encodedSize(LiveCommentsVT value) {
      return (value.nickName != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.nickName) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveCommentsVT value) throws IOException {
      if (value.nickName != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.nickName);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveCommentsVT decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice keeps its last value,
      // because the setter overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.nickName(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags are read with their own wire encoding and stored, so re-encoding
          // keeps them.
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
    public LiveCommentsVT redact(LiveCommentsVT value) {
      // Known values are kept as they are; only the preserved unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
