/*
 * Holds a coupon result made of an optional link, show flag and text, and turns it into protobuf
 * bytes and back through the Wire runtime. The nested adapter writes each non-null field under tag
 * 2, 3 or 4, then appends any preserved unknown bytes. To read, it fills a Builder tag by tag, and
 * build then produces the immutable message. Builder and newBuilder move values in both
 * directions, so a decoded message can be copied, edited and rebuilt. Unknown fields travel with
 * every copy and count in equals and hashCode.
 */
package com.heytap.store.homemodule.data.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class CouponsResultForm extends com.squareup.wire.Message<CouponsResultForm, CouponsResultForm.Builder> {
    /**
     * One shared adapter; each constructor hands it to the Message base, which uses it for
     * serializing every instance.
     */
    public static final ProtoAdapter<CouponsResultForm> ADAPTER = new ProtoAdapter_CouponsResultForm();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_LINK = "";

    public static final Boolean DEFAULT_ISSHOW = false;

    public static final String DEFAULT_TEXT = "";

    /**
     * All three fields may be null, meaning the tag was absent; the adapter neither writes nor
     * counts a null field. Tag 1 is not declared here, so a tag 1 in the input ends up among the
     * unknown fields.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String link;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean isShow;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    /**
     * Creates a message that carries no unknown fields.
     */
    public CouponsResultForm(String link, Boolean isShow, String text) {
        this(link, isShow, text, ByteString.EMPTY);
    }

    public CouponsResultForm(String link, Boolean isShow, String text, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.link = link;
        this.isShow = isShow;
        this.text = text;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.link = link;
        builder.isShow = isShow;
        builder.text = text;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CouponsResultForm)) return false;
        CouponsResultForm o = (CouponsResultForm) other;
        // Unknown fields are compared too, so messages with equal known values but different
        // preserved extra bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(link, o.link)
                && Internal.equals(isShow, o.isShow)
                && Internal.equals(text, o.text);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // message whose hash really is 0 is recomputed on each call. Each step multiplies by 37
        // and adds the next field's hash, and a null field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (link != null ? link.hashCode() : 0);
            result = result * 37 + (isShow != null ? isShow.hashCode() : 0);
            result = result * 37 + (text != null ? text.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (link != null) builder.append(", link=").append(link);
        if (isShow != null) builder.append(", isShow=").append(isShow);
        if (text != null) builder.append(", text=").append(text);
        // Every present field was appended with a leading ", ", and replace swaps those two
        // characters for the class prefix. With only link "a" this gives
        // CouponsResultForm{link=a}, and with nothing set the empty builder still yields
        // CouponsResultForm{}.
        return builder.replace(0, 2, "CouponsResultForm{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CouponsResultForm, Builder> {
        public String link;

        public Boolean isShow;

        public String text;

        public Builder() {
        }

        public Builder link(String link) {
            this.link = link;
            return this;
        }

        public Builder isShow(Boolean isShow) {
            this.isShow = isShow;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        @Override
        public CouponsResultForm build() {
            // buildUnknownFields gathers what addUnknownField and addUnknownFields collected, so
            // tags that decode did not recognise survive into the message.
            return new CouponsResultForm(link, isShow, text, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CouponsResultForm extends ProtoAdapter<CouponsResultForm> {
        ProtoAdapter_CouponsResultForm() {
            super(FieldEncoding.LENGTH_DELIMITED, CouponsResultForm.class);
        }

        @Override
        public int encodedSize(CouponsResultForm value) {
            // Must count exactly the bytes that encode writes. For example, text "hi" costs one
            // key byte, one length byte and two data bytes, 4 in all, and isShow true costs 2.
            return (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.link) : 0)
                    + (value.isShow != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.isShow) : 0)
                    + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.text) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CouponsResultForm value) throws IOException {
            if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.link);
            if (value.isShow != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.isShow);
            if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.text);
            // Unknown bytes go after the known fields, so re-encoding a decoded message keeps
            // unrecognised tags but places them after tags 2 to 4.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CouponsResultForm decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage to close this
            // message's region; nextTag returns -1 once that region is used up.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    // A repeated tag calls the setter again, so the last value read wins.
                    case 2: builder.link(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.isShow(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: builder.text(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read raw by its wire encoding and kept rather than
                        // dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CouponsResultForm redact(CouponsResultForm value) {
            // Redaction keeps link, isShow and text and removes only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
