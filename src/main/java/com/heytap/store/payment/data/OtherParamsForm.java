/*
 * Holds an immutable protobuf message of two optional strings, huabeiTipsPic and
 * huabeiTipsButtonUrl, and converts it to and from the wire format with the Wire library. Messages
 * are built through the constructors or the nested Builder. The private adapter reads tags 1 and 2
 * into a Builder, writes non-null fields in tag order followed by any unknown fields, and sizes
 * them with the same checks.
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

public final class OtherParamsForm extends Message<OtherParamsForm, OtherParamsForm.Builder> {
   public static final ProtoAdapter<OtherParamsForm> ADAPTER = new ProtoAdapter_OtherParamsForm();
   private static final long serialVersionUID = 0L;
   /**
    * Declared defaults only; the constructors leave an absent string null rather than substituting
    * these.
    */
   public static final String DEFAULT_HUABEITIPSPIC = "";
   public static final String DEFAULT_HUABEITIPSBUTTONURL = "";
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
   )
   public final String huabeiTipsPic;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
   )
   public final String huabeiTipsButtonUrl;

   public OtherParamsForm(String huabeiTipsPic, String huabeiTipsButtonUrl) {
      // Passing an empty unknown-field set means the message encodes only its two tags.
      this(huabeiTipsPic, huabeiTipsButtonUrl, ByteString.EMPTY);
   }

   public OtherParamsForm(String huabeiTipsPic, String huabeiTipsButtonUrl, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.huabeiTipsPic = huabeiTipsPic;
      this.huabeiTipsButtonUrl = huabeiTipsButtonUrl;
   }

   public OtherParamsForm.Builder newBuilder() {
      OtherParamsForm.Builder builder = new OtherParamsForm.Builder();
      builder.huabeiTipsPic = this.huabeiTipsPic;
      builder.huabeiTipsButtonUrl = this.huabeiTipsButtonUrl;
      // Keeps unknown fields on the builder so a message rebuilt from it still writes tags this
      // class does not know.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof OtherParamsForm)) {
         return false;
      } else {
         OtherParamsForm o = (OtherParamsForm)other;
         // Both strings and the unknown fields must match; two nulls in the same field count as
         // equal.
         return !this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.huabeiTipsPic, o.huabeiTipsPic) || !Internal.equals(this.huabeiTipsButtonUrl, o.huabeiTipsButtonUrl) ? false : true;
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         // Folds each field into the running value by multiplying by 37 and adding its hash, or 0
         // when null, then caches the total unless it is 0.
         result = result * 37 + (this.huabeiTipsPic != null?this.huabeiTipsPic.hashCode():0);
         result = result * 37 + (this.huabeiTipsButtonUrl != null?this.huabeiTipsButtonUrl.hashCode():0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (this.huabeiTipsPic != null) {
         builder.append(", huabeiTipsPic=").append(this.huabeiTipsPic);
      }

      if (this.huabeiTipsButtonUrl != null) {
         builder.append(", huabeiTipsButtonUrl=").append(this.huabeiTipsButtonUrl);
      }

      // Drops the leading ", " of the first appended field; a message with only huabeiTipsPic "x"
      // prints OtherParamsForm{huabeiTipsPic=x}, and one with both fields null prints
      // OtherParamsForm{}.
      return builder.replace(0, 2, "OtherParamsForm{").append('}').toString();
   }

   public static final class Builder extends Message.Builder<OtherParamsForm, OtherParamsForm.Builder> {
      public String huabeiTipsPic;
      public String huabeiTipsButtonUrl;

      public OtherParamsForm.Builder huabeiTipsPic(String huabeiTipsPic) {
         this.huabeiTipsPic = huabeiTipsPic;
         return this;
      }

      public OtherParamsForm.Builder huabeiTipsButtonUrl(String huabeiTipsButtonUrl) {
         this.huabeiTipsButtonUrl = huabeiTipsButtonUrl;
         return this;
      }

      public OtherParamsForm build() {
         return new OtherParamsForm(this.huabeiTipsPic, this.huabeiTipsButtonUrl, super.buildUnknownFields());
      }
   }

   private static final class ProtoAdapter_OtherParamsForm extends ProtoAdapter<OtherParamsForm> {
      ProtoAdapter_OtherParamsForm() {
         super(FieldEncoding.LENGTH_DELIMITED, OtherParamsForm.class);
      }

      public int encodedSize(OtherParamsForm value) {
         // Counts a tag only for a non-null string, matching encode, plus the raw unknown-field
         // bytes.
         return (value.huabeiTipsPic != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.huabeiTipsPic):0) + (value.huabeiTipsButtonUrl != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.huabeiTipsButtonUrl):0) + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, OtherParamsForm value) throws IOException {
         if(value.huabeiTipsPic != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.huabeiTipsPic);
         }

         if(value.huabeiTipsButtonUrl != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.huabeiTipsButtonUrl);
         }

         writer.writeBytes(value.unknownFields());
      }

      public OtherParamsForm decode(ProtoReader reader) throws IOException {
         OtherParamsForm.Builder builder = new OtherParamsForm.Builder();
         long token = reader.beginMessage();

         int tag;
         // Loops until nextTag signals the end of this message with -1; a repeated tag 1 or 2
         // keeps the last value read.
         while((tag = reader.nextTag()) != -1) {
            switch(tag) {
            case 1:
               builder.huabeiTipsPic(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               builder.huabeiTipsButtonUrl(ProtoAdapter.STRING.decode(reader));
               break;
            default:
               FieldEncoding encoding = reader.peekFieldEncoding();
               // Any other tag is decoded raw by its wire encoding and stored so it can be
               // re-encoded unchanged.
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }

         reader.endMessage(token);
         return builder.build();
      }

      /**
       * Keeps both strings as they are and removes only the unknown fields.
       */
      public OtherParamsForm redact(OtherParamsForm value) {
         OtherParamsForm.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
