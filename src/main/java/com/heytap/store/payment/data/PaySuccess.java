/*
 * Wraps two nested protobuf messages, a Meta under tag 1 and a PaySuceessDetails under tag 2, in
 * an immutable Wire message. Encoding, sizing, decoding and redaction each hand a field to that
 * type's own ADAPTER, so the byte layout of the nested data is defined there. This class adds the
 * tags, the null checks and the handling of unknown fields.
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

import okio.ByteString;

public final class PaySuccess extends Message<PaySuccess, PaySuccess.Builder> {
   public static final ProtoAdapter<PaySuccess> ADAPTER = new ProtoAdapter_PaySuccess();
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.homestead.model.protobuf.Meta#ADAPTER",
      tag = 1
   )
   public final Meta meta;
   @WireField(
      adapter = "com.homestead.model.protobuf.PaySuceessDetails#ADAPTER",
      tag = 2
   )
   public final PaySuceessDetails details;

   /**
    * Builds a message with no unknown fields.
    */
   public PaySuccess(Meta meta, PaySuceessDetails details) {
      this(meta, details, ByteString.EMPTY);
   }

   public PaySuccess(Meta meta, PaySuceessDetails details, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.meta = meta;
      this.details = details;
   }

   public PaySuccess.Builder newBuilder() {
      PaySuccess.Builder builder = new PaySuccess.Builder();
      // Shares the same Meta and details references with the builder; replacing them on the
      // builder does not change this message.
      builder.meta = this.meta;
      builder.details = this.details;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof PaySuccess)) {
         return false;
      } else {
         PaySuccess o = (PaySuccess)other;
         // Compares the nested messages with their own equals, treating two nulls as equal, and
         // requires matching unknown fields.
         return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.meta, o.meta) || !Internal.equals(this.details, o.details) ? false : true;
      }
   }

   public int hashCode() {
      // Cached in the inherited hashCode field; 0 means not computed yet, so a true hash of 0 is
      // recomputed each time without changing the result.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.meta != null?this.meta.hashCode():0);
         result = result * 37 + (this.details != null?this.details.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (this.meta != null) {
         builder.append(", meta=").append(this.meta);
      }

      if (this.details != null) {
         builder.append(", details=").append(this.details);
      }

      // The two characters replaced are the ", " before the first present field; with both fields
      // null the output is PaySuccess{}.
      return builder.replace(0, 2, "PaySuccess{").append('}').toString();
   }

   public static final class Builder extends Message.Builder<PaySuccess, PaySuccess.Builder> {
      public Meta meta;
      public PaySuceessDetails details;

      public PaySuccess.Builder meta(Meta meta) {
         this.meta = meta;
         return this;
      }

      public PaySuccess.Builder details(PaySuceessDetails details) {
         this.details = details;
         return this;
      }

      public PaySuccess build() {
         return new PaySuccess(this.meta, this.details, super.buildUnknownFields());
      }
   }

   private static final class ProtoAdapter_PaySuccess extends ProtoAdapter<PaySuccess> {
      ProtoAdapter_PaySuccess() {
         super(FieldEncoding.LENGTH_DELIMITED, PaySuccess.class);
      }

      public int encodedSize(PaySuccess value) {
         // Each nested message counts with its tag only when non-null, matching encode, plus the
         // unknown-field bytes.
         return (value.meta != null?Meta.ADAPTER.encodedSizeWithTag(1, value.meta):0) + (value.details != null?PaySuceessDetails.ADAPTER.encodedSizeWithTag(2, value.details):0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, PaySuccess value) throws IOException {
         if(value.meta != null) {
            Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
         }

         if(value.details != null) {
            PaySuceessDetails.ADAPTER.encodeWithTag(writer, 2, value.details);
         }

         writer.writeBytes(value.unknownFields());
      }

      public PaySuccess decode(ProtoReader reader) throws IOException {
         PaySuccess.Builder builder = new PaySuccess.Builder();
         long token = reader.beginMessage();

         int tag;
         while((tag = reader.nextTag()) != -1) {
            switch(tag) {
            case 1:
               builder.meta(Meta.ADAPTER.decode(reader));
               break;
            case 2:
               // Each nested message is decoded whole by its adapter; if a tag appears twice, the
               // later value replaces the earlier one rather than being merged.
               builder.details(PaySuceessDetails.ADAPTER.decode(reader));
               break;
            default:
               // Unknown tags are kept raw so encode writes them back after the known fields.
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }

         reader.endMessage(token);
         return builder.build();
      }

      public PaySuccess redact(PaySuccess value) {
         PaySuccess.Builder builder = value.newBuilder();
         // Redaction recurses into each present nested message through its adapter, and then the
         // unknown fields are dropped.
         if(builder.meta != null) {
            builder.meta = Meta.ADAPTER.redact(builder.meta);
         }

         if(builder.details != null) {
            builder.details = PaySuceessDetails.ADAPTER.redact(builder.details);
         }

         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
