/*
 * Holds a payment-list response as an immutable Wire protobuf message with seven optional fields:
 * two strings, a nested order form, a repeated list of payment forms, an int and two doubles. The
 * nested adapter turns an instance into protobuf bytes and back. It writes fields in tag order 1
 * to 7 and then any unknown fields kept from decoding, so unrecognized data survives a
 * decode-then-encode round trip. Decoding fills a Builder field by field and calls build, which
 * goes through the full constructor that freezes the list. newBuilder copies an instance back into
 * a mutable Builder so changed copies can be derived.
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

public final class PaymentListResponseDetails extends Message<PaymentListResponseDetails, PaymentListResponseDetails.Builder> {
    /**
     * Shared codec for this message, assigned in the static block below; every constructor hands
     * it to the Message superclass.
     */
    public static final ProtoAdapter<PaymentListResponseDetails> ADAPTER;
    /**
     * These defaults hold zero values, but nothing in this class applies them, so an absent field
     * stays null. DEFAULT_TOTALAMOUNT reuses the same Double object as DEFAULT_SECONDFEE.
     */
    public static final String DEFAULT_ENDTIME = "";
    public static final Integer DEFAULT_ISCONTINUEPAY = 0;
    public static final String DEFAULT_NOWTIME = "";
    public static final Double DEFAULT_SECONDFEE = Double.valueOf(0.0d);
    public static final Double DEFAULT_TOTALAMOUNT = DEFAULT_SECONDFEE;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String endTime;
    @WireField(adapter = "com.homestead.model.protobuf.OrderDetailForm#ADAPTER", tag = 2)
    public final OrderDetailForm orderDetailForm;
    /**
     * The repeated field is stored as an immutable copy, and the decode path starts from an empty
     * builder list, so an absent tag 3 decodes as an empty list rather than null.
     */
    @WireField(adapter = "com.homestead.model.protobuf.PaymentListForm#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<PaymentListForm> paymentListForm;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer isContinuePay;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#DOUBLE", tag = 5)
    public final Double secondFee;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#DOUBLE", tag = 6)
    public final Double totalAmount;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String nowTime;

    private static final class ProtoAdapter_PaymentListResponseDetails extends ProtoAdapter<PaymentListResponseDetails> {
        ProtoAdapter_PaymentListResponseDetails(FieldEncoding fieldEncoding, Class<PaymentListResponseDetails> type) {
            super(fieldEncoding, type);
        }

        /**
         * Sums the tagged size of each non-null field plus the raw unknown-field bytes. It must
         * agree exactly with encode, because a parent message writes this number as the length
         * prefix. For example, a set secondFee costs 1 key byte plus 8 bytes, 9 in all, and
         * isContinuePay of 1 costs 2 bytes.
         */
        public int encodedSize(PaymentListResponseDetails value) {
            int i;
            int i2 = 0;
            if (value.endTime != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, value.endTime);
            } else {
                i = 0;
            }
            if (value.orderDetailForm != null) {
                i2 = OrderDetailForm.ADAPTER.encodedSizeWithTag(2, value.orderDetailForm);
            }
            // The repeated adapter counts one tagged entry per element and gives 0 for an empty
            // list, so this line needs no null check.
            int encodedSizeWithTag = (i + i2) + PaymentListForm.ADAPTER.asRepeated().encodedSizeWithTag(3, value.paymentListForm);
            if (value.isContinuePay != null) {
                i = ProtoAdapter.INT32.encodedSizeWithTag(4, value.isContinuePay);
            } else {
                i = 0;
            }
            // i is reused from here on as the running total rather than the endTime size.
            i += encodedSizeWithTag;
            if (value.secondFee != null) {
                encodedSizeWithTag = ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.secondFee);
            } else {
                encodedSizeWithTag = 0;
            }
            i += encodedSizeWithTag;
            if (value.totalAmount != null) {
                encodedSizeWithTag = ProtoAdapter.DOUBLE.encodedSizeWithTag(6, value.totalAmount);
            } else {
                encodedSizeWithTag = 0;
            }
            i += encodedSizeWithTag;
            if (value.nowTime != null) {
                encodedSizeWithTag = ProtoAdapter.STRING.encodedSizeWithTag(7, value.nowTime);
            } else {
                encodedSizeWithTag = 0;
            }
            return (i + encodedSizeWithTag) + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order, skipping only nulls, so a field explicitly set to
         * zero or "" is still written. The unknown-field bytes are then appended verbatim.
         */
        public void encode(ProtoWriter writer, PaymentListResponseDetails value) throws IOException {
            if (value.endTime != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.endTime);
            }
            if (value.orderDetailForm != null) {
                OrderDetailForm.ADAPTER.encodeWithTag(writer, 2, value.orderDetailForm);
            }
            PaymentListForm.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.paymentListForm);
            if (value.isContinuePay != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.isContinuePay);
            }
            if (value.secondFee != null) {
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.secondFee);
            }
            if (value.totalAmount != null) {
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.totalAmount);
            }
            if (value.nowTime != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.nowTime);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message's bytes. A scalar tag
         * seen twice keeps the last value because its setter overwrites the previous one, while
         * each tag 3 occurrence appends one element. The token from beginMessage must be given
         * back to endMessage to close this nested scope.
         */
        public PaymentListResponseDetails decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.endTime(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.orderDetailForm(OrderDetailForm.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.paymentListForm.add(PaymentListForm.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.isContinuePay(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 5:
                            builder.secondFee(ProtoAdapter.DOUBLE.decode(reader));
                            break;
                        case 6:
                            builder.totalAmount(ProtoAdapter.DOUBLE.decode(reader));
                            break;
                        case 7:
                            builder.nowTime(ProtoAdapter.STRING.decode(reader));
                            break;
                        // Unknown tags are read with their own wire encoding and stored raw on the
                        // builder, so encode can write them back unchanged.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Returns a copy in which the nested message and list elements are redacted through their
         * own adapters and unknown fields are dropped. Scalar fields are copied unchanged.
         */
        public PaymentListResponseDetails redact(PaymentListResponseDetails value) {
            Builder builder = value.newBuilder();
            if (builder.orderDetailForm != null) {
                builder.orderDetailForm = OrderDetailForm.ADAPTER.redact(builder.orderDetailForm);
            }
            // Replaces each element in place with its redacted form. The builder's list is a
            // mutable copy made by newBuilder, so the input message's list is untouched.
            Internal.redactElements(builder.paymentListForm, PaymentListForm.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging for a message whose setters return this for chaining. build may be called
     * more than once, and each call yields a new instance with its own list copy.
     */
    public static final class Builder extends Message.Builder<PaymentListResponseDetails, Builder> {
        public String endTime;
        public Integer isContinuePay;
        public String nowTime;
        public OrderDetailForm orderDetailForm;
        /**
         * Starts as an empty mutable list so decode can append tag 3 elements directly.
         */
        public List<PaymentListForm> paymentListForm = Internal.newMutableList();
        public Double secondFee;
        public Double totalAmount;

        public Builder endTime(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder orderDetailForm(OrderDetailForm orderDetailForm) {
            this.orderDetailForm = orderDetailForm;
            return this;
        }

        /**
         * Rejects a list containing null elements but keeps the caller's list object itself, so
         * changes made to it before build still show up. The copy is taken only in build.
         */
        public Builder paymentListForm(List<PaymentListForm> paymentListForm) {
            Internal.checkElementsNotNull(paymentListForm);
            this.paymentListForm = paymentListForm;
            return this;
        }

        public Builder isContinuePay(Integer isContinuePay) {
            this.isContinuePay = isContinuePay;
            return this;
        }

        public Builder secondFee(Double secondFee) {
            this.secondFee = secondFee;
            return this;
        }

        public Builder totalAmount(Double totalAmount) {
            this.totalAmount = totalAmount;
            return this;
        }

        public Builder nowTime(String nowTime) {
            this.nowTime = nowTime;
            return this;
        }

        public PaymentListResponseDetails build() {
            return new PaymentListResponseDetails(this.endTime, this.orderDetailForm, this.paymentListForm, this.isContinuePay, this.secondFee, this.totalAmount, this.nowTime, super.buildUnknownFields());
        }
    }

    static {
        // LENGTH_DELIMITED because an embedded message is written inside its parent as a
        // length-prefixed byte block.
        ADAPTER = new ProtoAdapter_PaymentListResponseDetails(FieldEncoding.LENGTH_DELIMITED, PaymentListResponseDetails.class);
    }

    /**
     * Convenience form for a message with no unknown fields.
     */
    public PaymentListResponseDetails(String endTime, OrderDetailForm orderDetailForm, List<PaymentListForm> paymentListForm, Integer isContinuePay, Double secondFee, Double totalAmount, String nowTime) {
        this(endTime, orderDetailForm, paymentListForm, isContinuePay, secondFee, totalAmount, nowTime, ByteString.EMPTY);
    }

    public PaymentListResponseDetails(String endTime, OrderDetailForm orderDetailForm, List<PaymentListForm> paymentListForm, Integer isContinuePay, Double secondFee, Double totalAmount, String nowTime, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.endTime = endTime;
        this.orderDetailForm = orderDetailForm;
        // An immutable copy, so later changes to the caller's list cannot alter this message or
        // its cached hash.
        this.paymentListForm = Internal.immutableCopyOf("paymentListForm", paymentListForm);
        this.isContinuePay = isContinuePay;
        this.secondFee = secondFee;
        this.totalAmount = totalAmount;
        this.nowTime = nowTime;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.endTime = this.endTime;
        builder.orderDetailForm = this.orderDetailForm;
        // A mutable copy, so edits made through the builder never touch this instance's list.
        builder.paymentListForm = Internal.copyOf("paymentListForm", this.paymentListForm);
        builder.isContinuePay = this.isContinuePay;
        builder.secondFee = this.secondFee;
        builder.totalAmount = this.totalAmount;
        builder.nowTime = this.nowTime;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Compares unknown fields first, then each field null-safely. Two messages that differ only in
     * unrecognized bytes are therefore unequal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PaymentListResponseDetails)) {
            return false;
        }
        PaymentListResponseDetails o = (PaymentListResponseDetails) other;
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.endTime, o.endTime) && Internal.equals(this.orderDetailForm, o.orderDetailForm) && this.paymentListForm.equals(o.paymentListForm) && Internal.equals(this.isContinuePay, o.isContinuePay) && Internal.equals(this.secondFee, o.secondFee) && Internal.equals(this.totalAmount, o.totalAmount) && Internal.equals(this.nowTime, o.nowTime)) {
            return true;
        }
        return false;
    }

    /**
     * Caches the result in the inherited hashCode field, with 0 meaning not yet computed, so a
     * hash that really is 0 is recomputed on every call. The unknown fields and each field in
     * declaration order are folded in with multiplier 37, and a null field counts as 0.
     */
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode;
        int result = (((unknownFields().hashCode() * 37) + (this.endTime != null ? this.endTime.hashCode() : 0)) * 37) + (this.orderDetailForm != null ? this.orderDetailForm.hashCode() : 0);
        result = (((result * 37) + this.paymentListForm.hashCode()) * 37) + (this.isContinuePay != null ? this.isContinuePay.hashCode() : 0);
        // From here i and hashCode swap roles, each holding either the running result or the next
        // field's hash.
        int i2 = result * 37;
        if (this.secondFee != null) {
            hashCode = this.secondFee.hashCode();
        } else {
            hashCode = 0;
        }
        i = (i2 + hashCode) * 37;
        if (this.totalAmount != null) {
            hashCode = this.totalAmount.hashCode();
        } else {
            hashCode = 0;
        }
        hashCode = (i + hashCode) * 37;
        if (this.nowTime != null) {
            i = this.nowTime.hashCode();
        } else {
            i = 0;
        }
        hashCode += i;
        this.hashCode = hashCode;
        return hashCode;
    }

    /**
     * Prefixes each present field with ", " and then overwrites the first two characters with the
     * class name and brace, so the leading separator disappears. With nothing set, replace clamps
     * its end to the empty length and the result is PaymentListResponseDetails{}.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.endTime != null) {
            builder.append(", endTime=");
            builder.append(this.endTime);
        }
        if (this.orderDetailForm != null) {
            builder.append(", orderDetailForm=");
            builder.append(this.orderDetailForm);
        }
        // An empty list is left out, just as it writes no bytes on the wire.
        if (!this.paymentListForm.isEmpty()) {
            builder.append(", paymentListForm=");
            builder.append(this.paymentListForm);
        }
        if (this.isContinuePay != null) {
            builder.append(", isContinuePay=");
            builder.append(this.isContinuePay);
        }
        if (this.secondFee != null) {
            builder.append(", secondFee=");
            builder.append(this.secondFee);
        }
        if (this.totalAmount != null) {
            builder.append(", totalAmount=");
            builder.append(this.totalAmount);
        }
        if (this.nowTime != null) {
            builder.append(", nowTime=");
            builder.append(this.nowTime);
        }
        StringBuilder text = builder.replace(0, 2, "PaymentListResponseDetails{");
        text.append('}');
        return text.toString();
    }
}
