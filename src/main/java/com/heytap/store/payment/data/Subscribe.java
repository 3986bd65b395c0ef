/*
 * Defines an immutable protocol-buffer message with thirteen optional fields, numbered by tag 1 to
 * 13, and the Wire adapter that converts it to and from bytes. Messages are built through the
 * nested Builder, or decoded by the adapter, which fills a Builder tag by tag and then calls
 * build. Any field may be null; encode and encodedSize skip null fields, so a null field
 * round-trips as absent, not as its declared default. Tags the adapter does not recognise are kept
 * as raw unknown-field bytes, written back after the known fields on encode, and included in
 * equality and hashing.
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
 * Each field is nullable and final; a copy with changes is made through newBuilder, then setters,
 * then build.
 */
public final class Subscribe extends Message<Subscribe, Subscribe.Builder> {
    /**
     * Shared adapter passed to the superclass constructor; encoding, decoding, sizing and
     * redaction of every instance go through it.
     */
    public static final ProtoAdapter<Subscribe> ADAPTER = new ProtoAdapter_Subscribe();
    /**
     * None of these defaults is applied by build, decode or the constructors shown, so an unset
     * field stays null rather than taking these values.
     */
    public static final String DEFAULT_ADVANCECOLOR = "";
    public static final Long DEFAULT_BOOKNUM = 0L;
    public static final String DEFAULT_BOOKEDBTNTEXT = "";
    public static final String DEFAULT_BOOKEDTEXT = "";
    public static final String DEFAULT_BTNCOLOR = "";
    public static final String DEFAULT_BTNTEXT = "";
    public static final Integer DEFAULT_CARDGRAVITY = 0;
    public static final String DEFAULT_FIRSTCATEGORY = "";
    public static final Long DEFAULT_GOODSSPUID = 0L;
    public static final Integer DEFAULT_ISBOOKED = 0;
    public static final String DEFAULT_SECONDCATEGORY = "";
    public static final String DEFAULT_SKIPLINK = "";
    public static final Long DEFAULT_SKUID = 0L;
    /**
     * Fixed serialization version for Java serialization of the message.
     */
    private static final long serialVersionUID = 0;
    /**
     * The tag in each annotation is the field number on the wire and must match the number used in
     * encode, encodedSize and decode; the declaration order here is alphabetical, not tag order.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String advanceColor;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 5)
    public final Long bookNum;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String bookedBtnText;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String bookedText;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String btnColor;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String btnText;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer cardGravity;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final String firstCategory;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 11)
    public final Long goodsSpuId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer isBooked;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 13)
    public final String secondCategory;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String skipLink;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long skuId;

    /**
     * Mutable, not thread-confined holder whose public fields may be set directly or through the
     * chaining setters; unknown fields accumulate in the inherited builder state.
     */
    public static final class Builder extends Message.Builder<Subscribe, Builder> {
        public String advanceColor;
        public Long bookNum;
        public String bookedBtnText;
        public String bookedText;
        public String btnColor;
        public String btnText;
        public Integer cardGravity;
        public String firstCategory;
        public Long goodsSpuId;
        public Integer isBooked;
        public String secondCategory;
        public String skipLink;
        public Long skuId;

        /**
         * Every setter stores its argument unchanged, null included, and returns the same builder
         * so calls can chain.
         */
        public Builder advanceColor(String advanceColor) {
            this.advanceColor = advanceColor;
            return this;
        }

        public Builder bookNum(Long bookNum) {
            this.bookNum = bookNum;
            return this;
        }

        public Builder bookedBtnText(String bookedBtnText) {
            this.bookedBtnText = bookedBtnText;
            return this;
        }

        public Builder bookedText(String bookedText) {
            this.bookedText = bookedText;
            return this;
        }

        public Builder btnColor(String btnColor) {
            this.btnColor = btnColor;
            return this;
        }

        public Builder btnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder cardGravity(Integer cardGravity) {
            this.cardGravity = cardGravity;
            return this;
        }

        /**
         * Passes the fields in tag order 1 to 13, which is the constructor's parameter order;
         * swapping two same-typed arguments, such as two strings, would compile but silently move
         * values between fields.
         */
        @Override
        public Subscribe build() {
            return new Subscribe(this.skuId, this.cardGravity, this.btnText, this.btnColor, this.bookNum, this.advanceColor, this.isBooked, this.bookedText, this.bookedBtnText, this.skipLink, this.goodsSpuId, this.firstCategory, this.secondCategory, super.buildUnknownFields());
        }

        public Builder firstCategory(String firstCategory) {
            this.firstCategory = firstCategory;
            return this;
        }

        public Builder goodsSpuId(Long goodsSpuId) {
            this.goodsSpuId = goodsSpuId;
            return this;
        }

        public Builder isBooked(Integer isBooked) {
            this.isBooked = isBooked;
            return this;
        }

        public Builder secondCategory(String secondCategory) {
            this.secondCategory = secondCategory;
            return this;
        }

        public Builder skipLink(String skipLink) {
            this.skipLink = skipLink;
            return this;
        }

        public Builder skuId(Long skuId) {
            this.skuId = skuId;
            return this;
        }
    }

    /**
     * Stateless adapter; one instance serves all messages through the ADAPTER field.
     */
    private static final class ProtoAdapter_Subscribe extends ProtoAdapter<Subscribe> {
        ProtoAdapter_Subscribe() {
            // Length-delimited encoding means that when this message is nested in another, it is
            // written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, Subscribe.class);
        }

        /**
         * Sums the tagged size of each non-null field and the raw unknown bytes, so it must list
         * the same fields and tags as encode or a length prefix written from it would be wrong.
         * Example: skuId 5 costs one key byte plus one varint byte, 2; btnText "Buy" costs key,
         * length and three bytes, 5; total 7 with no unknown fields.
         */
        public int encodedSize(Subscribe subscribe) {
            // A null skuId contributes nothing, so the running total starts at zero when tag 1 is
            // absent.
            int encodedSizeWithTag = subscribe.skuId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, subscribe.skuId) + 0 : 0;
            // For INT32 fields a negative value is sign-extended on the wire, so a negative
            // cardGravity or isBooked takes ten value bytes instead of one to five.
            if (subscribe.cardGravity != null) {
                encodedSizeWithTag += ProtoAdapter.INT32.encodedSizeWithTag(2, subscribe.cardGravity);
            }

            if (subscribe.btnText != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(3, subscribe.btnText);
            }

            if (subscribe.btnColor != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(4, subscribe.btnColor);
            }

            if (subscribe.bookNum != null) {
                encodedSizeWithTag += ProtoAdapter.INT64.encodedSizeWithTag(5, subscribe.bookNum);
            }

            if (subscribe.advanceColor != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(6, subscribe.advanceColor);
            }

            if (subscribe.isBooked != null) {
                encodedSizeWithTag += ProtoAdapter.INT32.encodedSizeWithTag(7, subscribe.isBooked);
            }

            if (subscribe.bookedText != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(8, subscribe.bookedText);
            }

            if (subscribe.bookedBtnText != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(9, subscribe.bookedBtnText);
            }

            if (subscribe.skipLink != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(10, subscribe.skipLink);
            }

            if (subscribe.goodsSpuId != null) {
                encodedSizeWithTag += ProtoAdapter.INT64.encodedSizeWithTag(11, subscribe.goodsSpuId);
            }

            if (subscribe.firstCategory != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(12, subscribe.firstCategory);
            }

            if (subscribe.secondCategory != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(13, subscribe.secondCategory);
            }

            // Unknown fields are stored already encoded with their own tags, so their byte count
            // is added directly.
            return encodedSizeWithTag + subscribe.unknownFields().size();
        }

        /**
         * Returns a copy with only unknown fields removed; no known field is marked as redacted,
         * so all thirteen values are kept.
         */
        public Subscribe redact(Subscribe subscribe) {
            Builder builder = subscribe.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        /**
         * Writes fields in ascending tag order and only when non-null, then appends the preserved
         * unknown bytes, so re-encoding a decoded message keeps tags it did not understand.
         */
        public void encode(ProtoWriter writer, Subscribe subscribe) throws IOException {
            if (subscribe.skuId != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, subscribe.skuId);
            }

            if (subscribe.cardGravity != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, subscribe.cardGravity);
            }

            if (subscribe.btnText != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, subscribe.btnText);
            }

            if (subscribe.btnColor != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, subscribe.btnColor);
            }

            if (subscribe.bookNum != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, subscribe.bookNum);
            }

            if (subscribe.advanceColor != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, subscribe.advanceColor);
            }

            if (subscribe.isBooked != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, subscribe.isBooked);
            }

            if (subscribe.bookedText != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, subscribe.bookedText);
            }

            if (subscribe.bookedBtnText != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, subscribe.bookedBtnText);
            }

            if (subscribe.skipLink != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, subscribe.skipLink);
            }

            if (subscribe.goodsSpuId != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 11, subscribe.goodsSpuId);
            }

            if (subscribe.firstCategory != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, subscribe.firstCategory);
            }

            if (subscribe.secondCategory != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 13, subscribe.secondCategory);
            }

            // Unknown bytes go last, after all known tags, regardless of where they appeared in
            // the decoded input.
            writer.writeBytes(subscribe.unknownFields());
        }

        /**
         * Reads tagged fields until the message ends, routing known tags to the matching builder
         * setter; a repeated tag overwrites the earlier value, so the last occurrence wins.
         */
        public Subscribe decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage after the loop so the
            // reader can close this message's bounds.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the current message's bytes are exhausted, which is the
                // only way out of the loop.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        builder.skuId(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.cardGravity(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.btnText(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.btnColor(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.bookNum(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 6:
                        builder.advanceColor(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.isBooked(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 8:
                        builder.bookedText(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.bookedBtnText(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.skipLink(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.goodsSpuId(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 12:
                        builder.firstCategory(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 13:
                        builder.secondCategory(ProtoAdapter.STRING.decode(reader));
                        break;
                    // An unrecognised tag is read with the raw adapter for its wire encoding and
                    // stored as an unknown field, so the bytes are consumed and later re-emitted
                    // by encode instead of being lost.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // Must run after the loop and before build so the reader leaves this message's scope
            // before any enclosing message resumes.
            reader.endMessage(token);
            return builder.build();
        }
    }

    /**
     * Convenience constructor for messages with no unknown fields; it delegates with an empty byte
     * string.
     */
    public Subscribe(Long skuId, Integer cardGravity, String btnText, String btnColor, Long bookNum, String advanceColor, Integer isBooked, String bookedText, String bookedBtnText, String skipLink, Long goodsSpuId, String firstCategory, String secondCategory) {
        this(skuId, cardGravity, btnText, btnColor, bookNum, advanceColor, isBooked, bookedText, bookedBtnText, skipLink, goodsSpuId, firstCategory, secondCategory, ByteString.EMPTY);
    }

    /**
     * Parameter order is tag order, not the alphabetical field order above; the builder's build
     * and the convenience constructor both depend on it.
     */
    public Subscribe(Long skuId, Integer cardGravity, String btnText, String btnColor, Long bookNum, String advanceColor, Integer isBooked, String bookedText, String bookedBtnText, String skipLink, Long goodsSpuId, String firstCategory, String secondCategory, ByteString byteString) {
        // Hands the shared adapter and the unknown-field bytes to the superclass, which holds them
        // for unknownFields, encoding and hashing.
        super(ADAPTER, byteString);
        this.skuId = skuId;
        this.cardGravity = cardGravity;
        this.btnText = btnText;
        this.btnColor = btnColor;
        this.bookNum = bookNum;
        this.advanceColor = advanceColor;
        this.isBooked = isBooked;
        this.bookedText = bookedText;
        this.bookedBtnText = bookedBtnText;
        this.skipLink = skipLink;
        this.goodsSpuId = goodsSpuId;
        this.firstCategory = firstCategory;
        this.secondCategory = secondCategory;
    }

    /**
     * Copies every field and the unknown bytes into a fresh builder, so building it without
     * changes yields a message equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.skuId = this.skuId;
        builder.cardGravity = this.cardGravity;
        builder.btnText = this.btnText;
        builder.btnColor = this.btnColor;
        builder.bookNum = this.bookNum;
        builder.advanceColor = this.advanceColor;
        builder.isBooked = this.isBooked;
        builder.bookedText = this.bookedText;
        builder.bookedBtnText = this.bookedBtnText;
        builder.skipLink = this.skipLink;
        builder.goodsSpuId = this.goodsSpuId;
        builder.firstCategory = this.firstCategory;
        builder.secondCategory = this.secondCategory;
        // Carrying unknown fields over keeps them through a modify-and-rebuild cycle; redact
        // relies on this copy and then clears them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when they have the same class relationship, the same unknown
     * bytes and pairwise equal fields, with null equal only to null.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Subscribe)) {
            return false;
        }
        Subscribe subscribe = (Subscribe) object;
        // The chain of negations returns false as soon as any comparison differs and true only
        // when all fourteen match; unknown bytes are compared first.
        return !unknownFields().equals(subscribe.unknownFields()) || !Internal.equals(this.skuId, subscribe.skuId) || !Internal.equals(this.cardGravity, subscribe.cardGravity) || !Internal.equals(this.btnText, subscribe.btnText) || !Internal.equals(this.btnColor, subscribe.btnColor) || !Internal.equals(this.bookNum, subscribe.bookNum) || !Internal.equals(this.advanceColor, subscribe.advanceColor) || !Internal.equals(this.isBooked, subscribe.isBooked) || !Internal.equals(this.bookedText, subscribe.bookedText) || !Internal.equals(this.bookedBtnText, subscribe.bookedBtnText) || !Internal.equals(this.skipLink, subscribe.skipLink) || !Internal.equals(this.goodsSpuId, subscribe.goodsSpuId) || !Internal.equals(this.firstCategory, subscribe.firstCategory) || !Internal.equals(this.secondCategory, subscribe.secondCategory) ? false : true;
    }

    /**
     * Computes once and caches the result in the inherited hashCode field, mixing in every field
     * that equals compares so equal messages hash alike.
     */
    @Override
    public int hashCode() {
        // Zero marks the cache as empty, so a message whose computed hash is exactly zero is
        // recomputed on each call; the result is the same each time because the fields are final.
        int hash = this.hashCode;
        if (hash != 0) {
            return hash;
        }
        // Each step adds a field's hash, or 0 for null, then multiplies by 37, so field order
        // matters. Example: if the running value is 2 and skuId hashes to 5, the next value is (2
        // + 5) * 37 = 259.
        hash = unknownFields().hashCode() * 37;
        hash = (hash + (this.skuId != null ? this.skuId.hashCode() : 0)) * 37;
        hash = (hash + (this.cardGravity != null ? this.cardGravity.hashCode() : 0)) * 37;
        hash = (hash + (this.btnText != null ? this.btnText.hashCode() : 0)) * 37;
        hash = (hash + (this.btnColor != null ? this.btnColor.hashCode() : 0)) * 37;
        hash = (hash + (this.bookNum != null ? this.bookNum.hashCode() : 0)) * 37;
        hash = (hash + (this.advanceColor != null ? this.advanceColor.hashCode() : 0)) * 37;
        hash = (hash + (this.isBooked != null ? this.isBooked.hashCode() : 0)) * 37;
        hash = (hash + (this.bookedText != null ? this.bookedText.hashCode() : 0)) * 37;
        hash = (hash + (this.bookedBtnText != null ? this.bookedBtnText.hashCode() : 0)) * 37;
        hash = (hash + (this.skipLink != null ? this.skipLink.hashCode() : 0)) * 37;
        hash = (hash + (this.goodsSpuId != null ? this.goodsSpuId.hashCode() : 0)) * 37;
        hash = (hash + (this.firstCategory != null ? this.firstCategory.hashCode() : 0)) * 37;
        // The last field is added without a final multiply, and the total is stored so later calls
        // return it directly.
        this.hashCode = hash + (this.secondCategory != null ? this.secondCategory.hashCode() : 0);
        return this.hashCode;
    }

    /**
     * Lists only non-null fields, in tag order, each prefixed with a comma and space.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The leading separator is written for every field, including the first, and is stripped
        // at the end.
        if (this.skuId != null) {
            stringBuilder.append(", skuId=");
            stringBuilder.append(this.skuId);
        }

        if (this.cardGravity != null) {
            stringBuilder.append(", cardGravity=");
            stringBuilder.append(this.cardGravity);
        }

        if (this.btnText != null) {
            stringBuilder.append(", btnText=");
            stringBuilder.append(this.btnText);
        }

        if (this.btnColor != null) {
            stringBuilder.append(", btnColor=");
            stringBuilder.append(this.btnColor);
        }

        if (this.bookNum != null) {
            stringBuilder.append(", bookNum=");
            stringBuilder.append(this.bookNum);
        }

        if (this.advanceColor != null) {
            stringBuilder.append(", advanceColor=");
            stringBuilder.append(this.advanceColor);
        }

        if (this.isBooked != null) {
            stringBuilder.append(", isBooked=");
            stringBuilder.append(this.isBooked);
        }

        if (this.bookedText != null) {
            stringBuilder.append(", bookedText=");
            stringBuilder.append(this.bookedText);
        }

        if (this.bookedBtnText != null) {
            stringBuilder.append(", bookedBtnText=");
            stringBuilder.append(this.bookedBtnText);
        }

        if (this.skipLink != null) {
            stringBuilder.append(", skipLink=");
            stringBuilder.append(this.skipLink);
        }

        if (this.goodsSpuId != null) {
            stringBuilder.append(", goodsSpuId=");
            stringBuilder.append(this.goodsSpuId);
        }

        if (this.firstCategory != null) {
            stringBuilder.append(", firstCategory=");
            stringBuilder.append(this.firstCategory);
        }

        if (this.secondCategory != null) {
            stringBuilder.append(", secondCategory=");
            stringBuilder.append(this.secondCategory);
        }

        // Replaces the first two characters, the leading ", ", with the opening text; when every
        // field is null the buffer is empty, the end index is clamped to zero, and the result is
        // "Subscribe{}".
        stringBuilder.replace(0, 2, "Subscribe{");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
