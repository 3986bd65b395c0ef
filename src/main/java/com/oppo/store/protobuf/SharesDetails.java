/*
 * Holds six optional string fields as an immutable protocol buffer message and converts it to and
 * from the wire format through the Wire library. The nested builder collects field values and any
 * unrecognized fields, and build turns them into a fixed message; newBuilder copies a message back
 * into a builder for changes. The private adapter does all byte work: decode reads tagged fields
 * into a builder, while encodedSize and encode must visit the same fields with the same null
 * checks so the computed size matches the bytes written. Unrecognized tags are kept as raw
 * unknown-field bytes, so they survive a decode and encode round trip.
 */
package com.oppo.store.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class SharesDetails extends Message<SharesDetails, SharesDetails.Builder>{

    /**
     * The one codec instance, passed to every message through the superclass constructor; being
     * static, it exists before any instance is built.
     */
    public static final ProtoAdapter<SharesDetails> ADAPTER = new ProtoAdapter_SharesDetails();

    private static final long serialVersionUID = 0L;

    /**
     * These empty-string constants are not substituted for null anywhere in this class: an unset
     * field stays null in the message.
     */
    public static final String DEFAULT_CODE = "";

    public static final String DEFAULT_MAINTITLE = "";

    public static final String DEFAULT_SUBTITLE = "";

    public static final String DEFAULT_LINKHOME = "";

    public static final String DEFAULT_LINKAPPHOME = "";

    public static final String DEFAULT_IMAGEURL = "";

    /**
     * Tags 1 to 6 must match the cases in decode and the tags used in encode and encodedSize, or a
     * value written under one field would be read back into another.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String code;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String mainTitle;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String subTitle;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String linkHome;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String linkAppHome;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String imageUrl;

    /**
     * Passes the empty byte string so unknownFields is never null for messages built this way.
     */
    public SharesDetails(String code, String mainTitle, String subTitle, String linkHome, String linkAppHome, String imageUrl) {
        this(code, mainTitle, subTitle, linkHome, linkAppHome, imageUrl, ByteString.EMPTY);
    }

    /**
     * Values are stored as given, including null, which every method here treats as an absent
     * field.
     */
    public SharesDetails(String code, String mainTitle, String subTitle, String linkHome, String linkAppHome, String imageUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.linkHome = linkHome;
        this.linkAppHome = linkAppHome;
        this.imageUrl = imageUrl;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.mainTitle = mainTitle;
        builder.subTitle = subTitle;
        builder.linkHome = linkHome;
        builder.linkAppHome = linkAppHome;
        builder.imageUrl = imageUrl;
        // Copies the unknown-field bytes too, so a message rebuilt from this builder still
        // re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SharesDetails)) return false;
        SharesDetails o = (SharesDetails) other;
        // Unknown fields take part in equality, so two messages with the same six fields but
        // different preserved unknown bytes are not equal; the field checks accept null on either
        // side.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(code, o.code)
                && Internal.equals(mainTitle, o.mainTitle)
                && Internal.equals(subTitle, o.subTitle)
                && Internal.equals(linkHome, o.linkHome)
                && Internal.equals(linkAppHome, o.linkAppHome)
                && Internal.equals(imageUrl, o.imageUrl);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, where zero means not yet computed;
        // because the message never changes, the value is worked out once and reused, though a
        // true hash of zero is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counted as 0; so if the running value is r and mainTitle is null, that step
            // yields r × 37.
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (mainTitle != null ? mainTitle.hashCode() : 0);
            result = result * 37 + (subTitle != null ? subTitle.hashCode() : 0);
            result = result * 37 + (linkHome != null ? linkHome.hashCode() : 0);
            result = result * 37 + (linkAppHome != null ? linkAppHome.hashCode() : 0);
            result = result * 37 + (imageUrl != null ? imageUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", "; replace(0, 2, ...) then swaps the first
        // separator for the class name, so only code = "x" gives SharesDetails{code=x}, and all
        // fields null gives SharesDetails{} because replace clamps its end to the empty length.
        if (code != null) builder.append(", code=").append(code);
        if (mainTitle != null) builder.append(", mainTitle=").append(mainTitle);
        if (subTitle != null) builder.append(", subTitle=").append(subTitle);
        if (linkHome != null) builder.append(", linkHome=").append(linkHome);
        if (linkAppHome != null) builder.append(", linkAppHome=").append(linkAppHome);
        if (imageUrl != null) builder.append(", imageUrl=").append(imageUrl);
        return builder.replace(0, 2, "SharesDetails{").append('}').toString();
    }

    /**
     * Fields can be set directly or through the chaining setters in any order; nothing is checked,
     * so any field may still be null at build time.
     */
    public static final class Builder extends Message.Builder<SharesDetails, Builder> {
        public String code;

        public String mainTitle;

        public String subTitle;

        public String linkHome;

        public String linkAppHome;

        public String imageUrl;

        public Builder() {
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder linkAppHome(String linkAppHome) {
            this.linkAppHome = linkAppHome;
            return this;
        }

        public Builder linkHome(String linkHome) {
            this.linkHome = linkHome;
            return this;
        }

        public Builder mainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
            return this;
        }

        public Builder subTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        @Override
        public SharesDetails build() {
            // buildUnknownFields supplies the bytes gathered through addUnknownField or
            // addUnknownFields.
            return new SharesDetails(code, mainTitle, subTitle, linkHome, linkAppHome, imageUrl, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SharesDetails extends ProtoAdapter<SharesDetails> {
        ProtoAdapter_SharesDetails() {
            // LENGTH_DELIMITED tells Wire that this message, when nested in another, is written
            // with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, SharesDetails.class);
        }

        @Override
        public int encodedSize(SharesDetails value) {
            // Adds each present field's size including its tag to the raw unknown-byte count; this
            // must mirror encode exactly, since the result is used as the length prefix of the
            // written bytes.
            return (value.code != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.code) : 0)
                    +(value.mainTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mainTitle) : 0)
                    +(value.subTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.subTitle) : 0)
                    +(value.linkHome != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.linkHome) : 0)
                    +(value.linkAppHome != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.linkAppHome) : 0)
                    +(value.imageUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.imageUrl) : 0)
                    +value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SharesDetails value) throws IOException {
            // Fields are written in tag order, and a null field is skipped entirely, so it costs
            // no bytes.
            if (value.code != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code);
            if (value.mainTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mainTitle);
            if (value.subTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subTitle);
            if (value.linkHome != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.linkHome);
            if (value.linkAppHome != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.linkAppHome);
            if (value.imageUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.imageUrl);
            // Unknown bytes already carry their own tags, so they are appended unchanged after the
            // known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SharesDetails decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage to close this same nesting
            // level; nextTag returns -1 once this message's bytes are used up.
            final long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // A tag that appears more than once overwrites the earlier value, so the
                        // last occurrence wins.
                        builder.code(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.mainTitle(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.subTitle(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.linkHome(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.linkAppHome(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.imageUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // as an unknown field rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SharesDetails redact(SharesDetails value) {
            // Only unknown fields are removed here; all six declared fields are kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
