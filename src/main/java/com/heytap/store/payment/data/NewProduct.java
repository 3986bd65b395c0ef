/*
 * NewProduct is an immutable protobuf message holding an int32 mediaType (tag 1), a backgroudUrl
 * string (tag 2), a repeated list of MediaInfo (tag 3) and a nested Subscribe (tag 4). The Builder
 * accumulates values, and the constructor freezes the list as an immutable copy. The private
 * adapter exposed as ADAPTER writes fields in tag order, reads them in any order, and keeps
 * unrecognized tags as unknown fields. Nested MediaInfo and Subscribe values are encoded, decoded
 * and redacted by their own adapters.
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

public final class NewProduct extends Message<NewProduct, NewProduct.Builder> {
    public static final String DEFAULT_BACKGROUDURL = "";

    public static final ProtoAdapter<NewProduct> ADAPTER;

    public static final Integer DEFAULT_MEDIATYPE = 0;

    private static final long serialVersionUID = 0L;

    static {
        ADAPTER = new ProtoAdapter_NewProduct();
    }

    /**
     * A null value is absent on the wire, while an empty string is still written, so the two stay
     * distinct.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String backgroudUrl;

    @WireField(
            tag = 3,
            adapter = "com.homestead.model.protobuf.MediaInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<MediaInfo> mediaList;

    /**
     * Declared third but tag 1, so it is written first; wire order follows tags, not declaration
     * order.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer mediaType;

    @WireField(
            tag = 4,
            adapter = "com.homestead.model.protobuf.Subscribe#ADAPTER"
    )
    public final Subscribe subscribe;

    public NewProduct(Integer mediaType, String backgroudUrl, List<MediaInfo> mediaList, Subscribe subscribe) {
        this(mediaType, backgroudUrl, mediaList, subscribe, ByteString.EMPTY);
    }

    public NewProduct(Integer mediaType, String backgroudUrl, List<MediaInfo> mediaList, Subscribe subscribe, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.mediaType = mediaType;
        this.backgroudUrl = backgroudUrl;
        // Stores an immutable copy so neither the caller's list nor a builder's list can change
        // the message afterwards.
        this.mediaList = Internal.immutableCopyOf("mediaList", mediaList);
        this.subscribe = subscribe;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.mediaType = mediaType;
        builder.backgroudUrl = backgroudUrl;
        // The builder gets a mutable copy of the immutable stored list, so it can be appended to
        // or replaced freely.
        builder.mediaList = Internal.copyOf("mediaList", mediaList);
        builder.subscribe = subscribe;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NewProduct)) {
            return false;
        }
        NewProduct o = (NewProduct) other;
        // mediaList is compared without a null guard and element by element in order; the other
        // fields tolerate null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(mediaType, o.mediaType)
                && Internal.equals(backgroudUrl, o.backgroudUrl)
                && mediaList.equals(o.mediaList)
                && Internal.equals(subscribe, o.subscribe);
    }

    @Override
    public int hashCode() {
        // Cached in the Message superclass field, where 0 means not computed, so a hash that works
        // out to 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (mediaType != null ? mediaType.hashCode() : 0);
            result = result * 37 + (backgroudUrl != null ? backgroudUrl.hashCode() : 0);
            result = result * 37 + mediaList.hashCode();
            result = result * 37 + (subscribe != null ? subscribe.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (mediaType != null) {
            builder.append(", mediaType=");
            builder.append(mediaType);
        }
        if (backgroudUrl != null) {
            builder.append(", backgroudUrl=");
            builder.append(backgroudUrl);
        }
        // An empty mediaList is omitted like a null field; with only mediaType 2 set the result is
        // 'NewProduct{mediaType=2}' once the first ', ' is replaced.
        if (!mediaList.isEmpty()) {
            builder.append(", mediaList=");
            builder.append(mediaList);
        }
        if (subscribe != null) {
            builder.append(", subscribe=");
            builder.append(subscribe);
        }
        return builder.replace(0, 2, "NewProduct{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NewProduct, Builder> {
        public String backgroudUrl;

        /**
         * Starts empty and mutable so decode can add elements directly.
         */
        public List<MediaInfo> mediaList = Internal.newMutableList();

        public Integer mediaType;

        public Subscribe subscribe;

        @Override
        public NewProduct build() {
            return new NewProduct(mediaType, backgroudUrl, mediaList, subscribe, super.buildUnknownFields());
        }

        public Builder backgroudUrl(String backgroudUrl) {
            this.backgroudUrl = backgroudUrl;
            return this;
        }

        /**
         * Throws if any element is null, then keeps the caller's list by reference; build copies
         * it.
         */
        public Builder mediaList(List<MediaInfo> mediaList) {
            Internal.checkElementsNotNull(mediaList);
            this.mediaList = mediaList;
            return this;
        }

        public Builder mediaType(Integer mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder subscribe(Subscribe subscribe) {
            this.subscribe = subscribe;
            return this;
        }
    }

    private static final class ProtoAdapter_NewProduct extends ProtoAdapter<NewProduct> {
        ProtoAdapter_NewProduct() {
            super(FieldEncoding.LENGTH_DELIMITED, NewProduct.class);
        }

        /**
         * Must equal what encode writes: absent singular fields cost nothing, each list element is
         * sized as its own tagged entry, and unknown-field bytes are counted as copied.
         */
        @Override
        public int encodedSize(NewProduct value) {
            return (value.mediaType != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.mediaType) : 0)
                    + (value.backgroudUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.backgroudUrl) : 0)
                    + MediaInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.mediaList)
                    + (value.subscribe != null ? Subscribe.ADAPTER.encodedSizeWithTag(4, value.subscribe) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public NewProduct decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bound this message's bytes; nextTag returns -1 at that
            // bound, ending the loop.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                if (tag == 1) {
                    builder.mediaType(ProtoAdapter.INT32.decode(reader));
                } else if (tag == 2) {
                    builder.backgroudUrl(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 3) {
                    // Each tag-3 occurrence appends one element in wire order, whereas a repeated
                    // tag 1, 2 or 4 overwrites, so the last one wins.
                    builder.mediaList.add(MediaInfo.ADAPTER.decode(reader));
                } else if (tag != 4) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.subscribe(Subscribe.ADAPTER.decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, NewProduct value) throws IOException {
            if (value.mediaType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.mediaType);
            }
            if (value.backgroudUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.backgroudUrl);
            }
            // Written without a null check: an empty list emits nothing, and each element gets its
            // own tag-3 entry.
            MediaInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.mediaList);
            if (value.subscribe != null) {
                Subscribe.ADAPTER.encodeWithTag(writer, 4, value.subscribe);
            }
            // Unknown fields go last, so tags kept by decode are written back after the known
            // ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NewProduct redact(NewProduct value) {
            // mediaType and backgroudUrl are kept as they are; each MediaInfo in the builder's
            // copy is replaced by its redacted form, subscribe is redacted when present, and
            // unknown fields are removed.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.mediaList, MediaInfo.ADAPTER);
            if (builder.subscribe != null) {
                builder.subscribe = Subscribe.ADAPTER.redact(builder.subscribe);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
