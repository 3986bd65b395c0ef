/*
 * NewPaymentListResponse is an immutable protobuf message made of a Meta at tag 1, a repeated list
 * of PaymentListResponseDetails at tag 2 and an OtherParamsForm at tag 3. Its adapter hands each
 * nested value to that type's own ADAPTER, so encoding, decoding and redaction recurse into the
 * children. The singular fields may be null. The list is handled differently: the builder starts
 * with an empty mutable list, the constructor stores an immutable copy, and an empty list means no
 * details.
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

public final class NewPaymentListResponse extends Message<NewPaymentListResponse, NewPaymentListResponse.Builder> {
    public static final ProtoAdapter<NewPaymentListResponse> ADAPTER;

    private static final long serialVersionUID = 0L;

    static {
        ADAPTER = new ProtoAdapter_NewPaymentListResponse();
    }

    /**
     * Repeated, so each tag-2 entry on the wire is one element; an empty list writes nothing.
     */
    @WireField(
            tag = 2,
            adapter = "com.homestead.model.protobuf.PaymentListResponseDetails#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<PaymentListResponseDetails> details;

    @WireField(
            tag = 1,
            adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
    )
    public final Meta meta;

    @WireField(
            tag = 3,
            adapter = "com.homestead.model.protobuf.OtherParamsForm#ADAPTER"
    )
    public final OtherParamsForm others;

    public NewPaymentListResponse(Meta meta, List<PaymentListResponseDetails> details, OtherParamsForm others) {
        this(meta, details, others, ByteString.EMPTY);
    }

    public NewPaymentListResponse(Meta meta, List<PaymentListResponseDetails> details, OtherParamsForm others, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meta = meta;
        // immutableCopyOf detaches the message from the caller's list, so later changes to that
        // list or to a builder's list do not leak in.
        this.details = Internal.immutableCopyOf("details", details);
        this.others = others;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.meta = meta;
        // copyOf gives the builder a mutable copy because the stored list is immutable.
        builder.details = Internal.copyOf("details", details);
        builder.others = others;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NewPaymentListResponse)) {
            return false;
        }
        NewPaymentListResponse o = (NewPaymentListResponse) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(meta, o.meta)
                && details.equals(o.details)
                && Internal.equals(others, o.others);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (meta != null ? meta.hashCode() : 0);
            result = result * 37 + details.hashCode();
            result = result * 37 + (others != null ? others.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (meta != null) {
            builder.append(", meta=");
            builder.append(meta);
        }
        // An empty list is left out of the text just like a null field.
        if (!details.isEmpty()) {
            builder.append(", details=");
            builder.append(details);
        }
        if (others != null) {
            builder.append(", others=");
            builder.append(others);
        }
        // Replacing the first two characters drops the leading ', '; with nothing set the result
        // is 'NewPaymentListResponse{}'.
        return builder.replace(0, 2, "NewPaymentListResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NewPaymentListResponse, Builder> {
        /**
         * Starts as an empty mutable list so decode can append elements without a null check.
         */
        public List<PaymentListResponseDetails> details = Internal.newMutableList();

        public Meta meta;

        public OtherParamsForm others;

        @Override
        public NewPaymentListResponse build() {
            return new NewPaymentListResponse(meta, details, others, super.buildUnknownFields());
        }

        /**
         * Rejects a list holding null elements, then keeps the caller's list itself; build copies
         * it, so the built message is not affected by later edits to that list.
         */
        public Builder details(List<PaymentListResponseDetails> details) {
            Internal.checkElementsNotNull(details);
            this.details = details;
            return this;
        }

        public Builder meta(Meta meta) {
            this.meta = meta;
            return this;
        }

        public Builder others(OtherParamsForm others) {
            this.others = others;
            return this;
        }
    }

    private static final class ProtoAdapter_NewPaymentListResponse extends ProtoAdapter<NewPaymentListResponse> {
        ProtoAdapter_NewPaymentListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, NewPaymentListResponse.class);
        }

        @Override
        public int encodedSize(NewPaymentListResponse value) {
            // Nested messages are sized by their own adapters, and the list contributes one tagged
            // entry per element.
            return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
                    + PaymentListResponseDetails.ADAPTER.asRepeated().encodedSizeWithTag(2, value.details)
                    + (value.others != null ? OtherParamsForm.ADAPTER.encodedSizeWithTag(3, value.others) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public NewPaymentListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                // Tag 3 reaches the last branch: the chain tests tag != 3 before it, so only
                // unknown tags take the third branch.
                if (tag == 1) {
                    builder.meta(Meta.ADAPTER.decode(reader));
                } else if (tag == 2) {
                    // Each tag-2 occurrence appends one element in wire order; a repeated tag 1 or
                    // 3 instead replaces the earlier value.
                    builder.details.add(PaymentListResponseDetails.ADAPTER.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.others(OtherParamsForm.ADAPTER.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, NewPaymentListResponse value) throws IOException {
            if (value.meta != null) {
                Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
            }
            // No null check: the list is written element by element, and an empty list produces no
            // bytes.
            PaymentListResponseDetails.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.details);
            if (value.others != null) {
                OtherParamsForm.ADAPTER.encodeWithTag(writer, 3, value.others);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NewPaymentListResponse redact(NewPaymentListResponse value) {
            // Redaction recurses: each nested message is redacted by its own adapter,
            // redactElements replaces every list element with its redacted form inside the
            // builder's copy, and unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.meta != null) {
                builder.meta = Meta.ADAPTER.redact(builder.meta);
            }
            Internal.redactElements(builder.details, PaymentListResponseDetails.ADAPTER);
            if (builder.others != null) {
                builder.others = OtherParamsForm.ADAPTER.redact(builder.others);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
