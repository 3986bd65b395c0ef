/*
 * Holds an immutable protobuf message with an optional text, a repeated list of LocationItem
 * entries, an optional gift count and an optional discount, and moves it to and from the wire
 * format through the Wire library. The nested Builder gathers fields and any unknown fields and
 * hands them to the five-argument constructor in build(). The private adapter in ADAPTER decodes
 * bytes into a Builder tag by tag. It encodes fields in tag order with unknown fields last, and
 * sizes them with the same null checks so that encodedSize matches encode.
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

public final class OrderRetainForm extends Message<OrderRetainForm, OrderRetainForm.Builder> {
   public static final ProtoAdapter<OrderRetainForm> ADAPTER = new ProtoAdapter_OrderRetainForm();
   /**
    * Defaults for absent fields; the constructors never apply them, so a missing giftCount,
    * discount or text stays null on the message.
    */
   public static final Integer DEFAULT_GIFTCOUNT = Integer.valueOf(0);
   public static final Double DEFAULT_DISCOUNT = Double.valueOf(0.0);
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_TEXT = "";
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
   )
   public final String text;
   @WireField(
      adapter = "com.homestead.model.protobuf.LocationItem#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 2
   )
   public final List<LocationItem> location;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
   )
   public final Integer giftCount;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      tag = 4
   )
   public final Double discount;

   public OrderRetainForm(String text, List<LocationItem> location, Integer giftCount, Double discount) {
      this(text, location, giftCount, discount, ByteString.EMPTY);
   }

   public OrderRetainForm(String text, List<LocationItem> location, Integer giftCount, Double discount, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.text = text;
      // Stores an immutable copy, so later changes to the caller's list, a Builder's list
      // included, do not reach this message.
      this.location = Internal.immutableCopyOf("location", location);
      this.giftCount = giftCount;
      this.discount = discount;
   }

   public OrderRetainForm.Builder newBuilder() {
      OrderRetainForm.Builder builder = new OrderRetainForm.Builder();
      builder.text = this.text;
      // A mutable copy lets code append to builder.location, as decode does, without touching this
      // message's immutable list.
      builder.location = Internal.copyOf("location", this.location);
      builder.giftCount = this.giftCount;
      builder.discount = this.discount;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof OrderRetainForm)) {
         return false;
      } else {
         OrderRetainForm o = (OrderRetainForm)other;
         // Equal only when the unknown fields and all four declared fields match; Internal.equals
         // counts two nulls as equal.
         return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.text, o.text) || !this.location.equals(o.location) || !Internal.equals(this.giftCount, o.giftCount) || !Internal.equals(this.discount, o.discount) ? false : true;
      }
   }

   public int hashCode() {
      // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
      // message whose real hash is 0 is simply recomputed on each call, which still gives the same
      // answer because the fields are final.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.text != null?this.text.hashCode():0);
         result = result * 37 + this.location.hashCode();
         result = result * 37 + (this.giftCount != null?this.giftCount.hashCode():0);
         result = result * 37 + (this.discount != null?this.discount.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (this.text != null) {
         builder.append(", text=").append(this.text);
      }

      if (!this.location.isEmpty()) {
         builder.append(", location=").append(this.location);
      }

      if (this.giftCount != null) {
         builder.append(", giftCount=").append(this.giftCount);
      }

      if (this.discount != null) {
         builder.append(", discount=").append(this.discount);
      }

      // Every appended part starts with ", ", so replacing the first two characters with the
      // prefix drops that separator: text "a" and giftCount 2 give OrderRetainForm{text=a,
      // giftCount=2}. With nothing appended, replace works on the empty builder and gives
      // OrderRetainForm{}.
      return builder.replace(0, 2, "OrderRetainForm{").append('}').toString();
   }

   public static final class Builder extends Message.Builder<OrderRetainForm, OrderRetainForm.Builder> {
      public String text;
      public List<LocationItem> location = Internal.newMutableList();
      public Integer giftCount;
      public Double discount;

      public OrderRetainForm.Builder text(String text) {
         this.text = text;
         return this;
      }

      public OrderRetainForm.Builder location(List<LocationItem> location) {
         Internal.checkElementsNotNull(location);
         this.location = location;
         return this;
      }

      public OrderRetainForm.Builder giftCount(Integer giftCount) {
         this.giftCount = giftCount;
         return this;
      }

      public OrderRetainForm.Builder discount(Double discount) {
         this.discount = discount;
         return this;
      }

      public OrderRetainForm build() {
         return new OrderRetainForm(this.text, this.location, this.giftCount, this.discount, super.buildUnknownFields());
      }
   }

   private static final class ProtoAdapter_OrderRetainForm extends ProtoAdapter<OrderRetainForm> {
      ProtoAdapter_OrderRetainForm() {
         super(FieldEncoding.LENGTH_DELIMITED, OrderRetainForm.class);
      }

      public int encodedSize(OrderRetainForm value) {
         // Must equal what encode writes: optional fields count only when non-null, the repeated
         // adapter sizes every location entry with its own tag and gives 0 for an empty list, and
         // unknown-field bytes count as they are.
         return (value.text != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.text):0) + LocationItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.location) + (value.giftCount != null?ProtoAdapter.INT32.encodedSizeWithTag(3, value.giftCount):0) + (value.discount != null?ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.discount):0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, OrderRetainForm value) throws IOException {
         if(value.text != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
         }

         LocationItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.location);
         if(value.giftCount != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.giftCount);
         }

         if(value.discount != null) {
            ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.discount);
         }

         writer.writeBytes(value.unknownFields());
      }

      public OrderRetainForm decode(ProtoReader reader) throws IOException {
         OrderRetainForm.Builder builder = new OrderRetainForm.Builder();
         long token = reader.beginMessage();

         int tag;
         while((tag = reader.nextTag()) != -1) {
            switch(tag) {
            case 1:
               builder.text(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               // Each tag-2 record appends one entry, keeping wire order; for the scalar tags a
               // later occurrence overwrites an earlier one.
               builder.location.add(LocationItem.ADAPTER.decode(reader));
               break;
            case 3:
               builder.giftCount(ProtoAdapter.INT32.decode(reader));
               break;
            case 4:
               builder.discount(ProtoAdapter.DOUBLE.decode(reader));
               break;
            default:
               // Unrecognised tags are read with the raw adapter for their wire encoding and kept,
               // so encode writes them back out.
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }

         reader.endMessage(token);
         return builder.build();
      }

      public OrderRetainForm redact(OrderRetainForm value) {
         OrderRetainForm.Builder builder = value.newBuilder();
         // Redacts each location entry through its own adapter and drops the unknown fields; text,
         // giftCount and discount pass through unchanged.
         Internal.redactElements(builder.location, LocationItem.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
