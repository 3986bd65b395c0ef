/*
 * Wire protocol-buffers message with two optional strings: price under tag 1 and imageUrl under
 * tag 2. The nested adapter sizes, encodes, decodes and redacts instances. Tags it does not
 * recognise are kept as unknown-field bytes, so they survive a decode-then-encode round trip.
 * Decoding fills a Builder and calls build, which passes the collected unknown fields to the
 * three-argument constructor; newBuilder copies an instance back into a Builder.
 */
package com.heytap.store.homemodule.data.ranking;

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
    public static final ProtoAdapter<RankingGoodsDetailVT> ADAPTER = new ProtoAdapter_RankingGoodsDetailVT();
    public static final String DEFAULT_IMAGEURL = "";
    public static final String DEFAULT_PRICE = "";
    private static final long serialVersionUID = 0;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String imageUrl;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String price;

    private static final class ProtoAdapter_RankingGoodsDetailVT extends ProtoAdapter<RankingGoodsDetailVT> {
        ProtoAdapter_RankingGoodsDetailVT() {
            super(FieldEncoding.LENGTH_DELIMITED, RankingGoodsDetailVT.class);
        }

        public int encodedSize(RankingGoodsDetailVT rankingGoodsDetailVT) {
            int imageUrlSize = 0;
            // A null field adds zero bytes, just as encode writes nothing for it, so this size
            // always equals the number of bytes encode writes.
            int priceSize = rankingGoodsDetailVT.price != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, rankingGoodsDetailVT.price) : 0;
            if (rankingGoodsDetailVT.imageUrl != null) {
                imageUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(2, rankingGoodsDetailVT.imageUrl);
            }
            return priceSize + imageUrlSize + rankingGoodsDetailVT.unknownFields().size();
        }

        public RankingGoodsDetailVT decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of this message; endMessage must get the token
                // from beginMessage before the builder is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    if (tag != 2) {
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // stored. For example, a varint under tag 3 is kept and written back out
                        // by encode.
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.imageUrl(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    // If tag 1 appears twice, the later value overwrites the earlier one.
                    builder.price(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        public void encode(ProtoWriter writer, RankingGoodsDetailVT rankingGoodsDetailVT) throws IOException {
            if (rankingGoodsDetailVT.price != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, rankingGoodsDetailVT.price);
            }
            if (rankingGoodsDetailVT.imageUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, rankingGoodsDetailVT.imageUrl);
            }
            // Unknown fields are written after the known fields, in the form decode stored them.
            writer.writeBytes(rankingGoodsDetailVT.unknownFields());
        }

        /**
         * Only the unknown fields are dropped; price and imageUrl are kept unchanged.
         */
        public RankingGoodsDetailVT redact(RankingGoodsDetailVT rankingGoodsDetailVT) {
            Builder newBuilder = rankingGoodsDetailVT.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public RankingGoodsDetailVT(String price, String imageUrl) {
        // Starts with no unknown fields.
        this(price, imageUrl, ByteString.EMPTY);
    }

    public RankingGoodsDetailVT(String price, String imageUrl, ByteString byteString) {
        super(ADAPTER, byteString);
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

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RankingGoodsDetailVT)) {
            return false;
        }
        RankingGoodsDetailVT rankingGoodsDetailVT = (RankingGoodsDetailVT) obj;
        // Internal.equals treats two nulls as equal, so two messages with every field null and no
        // unknown fields are equal.
        return unknownFields().equals(rankingGoodsDetailVT.unknownFields()) && Internal.equals(this.price, rankingGoodsDetailVT.price) && Internal.equals(this.imageUrl, rankingGoodsDetailVT.imageUrl);
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, and 0 means "not yet computed". A
        // message whose real hash is 0 is recomputed on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int unknownHash = unknownFields().hashCode();
        int imageUrlHash = 0;
        int result = unknownHash * 37;
        // With unknown-field hash u, price hash p and image hash i, the result is ((u*37)+p)*37+i.
        // A null field counts as 0.
        int withPrice = (result + (this.price != null ? this.price.hashCode() : 0)) * 37;
        if (this.imageUrl != null) {
            imageUrlHash = this.imageUrl.hashCode();
        }
        int computed = withPrice + imageUrlHash;
        this.hashCode = computed;
        return computed;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.price != null) {
            sb.append(", price=");
            sb.append(this.price);
        }
        if (this.imageUrl != null) {
            sb.append(", imageUrl=");
            sb.append(this.imageUrl);
        }
        // Each present field adds a leading ", ", so replacing the first two characters inserts
        // the prefix. A price of "9" gives "RankingGoodsDetailVT{price=9}". With both fields null
        // the builder is empty, so the result is "RankingGoodsDetailVT{}".
        StringBuilder replace = sb.replace(0, 2, "RankingGoodsDetailVT{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Fields can be set directly or through the chaining setters; unset fields stay null.
     */
    public static final class Builder extends Message.Builder<RankingGoodsDetailVT, Builder> {
        public String imageUrl;
        public String price;

        public RankingGoodsDetailVT build() {
            // super.buildUnknownFields supplies any unknown fields added during decoding or copied
            // by newBuilder.
            return new RankingGoodsDetailVT(this.price, this.imageUrl, super.buildUnknownFields());
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder price(String price) {
            this.price = price;
            return this;
        }
    }
}
