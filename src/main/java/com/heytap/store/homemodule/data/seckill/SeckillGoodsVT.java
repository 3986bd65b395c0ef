/*
 * Defines an immutable Wire protobuf message for one flash-sale item: five optional strings (url,
 * title, price, originalPrice, link) and an optional INT64 skuId, each under a fixed tag. Decoding
 * reads tags into a Builder and calls build(). Encoding writes each non-null field in tag order
 * and then the retained unknown-field bytes. encodedSize repeats the same null checks so its count
 * matches what encode writes. Unknown tags are kept as raw bytes, so a decode/encode round trip
 * keeps them, and equals and hashCode compare them too.
 */
package com.heytap.store.homemodule.data.seckill;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;
import com.squareup.wire.internal.Internal;

public final class SeckillGoodsVT extends Message<SeckillGoodsVT, SeckillGoodsVT.Builder> {
    public static final String DEFAULT_LINK = "";
    public static final String DEFAULT_ORIGINALPRICE = "";
    public static final String DEFAULT_PRICE = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_URL = "";
    /**
     * Every constructor passes this adapter to Message through super, so serializing any instance
     * goes through ProtoAdapter_SeckillGoodsVT below.
     */
    public static final ProtoAdapter<SeckillGoodsVT> ADAPTER = new ProtoAdapter_SeckillGoodsVT();
    public static final Long DEFAULT_SKUID = 0L;
    private static final long serialVersionUID = 0;
    /**
     * The tag numbers, not the declaration order, identify fields on the wire; changing one makes
     * previously encoded bytes decode into the wrong field or into unknown fields.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String link;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String originalPrice;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String price;
    /**
     * A boxed Long lets null mean the field was absent, separately from a present value of 0.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long skuId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String url;

    /**
     * Mutable staging object: every field starts null and no setter validates, so build() accepts
     * an all-null builder.
     */
    public static final class Builder extends Message.Builder<SeckillGoodsVT, Builder> {
        public String link;
        public String originalPrice;
        public String price;
        public Long skuId;
        public String title;
        public String url;

        @Override
        public SeckillGoodsVT build() {
            // The arguments follow the constructor's order (url first, skuId last), not the field
            // declaration order; since five are Strings, swapping any two would compile and
            // silently mix values.
            return new SeckillGoodsVT(this.url, this.title, this.price, this.originalPrice, this.link, this.skuId, super.buildUnknownFields());
        }

        public Builder link(String link) {
            this.link = link;
            return this;
        }

        public Builder originalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
            return this;
        }

        public Builder price(String price) {
            this.price = price;
            return this;
        }

        public Builder skuId(Long skuId) {
            this.skuId = skuId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }
    }

    private static final class ProtoAdapter_SeckillGoodsVT extends ProtoAdapter<SeckillGoodsVT> {
        ProtoAdapter_SeckillGoodsVT() {
            // LENGTH_DELIMITED because an embedded message of this type is written as a length
            // prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SeckillGoodsVT.class);
        }

        @Override
        public int encodedSize(SeckillGoodsVT vt) {
            int skuIdSize = 0;
            int encodedSizeWithTag = vt.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, vt.url) : 0;
            int encodedSizeWithTag2 = encodedSizeWithTag + (vt.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, vt.title) : 0);
            int encodedSizeWithTag3 = encodedSizeWithTag2 + (vt.price != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, vt.price) : 0);
            int encodedSizeWithTag4 = encodedSizeWithTag3 + (vt.originalPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, vt.originalPrice) : 0);
            int encodedSizeWithTag5 = encodedSizeWithTag4 + (vt.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, vt.link) : 0);
            if (vt.skuId != null) {
                // skuIdSize stays 0 when skuId is null, so an absent skuId adds no bytes.
                skuIdSize = ProtoAdapter.INT64.encodedSizeWithTag(6, vt.skuId);
            }
            return encodedSizeWithTag5 + skuIdSize + vt.unknownFields().size();
        }

        @Override
        public SeckillGoodsVT decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The value from beginMessage() must be handed back to endMessage() unchanged.
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                // -1 from nextTag() ends the message. Fields not present on the wire stay null in the
                // builder.
                if (tag == -1) {
                    protoReader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.url(ProtoAdapter.STRING.decode(protoReader));
                } else if (tag == 2) {
                    builder.title(ProtoAdapter.STRING.decode(protoReader));
                } else if (tag == 3) {
                    builder.price(ProtoAdapter.STRING.decode(protoReader));
                } else if (tag == 4) {
                    builder.originalPrice(ProtoAdapter.STRING.decode(protoReader));
                } else if (tag == 5) {
                    builder.link(ProtoAdapter.STRING.decode(protoReader));
                } else if (tag != 6) {
                    FieldEncoding encoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.skuId(ProtoAdapter.INT64.decode(protoReader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, SeckillGoodsVT vt) throws IOException {
            // Null fields are skipped entirely, but an empty string is non-null and is still
            // written as a tag with length 0, so null and "" stay distinct after a round trip.
            if (vt.url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, vt.url);
            }
            if (vt.title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, vt.title);
            }
            if (vt.price != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, vt.price);
            }
            if (vt.originalPrice != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, vt.originalPrice);
            }
            if (vt.link != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, vt.link);
            }
            if (vt.skuId != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 6, vt.skuId);
            }
            // The unknown-field bytes already carry their own tags, so they are appended as-is
            // after the known fields.
            protoWriter.writeBytes(vt.unknownFields());
        }

        @Override
        public SeckillGoodsVT redact(SeckillGoodsVT vt) {
            // Every known field is copied unchanged; the only thing this removes is the
            // unknown-field bytes.
            Builder newBuilder = vt.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Convenience form for messages built in code, with no unknown fields.
     */
    public SeckillGoodsVT(String url, String title, String price, String originalPrice, String link, Long skuId) {
        this(url, title, price, originalPrice, link, skuId, ByteString.EMPTY);
    }

    @Override
    public Builder newBuilder() {
        // The builder receives a copy of each field and of the unknown bytes, so later setter
        // calls on it leave this instance unchanged.
        Builder builder = new Builder();
        builder.url = this.url;
        builder.title = this.title;
        builder.price = this.price;
        builder.originalPrice = this.originalPrice;
        builder.link = this.link;
        builder.skuId = this.skuId;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and the replace call below swaps the
        // first two characters for the class prefix. Example: only title = "x" gives ", title=x",
        // then "SeckillGoodsVT{title=x}". With every field null the buffer is empty and the result
        // is "SeckillGoodsVT{}".
        StringBuilder sb = new StringBuilder();
        if (this.url != null) {
            sb.append(", url=");
            sb.append(this.url);
        }
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (this.price != null) {
            sb.append(", price=");
            sb.append(this.price);
        }
        if (this.originalPrice != null) {
            sb.append(", originalPrice=");
            sb.append(this.originalPrice);
        }
        if (this.link != null) {
            sb.append(", link=");
            sb.append(this.link);
        }
        if (this.skuId != null) {
            sb.append(", skuId=");
            sb.append(this.skuId);
        }
        StringBuilder replace = sb.replace(0, 2, "SeckillGoodsVT{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * byteString holds the unknown-field bytes given to Message; the decoder supplies them through
     * buildUnknownFields().
     */
    public SeckillGoodsVT(String url, String title, String price, String originalPrice, String link, Long skuId, ByteString byteString) {
        super(ADAPTER, byteString);
        this.url = url;
        this.title = title;
        this.price = price;
        this.originalPrice = originalPrice;
        this.link = link;
        this.skuId = skuId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SeckillGoodsVT)) {
            return false;
        }
        SeckillGoodsVT vt = (SeckillGoodsVT) obj;
        // Two messages are equal only if their unknown bytes and all six fields match, so
        // identical known fields with different unknown tags compare unequal.
        if (!unknownFields().equals(vt.unknownFields()) || !Internal.equals(this.url, vt.url) || !Internal.equals(this.title, vt.title) || !Internal.equals(this.price, vt.price) || !Internal.equals(this.originalPrice, vt.originalPrice) || !Internal.equals(this.link, vt.link) || !Internal.equals(this.skuId, vt.skuId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field uses 0 to mean not yet computed; a result that happens to
        // be 0 is recomputed on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Starting from the unknown fields, each value is added and the running total is
        // multiplied by 37, in the order unknown, url, title, price, originalPrice, link, skuId. A
        // null field adds 0, and the last term is not multiplied. This uses the same values that
        // equals compares, so equal messages hash alike.
        int hashCode = unknownFields().hashCode() * 37;
        int skuIdHash = 0;
        int hashCode2 = (hashCode + (this.url != null ? this.url.hashCode() : 0)) * 37;
        int hashCode3 = (hashCode2 + (this.title != null ? this.title.hashCode() : 0)) * 37;
        int hashCode4 = (hashCode3 + (this.price != null ? this.price.hashCode() : 0)) * 37;
        int hashCode5 = (hashCode4 + (this.originalPrice != null ? this.originalPrice.hashCode() : 0)) * 37;
        int hashCode6 = (hashCode5 + (this.link != null ? this.link.hashCode() : 0)) * 37;
        if (this.skuId != null) {
            skuIdHash = this.skuId.hashCode();
        }
        int computed = hashCode6 + skuIdHash;
        this.hashCode = computed;
        return computed;
    }
}
