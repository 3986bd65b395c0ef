/*
 * Defines an immutable protobuf message that carries one product name, three repeated string lists
 * and an optional 64-bit SKU id, together with a Builder and the ProtoAdapter that converts it to
 * and from wire bytes. Decoding fills a fresh Builder tag by tag and then calls build().
 * newBuilder() copies a message back into an editable Builder. Tags the adapter does not recognise
 * are kept as unknown fields. They are written back on encode, and they count in equals and
 * hashCode.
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

/**
 *商品表单
 */
public final class GoodsForm extends Message<GoodsForm, GoodsForm.Builder> {
  /**
   * The superclass constructor receives this adapter, and Message uses it for its own
   * serialization of any instance.
   */
  public static final ProtoAdapter<GoodsForm> ADAPTER = new ProtoAdapter_GoodsForm();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_GOODSNAME = "";

  public static final Long DEFAULT_MAINGOODSSKUID = 0L;

  /**
   * 商品名称
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String goodsName;

  /**
   * 赠品名称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> giftGoodsNames;

  /**
   * 服务名称
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> serviceNames;

  /**
   * 配赠商品
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> addGoodsNames;

  /**
   * 主品SKUID
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long mainGoodsSkuId;

  public GoodsForm(String goodsName, List<String> giftGoodsNames, List<String> serviceNames,
      List<String> addGoodsNames, Long mainGoodsSkuId) {
    // A message built from plain values starts with no unknown fields.
    this(goodsName, giftGoodsNames, serviceNames, addGoodsNames, mainGoodsSkuId, ByteString.EMPTY);
  }

  public GoodsForm(String goodsName, List<String> giftGoodsNames, List<String> serviceNames,
      List<String> addGoodsNames, Long mainGoodsSkuId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.goodsName = goodsName;
    // Wire's immutableCopyOf makes an unmodifiable copy, so later edits to the Builder's list do
    // not reach this message. It rejects a null list.
    this.giftGoodsNames = Internal.immutableCopyOf("giftGoodsNames", giftGoodsNames);
    this.serviceNames = Internal.immutableCopyOf("serviceNames", serviceNames);
    this.addGoodsNames = Internal.immutableCopyOf("addGoodsNames", addGoodsNames);
    this.mainGoodsSkuId = mainGoodsSkuId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.goodsName = goodsName;
    // The Builder gets mutable copies, so adding to them leaves this message's unmodifiable lists
    // untouched.
    builder.giftGoodsNames = Internal.copyOf("giftGoodsNames", giftGoodsNames);
    builder.serviceNames = Internal.copyOf("serviceNames", serviceNames);
    builder.addGoodsNames = Internal.copyOf("addGoodsNames", addGoodsNames);
    builder.mainGoodsSkuId = mainGoodsSkuId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GoodsForm)) return false;
    GoodsForm o = (GoodsForm) other;
    // Unknown fields take part in equality, so two messages with the same known fields differ if
    // only one carries extra unrecognised bytes.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(goodsName, o.goodsName)
        && giftGoodsNames.equals(o.giftGoodsNames)
        && serviceNames.equals(o.serviceNames)
        && addGoodsNames.equals(o.addGoodsNames)
        && Internal.equals(mainGoodsSkuId, o.mainGoodsSkuId);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, with 0 meaning not yet computed. A message
    // whose real hash is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (goodsName != null ? goodsName.hashCode() : 0);
      result = result * 37 + giftGoodsNames.hashCode();
      result = result * 37 + serviceNames.hashCode();
      result = result * 37 + addGoodsNames.hashCode();
      result = result * 37 + (mainGoodsSkuId != null ? mainGoodsSkuId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (goodsName != null) builder.append(", goodsName=").append(goodsName);
    if (!giftGoodsNames.isEmpty()) builder.append(", giftGoodsNames=").append(giftGoodsNames);
    if (!serviceNames.isEmpty()) builder.append(", serviceNames=").append(serviceNames);
    if (!addGoodsNames.isEmpty()) builder.append(", addGoodsNames=").append(addGoodsNames);
    if (mainGoodsSkuId != null) builder.append(", mainGoodsSkuId=").append(mainGoodsSkuId);
    // Each part is prefixed with ", ", and this step swaps the first two characters for the class
    // name. For example, ", goodsName=A" becomes "GoodsForm{goodsName=A}". When every field is
    // empty, replace on the empty buffer yields "GoodsForm{}".
    return builder.replace(0, 2, "GoodsForm{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GoodsForm, Builder> {
    public String goodsName;

    public List<String> giftGoodsNames;

    public List<String> serviceNames;

    public List<String> addGoodsNames;

    public Long mainGoodsSkuId;

    public Builder() {
      // The lists start empty rather than null, so decode can append to them directly without a
      // setter.
      this.giftGoodsNames = Internal.newMutableList();
      this.serviceNames = Internal.newMutableList();
      this.addGoodsNames = Internal.newMutableList();
    }

    /**
     * 商品名称
     */
    public Builder goodsName(String goodsName) {
      this.goodsName = goodsName;
      return this;
    }

    /**
     * 赠品名称
     */
    public Builder giftGoodsNames(List<String> giftGoodsNames) {
      // This rejects null elements but stores the caller's list as given. It is copied only when
      // build() runs.
      Internal.checkElementsNotNull(giftGoodsNames);
      this.giftGoodsNames = giftGoodsNames;
      return this;
    }

    /**
     * 服务名称
     */
    public Builder serviceNames(List<String> serviceNames) {
      Internal.checkElementsNotNull(serviceNames);
      this.serviceNames = serviceNames;
      return this;
    }

    /**
     * 配赠商品
     */
    public Builder addGoodsNames(List<String> addGoodsNames) {
      Internal.checkElementsNotNull(addGoodsNames);
      this.addGoodsNames = addGoodsNames;
      return this;
    }

    /**
     * 主品SKUID
     */
    public Builder mainGoodsSkuId(Long mainGoodsSkuId) {
      this.mainGoodsSkuId = mainGoodsSkuId;
      return this;
    }

    @Override
    public GoodsForm build() {
      // buildUnknownFields returns whatever addUnknownField collected, for example during decode,
      // plus any fields carried over by newBuilder().
      return new GoodsForm(goodsName, giftGoodsNames, serviceNames, addGoodsNames, mainGoodsSkuId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GoodsForm extends ProtoAdapter<GoodsForm> {
    ProtoAdapter_GoodsForm() {
      // LENGTH_DELIMITED means that when this message is nested in another, it is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, GoodsForm.class);
    }

    @Override
    public int encodedSize(GoodsForm value) {
      int size = 0;
      // Null scalars are skipped here exactly as in encode, so the computed size matches the bytes
      // encode writes.
      size += value.goodsName != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.goodsName) : 0;
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.giftGoodsNames);
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.serviceNames);
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.addGoodsNames);
      size += value.mainGoodsSkuId != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.mainGoodsSkuId) : 0;
      // Unknown fields are counted by their raw byte length, because encode writes them back
      // unchanged.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GoodsForm value) throws IOException {
      if (value.goodsName != null)  ProtoAdapter.STRING.encodeWithTag(writer, 1, value.goodsName);
      // Each list element becomes its own tag-2 entry, and an empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.giftGoodsNames);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.serviceNames);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.addGoodsNames);
      if (value.mainGoodsSkuId != null)  ProtoAdapter.INT64.encodeWithTag(writer, 5, value.mainGoodsSkuId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GoodsForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 once the bytes of this message are used up.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // For the single-value tags 1 and 5, a later occurrence overwrites an earlier one.
          case 1: builder.goodsName(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated tags append, so values build up in the order they appear on the wire.
          case 2: builder.giftGoodsNames.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.serviceNames.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.addGoodsNames.add(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.mainGoodsSkuId(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read with its own wire encoding and stored as-is, so it
            // survives a decode followed by an encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token from beginMessage to close this message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GoodsForm redact(GoodsForm value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields. Every known field, including the product names, is
      // kept as it was.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
