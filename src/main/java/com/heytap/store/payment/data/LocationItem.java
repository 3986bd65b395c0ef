/*
 * Holds two optional 32-bit integers, extent and length, as an immutable protocol-buffer message
 * under tags 1 and 2, plus any unrecognised bytes kept from decoding. ADAPTER converts it to and
 * from the wire form: decode fills a Builder tag by tag and calls build, and encode writes the
 * non-null fields and then the kept bytes. encodedSize must count exactly what encode writes.
 * newBuilder copies a message back into a Builder, which redact uses to drop the unknown bytes.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;
import com.squareup.wire.internal.Internal;

public final class LocationItem extends Message<LocationItem, LocationItem.Builder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<LocationItem> ADAPTER = new ProtoAdapter_LocationItem();
    /**
     * Neither the constructors nor decode apply these defaults, so an absent field stays null and
     * readers must fall back to them themselves.
     */
    public static final Integer DEFAULT_EXTENT = 0;
    public static final Integer DEFAULT_LENGTH = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer extent;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer length;

    public LocationItem(Integer extent, Integer length) {
        this(extent, length, ByteString.EMPTY);
    }

    /**
     * The unknownFields bytes are written back by encode and take part in equals and hashCode; the
     * two-argument constructor passes empty bytes.
     */
    public LocationItem(Integer extent, Integer length, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.extent = extent;
        this.length = length;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.extent = this.extent;
        builder.length = this.length;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LocationItem)) {
            return false;
        }
        LocationItem locationItem = (LocationItem) obj;
        // Unknown bytes count too, so two items with equal extent and length but different
        // unrecognised fields are unequal.
        return unknownFields().equals(locationItem.unknownFields()) && Internal.equals(this.extent, locationItem.extent) && Internal.equals(this.length, locationItem.length);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a true hash of 0 is recomputed on every call. For extent 1 and length 2 the result is
        // (u*37 + 1)*37 + 2, where u is the unknown-fields hash.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int result = (unknownFields().hashCode() * 37) + (this.extent != null ? this.extent.hashCode() : 0);
        int scaled = result * 37;
        int combined = scaled + (length != null ? length.hashCode() : 0);
        this.hashCode = combined;
        return combined;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.extent != null) {
            sb.append(", extent=");
            sb.append(this.extent);
        }
        if (this.length != null) {
            sb.append(", length=");
            sb.append(this.length);
        }
        // Each part starts with ", ", so replacing the first two characters swaps the leading
        // separator for the prefix; with both fields null the buffer is empty and the result is
        // LocationItem{}.
        StringBuilder text = sb.replace(0, 2, "LocationItem{");
        text.append('}');
        return text.toString();
    }

    public static final class Builder extends Message.Builder<LocationItem, Builder> {
        public Integer extent;
        public Integer length;

        public Builder extent(Integer extent) {
            this.extent = extent;
            return this;
        }

        public Builder length(Integer length) {
            this.length = length;
            return this;
        }

        @Override
        public LocationItem build() {
            return new LocationItem(this.extent, this.length, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LocationItem extends ProtoAdapter<LocationItem> {
        ProtoAdapter_LocationItem() {
            super(FieldEncoding.LENGTH_DELIMITED, LocationItem.class);
        }

        @Override
        public LocationItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once the message's bytes are used up; a tag seen twice keeps
                // its last value.
                int tag = reader.nextTag();
                if (tag != -1) {
                    if (tag == 1) {
                        builder.extent(ProtoAdapter.INT32.decode(reader));
                    } else if (tag != 2) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are read with the encoding the reader reports, so
                        // encode can write them back unchanged.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.length(ProtoAdapter.INT32.decode(reader));
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        public void encode(ProtoWriter writer, LocationItem locationItem) throws IOException {
            if (locationItem.extent != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, locationItem.extent);
            }
            if (locationItem.length != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, locationItem.length);
            }
            writer.writeBytes(locationItem.unknownFields());
        }

        public int encodedSize(LocationItem locationItem) {
            // For extent 1 and length null this is 2 bytes (one tag byte, one varint byte) plus
            // the unknown bytes; a negative int32 takes a 10-byte varint.
            int encodedSizeWithTag = locationItem.extent != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, locationItem.extent) : 0;
            return encodedSizeWithTag + (locationItem.length != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, locationItem.length) : 0) + locationItem.unknownFields().size();
        }

        public LocationItem redact(LocationItem locationItem) {
            Builder builder = locationItem.newBuilder();
            // Neither field is marked as redacted, so only the unknown bytes are removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
