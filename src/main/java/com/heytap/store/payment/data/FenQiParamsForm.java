/*
 * Defines an immutable protobuf message with eight optional fields (tags 1 to 8) and its Wire
 * adapter for converting to and from bytes. To create one, fill a Builder and call build().
 * newBuilder() goes the other way and copies an existing instance back into a Builder. When
 * reading bytes, decode() feeds each tag into a Builder and builds the result. When writing,
 * encode() emits every non-null field by tag and then the unknown fields, and encodedSize() must
 * report exactly that many bytes. The hash is computed once and cached in a field inherited from
 * Message.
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

import okio.ByteString;

/**
 * A null field means "not present", both in memory and on the wire.
 */
public final class FenQiParamsForm extends Message<FenQiParamsForm, FenQiParamsForm.Builder> {
    /**
     * A single shared adapter instance, handed to every message through the super constructor and
     * used when serializing.
     */
    public static final ProtoAdapter<FenQiParamsForm> ADAPTER = new ProtoAdapter_FenQiParamsForm();

    private static final long serialVersionUID = 0;

    public static final String DEFAULT_QISHU = "";

    public static final Double DEFAULT_TOTALFEE = 0.0d;

    /**
     * Aliases the same 0.0 Double object as DEFAULT_TOTALFEE, so both constants are identical
     * references.
     */
    public static final Double DEFAULT_EACHFEE = DEFAULT_TOTALFEE;

    public static final Double DEFAULT_EACHRATE = DEFAULT_EACHFEE;

    public static final Integer DEFAULT_ISFREE = 0;

    /**
     * Aliases the same Integer 0 as DEFAULT_ISFREE.
     */
    public static final Integer DEFAULT_FQTYPE = DEFAULT_ISFREE;

    public static final String DEFAULT_PERDAYAMOUNT = "";

    public static final Boolean DEFAULT_SELECTED = false;

    /**
     * Tag numbers define the wire format, so renumbering a field breaks compatibility with bytes
     * already encoded under the old numbers.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String qiShu;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double totalFee;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double eachFee;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double eachRate;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer isFree;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer fqType;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String perDayAmount;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean selected;

    public FenQiParamsForm(String qiShu, Double totalFee, Double eachFee, Double eachRate,
                           Integer isFree, Integer fqType, String perDayAmount, Boolean selected) {
        // A message created directly carries no unknown fields.
        this(qiShu, totalFee, eachFee, eachRate, isFree, fqType, perDayAmount, selected, ByteString.EMPTY);
    }

    public FenQiParamsForm(String qiShu, Double totalFee, Double eachFee, Double eachRate,
                           Integer isFree, Integer fqType, String perDayAmount, Boolean selected,
                           ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown fields, which unknownFields() later
        // returns for equality, hashing and encoding.
        super(ADAPTER, unknownFields);
        this.qiShu = qiShu;
        this.totalFee = totalFee;
        this.eachFee = eachFee;
        this.eachRate = eachRate;
        this.isFree = isFree;
        this.fqType = fqType;
        this.perDayAmount = perDayAmount;
        this.selected = selected;
    }

    /**
     * Copies every field and the unknown fields, so calling build() on the result yields a message
     * equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.qiShu = qiShu;
        builder.totalFee = totalFee;
        builder.eachFee = eachFee;
        builder.eachRate = eachRate;
        builder.isFree = isFree;
        builder.fqType = fqType;
        builder.perDayAmount = perDayAmount;
        builder.selected = selected;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FenQiParamsForm)) return false;
        FenQiParamsForm o = (FenQiParamsForm) other;
        // Unknown fields take part in equality, so two messages whose known fields match but that
        // came from bytes with different extra tags are not equal; Internal.equals treats two
        // nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(qiShu, o.qiShu)
                && Internal.equals(totalFee, o.totalFee)
                && Internal.equals(eachFee, o.eachFee)
                && Internal.equals(eachRate, o.eachRate)
                && Internal.equals(isFree, o.isFree)
                && Internal.equals(fqType, o.fqType)
                && Internal.equals(perDayAmount, o.perDayAmount)
                && Internal.equals(selected, o.selected);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not yet computed", so a message whose real hash is 0
        // recomputes it on every call but still returns the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null adding 0; for
            // example, an unknown-fields hash h and qiShu hash q give h*37+q before totalFee is
            // mixed in.
            result = result * 37 + (qiShu != null ? qiShu.hashCode() : 0);
            result = result * 37 + (totalFee != null ? totalFee.hashCode() : 0);
            result = result * 37 + (eachFee != null ? eachFee.hashCode() : 0);
            result = result * 37 + (eachRate != null ? eachRate.hashCode() : 0);
            result = result * 37 + (isFree != null ? isFree.hashCode() : 0);
            result = result * 37 + (fqType != null ? fqType.hashCode() : 0);
            result = result * 37 + (perDayAmount != null ? perDayAmount.hashCode() : 0);
            result = result * 37 + (selected != null ? selected.hashCode() : 0);
            // Every field is final, so concurrent callers compute the same value and overwriting
            // the cache is harmless.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (qiShu != null) builder.append(", qiShu=").append(qiShu);
        if (totalFee != null) builder.append(", totalFee=").append(totalFee);
        if (eachFee != null) builder.append(", eachFee=").append(eachFee);
        if (eachRate != null) builder.append(", eachRate=").append(eachRate);
        if (isFree != null) builder.append(", isFree=").append(isFree);
        if (fqType != null) builder.append(", fqType=").append(fqType);
        if (perDayAmount != null) builder.append(", perDayAmount=").append(perDayAmount);
        if (selected != null) builder.append(", selected=").append(selected);
        // Every part starts with ", ", and replacing the first two characters swaps the leading
        // separator for the class prefix; qiShu="3" and selected=true give
        // "FenQiParamsForm{qiShu=3, selected=true}", while all-null fields give
        // "FenQiParamsForm{}" because replace clamps its end to the empty length.
        return builder.replace(0, 2, "FenQiParamsForm{").append('}').toString();
    }

    /**
     * Mutable and not synchronized; the fields are public and can be set directly or through the
     * chaining setters, and any field left unset stays null.
     */
    public static final class Builder extends Message.Builder<FenQiParamsForm, Builder> {
        public String qiShu;

        public Double totalFee;

        public Double eachFee;

        public Double eachRate;

        public Integer isFree;

        public Integer fqType;

        public String perDayAmount;

        public Boolean selected;

        @Override
        public FenQiParamsForm build() {
            // Attaches any unknown fields the adapter collected during decode() or that
            // newBuilder() copied over.
            return new FenQiParamsForm(qiShu, totalFee, eachFee, eachRate, isFree, fqType, perDayAmount, selected, super.buildUnknownFields());
        }

        public Builder eachFee(Double eachFee) {
            this.eachFee = eachFee;
            return this;
        }

        public Builder eachRate(Double eachRate) {
            this.eachRate = eachRate;
            return this;
        }

        public Builder fqType(Integer fqType) {
            this.fqType = fqType;
            return this;
        }

        public Builder isFree(Integer isFree) {
            this.isFree = isFree;
            return this;
        }

        public Builder perDayAmount(String perDayAmount) {
            this.perDayAmount = perDayAmount;
            return this;
        }

        public Builder qiShu(String qiShu) {
            this.qiShu = qiShu;
            return this;
        }

        public Builder selected(Boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder totalFee(Double totalFee) {
            this.totalFee = totalFee;
            return this;
        }
    }

    private static final class ProtoAdapter_FenQiParamsForm extends ProtoAdapter<FenQiParamsForm> {
        ProtoAdapter_FenQiParamsForm() {
            // Messages are LENGTH_DELIMITED, so when one is nested inside another message it is
            // written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, FenQiParamsForm.class);
        }

        @Override
        public FenQiParamsForm decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage() must be passed to endMessage(), which finishes reading
            // this message's bounds.
            long token = reader.beginMessage();
            int tag;
            // nextTag() returns -1 once the message's bytes are used up; a tag that appears twice
            // overwrites the earlier value, so the last occurrence wins.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.qiShu(STRING.decode(reader));
                        break;
                    case 2:
                        builder.totalFee(DOUBLE.decode(reader));
                        break;
                    case 3:
                        builder.eachFee(DOUBLE.decode(reader));
                        break;
                    case 4:
                        builder.eachRate(DOUBLE.decode(reader));
                        break;
                    case 5:
                        builder.isFree(INT32.decode(reader));
                        break;
                    case 6:
                        builder.fqType(INT32.decode(reader));
                        break;
                    case 7:
                        builder.perDayAmount(STRING.decode(reader));
                        break;
                    case 8:
                        builder.selected(BOOL.decode(reader));
                        break;
                    default:
                        // Tags this class does not know are kept as raw values with their wire
                        // encoding, so re-encoding the message carries them through.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, FenQiParamsForm value) throws IOException {
            // Fields are written in ascending tag order, and unknown fields are appended after all
            // known ones.
            if (value.qiShu != null) STRING.encodeWithTag(writer, 1, value.qiShu);
            if (value.totalFee != null) DOUBLE.encodeWithTag(writer, 2, value.totalFee);
            if (value.eachFee != null) DOUBLE.encodeWithTag(writer, 3, value.eachFee);
            if (value.eachRate != null) DOUBLE.encodeWithTag(writer, 4, value.eachRate);
            if (value.isFree != null) INT32.encodeWithTag(writer, 5, value.isFree);
            if (value.fqType != null) INT32.encodeWithTag(writer, 6, value.fqType);
            if (value.perDayAmount != null) STRING.encodeWithTag(writer, 7, value.perDayAmount);
            if (value.selected != null) BOOL.encodeWithTag(writer, 8, value.selected);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(FenQiParamsForm value) {
            // Must add up exactly the bytes that encode() writes, field by field with the same
            // null checks, so that length prefixes match the actual data.
            return (value.qiShu != null ? STRING.encodedSizeWithTag(1, value.qiShu) : 0)
                    + (value.totalFee != null ? DOUBLE.encodedSizeWithTag(2, value.totalFee) : 0)
                    + (value.eachFee != null ? DOUBLE.encodedSizeWithTag(3, value.eachFee) : 0)
                    + (value.eachRate != null ? DOUBLE.encodedSizeWithTag(4, value.eachRate) : 0)
                    + (value.isFree != null ? INT32.encodedSizeWithTag(5, value.isFree) : 0)
                    + (value.fqType != null ? INT32.encodedSizeWithTag(6, value.fqType) : 0)
                    + (value.perDayAmount != null ? STRING.encodedSizeWithTag(7, value.perDayAmount) : 0)
                    + (value.selected != null ? BOOL.encodedSizeWithTag(8, value.selected) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public FenQiParamsForm redact(FenQiParamsForm value) {
            // No field is marked as redacted, so redaction keeps every known field and drops only
            // the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
