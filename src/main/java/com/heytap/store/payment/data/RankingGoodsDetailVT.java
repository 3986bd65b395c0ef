/*
 * Immutable Wire protobuf message with two optional string fields, tagged 1 and 2, plus the
 * adapter that converts it to and from protobuf bytes. Encoding writes the present fields in tag
 * order and then any unknown-field bytes kept from decoding. Decoding fills a Builder, keeps
 * unrecognized tags raw and builds the message. imageUrl is declared first but carries tag 2, and
 * both constructors take price first.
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

public final class RankingGoodsDetailVT extends Message<RankingGoodsDetailVT, RankingGoodsDetailVT.Builder> {
    public static final ProtoAdapter<RankingGoodsDetailVT> ADAPTER;
    /**
     * Zero-value defaults that nothing here applies, so an absent field stays null.
     */
    public static final String DEFAULT_IMAGEURL = "";
    public static final String DEFAULT_PRICE = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String imageUrl;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String price;

    private static final class ProtoAdapter_RankingGoodsDetailVT extends ProtoAdapter<RankingGoodsDetailVT> {
        ProtoAdapter_RankingGoodsDetailVT(FieldEncoding fieldEncoding, Class<RankingGoodsDetailVT> type) {
            super(fieldEncoding, type);
        }

        /**
         * Each present string adds one key byte, its UTF-8 length as a varint and the bytes
         * themselves. For example, price "12.5" gives 1 + 1 + 4 = 6. This must match encode
         * because a parent writes the total as a length prefix.
         */
        public int encodedSize(RankingGoodsDetailVT value) {
            int i;
            if (value.price != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(1, value.price);
            } else {
                i = 0;
            }
            int i2 = i;
            if (value.imageUrl != null) {
                i2 += ProtoAdapter.STRING.encodedSizeWithTag(2, value.imageUrl);
            }
            return i2 + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, RankingGoodsDetailVT value) throws IOException {
            if (value.price != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.price);
            }
            if (value.imageUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imageUrl);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * The nested ifs dispatch on the tag: -1 from nextTag marks the end of this message's
         * bytes. A repeated tag keeps its last value, and any other tag is kept raw as an unknown
         * field.
         */
        public RankingGoodsDetailVT decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    if (tag != 1) {
                        if (tag != 2) {
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        } else {
                            builder.imageUrl(ProtoAdapter.STRING.decode(reader));
                        }
                    } else {
                        builder.price(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Neither field is redacted, so the copy differs from the input only by having no unknown
         * fields.
         */
        public RankingGoodsDetailVT redact(RankingGoodsDetailVT value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<RankingGoodsDetailVT, Builder> {
        public String imageUrl;
        public String price;

        public Builder price(String price) {
            this.price = price;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * Passes fields in constructor order, price then imageUrl, with the unknown fields
         * gathered on this builder.
         */
        public RankingGoodsDetailVT build() {
            return new RankingGoodsDetailVT(this.price, this.imageUrl, super.buildUnknownFields());
        }
    }

    static {
        // LENGTH_DELIMITED because an embedded message is written as a length-prefixed byte block.
        ADAPTER = new ProtoAdapter_RankingGoodsDetailVT(FieldEncoding.LENGTH_DELIMITED, RankingGoodsDetailVT.class);
    }

    public RankingGoodsDetailVT(String price, String imageUrl) {
        this(price, imageUrl, ByteString.EMPTY);
    }

    /**
     * Arguments follow tag order, price then imageUrl, not field declaration order.
     */
    public RankingGoodsDetailVT(String price, String imageUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.price = price;
        this.imageUrl = imageUrl;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.price = this.price;
        builder.imageUrl = this.imageUrl;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part, so messages differing only in unrecognized bytes are unequal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RankingGoodsDetailVT)) {
            return false;
        }
        RankingGoodsDetailVT o = (RankingGoodsDetailVT) other;
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.price, o.price) && Internal.equals(this.imageUrl, o.imageUrl)) {
            return true;
        }
        return false;
    }

    /**
     * The hash is cached in the inherited field, with 0 meaning not yet computed; a real hash of 0
     * is recomputed each call. Unknown fields, price and imageUrl are combined with multiplier 37,
     * and null counts as 0.
     */
    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int imageUrlHash;
        int result = ((unknownFields().hashCode() * 37) + (this.price != null ? this.price.hashCode() : 0)) * 37;
        if (this.imageUrl != null) {
            imageUrlHash = this.imageUrl.hashCode();
        } else {
            imageUrlHash = 0;
        }
        result += imageUrlHash;
        this.hashCode = result;
        return result;
    }

    /**
     * The leading ", " of the first present field is replaced by the class name and brace. With no
     * field set, the empty builder still yields RankingGoodsDetailVT{} because replace clamps its
     * end index.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.price != null) {
            builder.append(", price=");
            builder.append(this.price);
        }
        if (this.imageUrl != null) {
            builder.append(", imageUrl=");
            builder.append(this.imageUrl);
        }
        StringBuilder text = builder.replace(0, 2, "RankingGoodsDetailVT{");
        text.append('}');
        return text.toString();
    }
}
