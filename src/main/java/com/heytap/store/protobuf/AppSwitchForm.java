/*
 * Defines an app-level switch message holding an optional Meta and four optional int32 switches,
 * using the Wire protobuf runtime. Instances are immutable: Builder gathers values, either by hand
 * or from the decoder, and build() makes the message. The private adapter turns messages into
 * tagged bytes and back. encodedSize and encode must stay in step, because the writer sizes the
 * message with the first and then writes it with the second. Tags 1 to 5 link each field to the
 * wire, and any other tag is kept as unknown fields so that it survives a decode and re-encode.
 */
package com.heytap.store.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;
import com.squareup.wire.internal.Internal;

/**
 * 应用级开关
 */
public final class AppSwitchForm extends Message<AppSwitchForm, AppSwitchForm.Builder> {
  public static final ProtoAdapter<AppSwitchForm> ADAPTER = new ProtoAdapter_AppSwitchForm();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and Builder do not apply these defaults, so a switch that was never set stays
   * null.
   */
  public static final Integer DEFAULT_GOODSPAGECONFIGS = 0;

  public static final Integer DEFAULT_IOSSWITCH = 0;

  public static final Integer DEFAULT_RECOMMENDSWITCH = 0;

  public static final Integer DEFAULT_GOODSDETAILRECOMMENDSWITCH = 0;

  @WireField(
      tag = 1,
      adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer goodsPageConfigs;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer iosSwitch;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer recommendSwitch;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer goodsDetailRecommendSwitch;

  /**
   * Builds a message with no unknown fields.
   */
  public AppSwitchForm(Meta meta, Integer goodsPageConfigs, Integer iosSwitch,
      Integer recommendSwitch, Integer goodsDetailRecommendSwitch) {
    this(meta, goodsPageConfigs, iosSwitch, recommendSwitch, goodsDetailRecommendSwitch, ByteString.EMPTY);
  }

  public AppSwitchForm(Meta meta, Integer goodsPageConfigs, Integer iosSwitch,
      Integer recommendSwitch, Integer goodsDetailRecommendSwitch, ByteString unknownFields) {
    // The adapter is passed up so the inherited Message methods can encode this instance.
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.goodsPageConfigs = goodsPageConfigs;
    this.iosSwitch = iosSwitch;
    this.recommendSwitch = recommendSwitch;
    this.goodsDetailRecommendSwitch = goodsDetailRecommendSwitch;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.goodsPageConfigs = goodsPageConfigs;
    builder.iosSwitch = iosSwitch;
    builder.recommendSwitch = recommendSwitch;
    builder.goodsDetailRecommendSwitch = goodsDetailRecommendSwitch;
    // Unknown fields are carried over, so building the copy unchanged gives a message equal to
    // this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AppSwitchForm)) return false;
    AppSwitchForm o = (AppSwitchForm) other;
    // Two messages with the same known fields but different unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(meta, o.meta)
        && Internal.equals(goodsPageConfigs, o.goodsPageConfigs)
        && Internal.equals(iosSwitch, o.iosSwitch)
        && Internal.equals(recommendSwitch, o.recommendSwitch)
        && Internal.equals(goodsDetailRecommendSwitch, o.goodsDetailRecommendSwitch);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 means it has not been computed yet. A hash
    // that really comes out as 0 is computed again on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, or 0 when the field is null, so the
      // order of fields changes the result.
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (goodsPageConfigs != null ? goodsPageConfigs.hashCode() : 0);
      result = result * 37 + (iosSwitch != null ? iosSwitch.hashCode() : 0);
      result = result * 37 + (recommendSwitch != null ? recommendSwitch.hashCode() : 0);
      result = result * 37 + (goodsDetailRecommendSwitch != null ? goodsDetailRecommendSwitch.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (goodsPageConfigs != null) builder.append(", goodsPageConfigs=").append(goodsPageConfigs);
    if (iosSwitch != null) builder.append(", iosSwitch=").append(iosSwitch);
    if (recommendSwitch != null) builder.append(", recommendSwitch=").append(recommendSwitch);
    if (goodsDetailRecommendSwitch != null) builder.append(", goodsDetailRecommendSwitch=").append(goodsDetailRecommendSwitch);
    // Each part starts with ", ", and the first two characters are replaced by the prefix. With
    // only iosSwitch=1 set this gives "AppSwitchForm{iosSwitch=1}". With no fields set, the
    // builder is empty, the replace is clamped to length 0, and the result is "AppSwitchForm{}".
    return builder.replace(0, 2, "AppSwitchForm{").append('}').toString();
  }

  /**
   * Fields are public and mutable. Setters return this so calls can be chained, and nothing is
   * checked, so any field may be null.
   */
  public static final class Builder extends Message.Builder<AppSwitchForm, Builder> {
    public Meta meta;

    public Integer goodsPageConfigs;

    public Integer iosSwitch;

    public Integer recommendSwitch;

    public Integer goodsDetailRecommendSwitch;

    public Builder() {
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder goodsPageConfigs(Integer goodsPageConfigs) {
      this.goodsPageConfigs = goodsPageConfigs;
      return this;
    }

    public Builder iosSwitch(Integer iosSwitch) {
      this.iosSwitch = iosSwitch;
      return this;
    }

    public Builder recommendSwitch(Integer recommendSwitch) {
      this.recommendSwitch = recommendSwitch;
      return this;
    }

    public Builder goodsDetailRecommendSwitch(Integer goodsDetailRecommendSwitch) {
      this.goodsDetailRecommendSwitch = goodsDetailRecommendSwitch;
      return this;
    }

    @Override
    public AppSwitchForm build() {
      // Unknown fields gathered through addUnknownField during decoding are attached here.
      return new AppSwitchForm(meta, goodsPageConfigs, iosSwitch, recommendSwitch, goodsDetailRecommendSwitch, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AppSwitchForm extends ProtoAdapter<AppSwitchForm> {
    ProtoAdapter_AppSwitchForm() {
      super(FieldEncoding.LENGTH_DELIMITED, AppSwitchForm.class);
    }

    @Override
    public int encodedSize(AppSwitchForm value) {
      // The size must match what encode writes, field for field, because it is used to write the
      // length prefix. For example, goodsPageConfigs=1 costs one tag byte plus one varint byte,
      // which is 2. A negative int32 takes a 10-byte varint.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.goodsPageConfigs != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.goodsPageConfigs) : 0)
          + (value.iosSwitch != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.iosSwitch) : 0)
          + (value.recommendSwitch != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.recommendSwitch) : 0)
          + (value.goodsDetailRecommendSwitch != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.goodsDetailRecommendSwitch) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AppSwitchForm value) throws IOException {
      // Null fields are skipped entirely. Fields are written in tag order, and the raw unknown
      // bytes go last.
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.goodsPageConfigs != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.goodsPageConfigs);
      if (value.iosSwitch != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.iosSwitch);
      if (value.recommendSwitch != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.recommendSwitch);
      if (value.goodsDetailRecommendSwitch != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.goodsDetailRecommendSwitch);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AppSwitchForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage so the reader can check that
      // the nested message ended at its declared length.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // A repeated tag calls the setter again and replaces the earlier value. This includes
          // meta, which is replaced rather than merged.
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.goodsPageConfigs(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.iosSwitch(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.recommendSwitch(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.goodsDetailRecommendSwitch(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored by
            // tag, so it is written back out on re-encode.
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
    public AppSwitchForm redact(AppSwitchForm value) {
      // Starts from a full copy. The nested Meta is redacted through its own adapter, the unknown
      // fields are dropped, and the four int32 switches are kept unchanged.
      Builder builder = value.newBuilder();
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
