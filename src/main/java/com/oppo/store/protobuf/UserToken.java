/*
 * Holds an immutable message of four optional fields and converts it to and from protocol buffer
 * bytes through the Wire library. The nested adapter writes each non-null field under tags 1 to 4
 * and then the kept unknown bytes. Decoding fills a Builder tag by tag and then calls build.
 * newBuilder copies an instance, unknown fields included, back into a Builder for making changed
 * copies.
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

public final class UserToken extends Message<UserToken, UserToken.Builder> {
    public static final ProtoAdapter<UserToken> ADAPTER = new ProtoAdapter_UserToken();

    /**
     * None of the shown code reads these defaults, so unset fields stay null.
     */
    public static final String DEFAULT_TOKEN = "";
    public static final String DEFAULT_USERIDSTR = "";
    public static final String DEFAULT_ZHICHIURL = "";

    private static final long serialVersionUID = 0L;

    /**
     * Tags 1 to 4 must match those used in encodedSize, encode and the decode switch for
     * round-tripping to hold.
     */
    @WireField(
            tag = 1,
            adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
    )
    public final Meta meta;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String token;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String userIdStr;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String zhiChiUrl;

    /**
     * Uses an empty byte string when there are no unknown fields to keep.
     */
    public UserToken(Meta meta, String token, String userIdStr, String zhiChiUrl) {
        this(meta, token, userIdStr, zhiChiUrl, ByteString.EMPTY);
    }

    public UserToken(Meta meta, String token, String userIdStr, String zhiChiUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meta = meta;
        this.token = token;
        this.userIdStr = userIdStr;
        this.zhiChiUrl = zhiChiUrl;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.meta = meta;
        builder.token = token;
        builder.userIdStr = userIdStr;
        builder.zhiChiUrl = zhiChiUrl;
        // Copying the unknown bytes lets a rebuilt message re-encode fields it did not understand.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserToken)) return false;
        UserToken o = (UserToken) other;
        // Two nulls count as equal, and the unknown bytes must match as well.
        return unknownFields().equals(o.unknownFields())
                       && Internal.equals(meta, o.meta)
                       && Internal.equals(token, o.token)
                       && Internal.equals(userIdStr, o.userIdStr)
                       && Internal.equals(zhiChiUrl, o.zhiChiUrl);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited field; a computed value of zero is recomputed on each call. For
        // example, a start of 1 and a meta hash of 2 give 39 before token is folded in.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (meta != null ? meta.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (userIdStr != null ? userIdStr.hashCode() : 0);
            result = result * 37 + (zhiChiUrl != null ? zhiChiUrl.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // replace(0, 2, ...) swaps the first ", " for the class name, so token "t" alone gives
        // UserToken{token=t}, and all-null fields give UserToken{}.
        StringBuilder builder = new StringBuilder();
        if (meta != null) builder.append(", meta=").append(meta);
        if (token != null) builder.append(", token=").append(token);
        if (userIdStr != null) builder.append(", userIdStr=").append(userIdStr);
        if (zhiChiUrl != null) builder.append(", zhiChiUrl=").append(zhiChiUrl);
        return builder.replace(0, 2, "UserToken{").append('}').toString();
    }

    private static final class ProtoAdapter_UserToken extends ProtoAdapter<UserToken> {
        public ProtoAdapter_UserToken() {
            super(FieldEncoding.LENGTH_DELIMITED, UserToken.class);
        }

        @Override
        public int encodedSize(UserToken value) {
            // Skips the same null fields as encode, so the size matches the bytes actually
            // written.
            return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
                           + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.token) : 0)
                           + (value.userIdStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.userIdStr) : 0)
                           + (value.zhiChiUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.zhiChiUrl) : 0)
                           + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserToken value) throws IOException {
            // Only null skips a field here; an empty string is still written with its tag.
            if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
            if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token);
            if (value.userIdStr != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.userIdStr);
            if (value.zhiChiUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.zhiChiUrl);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserToken decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This local token is the reader's message bound for endMessage, unrelated to the
            // token field.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // A repeated tag overwrites the earlier value; tags other than 1 to 4 are kept as
                // unknown fields.
                switch (tag) {
                    case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
                    case 2: builder.token(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.userIdStr(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.zhiChiUrl(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UserToken redact(UserToken value) {
            // Only meta goes through its adapter's redact, the strings are kept as they are, and
            // the unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable builder whose fields start null; the setters return this for chaining.
     */
    public static final class Builder extends Message.Builder<UserToken, Builder> {
        public Meta meta;

        public String token;

        public String userIdStr;

        public String zhiChiUrl;

        public Builder() {
        }

        public Builder meta(Meta meta) {
            this.meta = meta;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder userIdStr(String userIdStr) {
            this.userIdStr = userIdStr;
            return this;
        }

        public Builder zhiChiUrl(String zhiChiUrl) {
            this.zhiChiUrl = zhiChiUrl;
            return this;
        }

        @Override
        public UserToken build() {
            // No field is checked, so the built message may hold nulls in any field.
            return new UserToken(meta, token, userIdStr, zhiChiUrl, super.buildUnknownFields());
        }
    }
}
