/*
 * Holds one immutable user profile record of eleven optional fields and converts it to and from
 * protocol buffer bytes through the Wire library. The nested adapter writes each non-null field
 * under its numeric tag and then any unknown field bytes kept from decoding. It reads a message
 * back by filling a Builder tag by tag before calling build. newBuilder copies an instance into a
 * Builder, so a changed copy can be made without touching the original. equals, hashCode and
 * toString all cover the same eleven fields, and the first two also compare or hash the kept
 * unknown bytes.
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

public final class UserInfo extends Message<UserInfo, UserInfo.Builder> {
    /**
     * Shared adapter handed to the superclass by the constructors; all encoding, decoding and
     * redaction of this type go through it.
     */
    public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter_UserInfo();

    /**
     * Default values per field; the shown encode, decode and build paths never read them, so an
     * unset field stays null rather than taking one of these values.
     */
    public static final String DEFAULT_ACCOUNTNAME = "";
    public static final String DEFAULT_AVATARDEFAULT = "";
    public static final String DEFAULT_BIRTHDAY = "";
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_OID = "";
    public static final String DEFAULT_REALNAME = "";
    public static final String DEFAULT_SEX = "";
    public static final String DEFAULT_USERID = "";
    public static final String DEFAULT_USERNAME = "";
    public static final Boolean DEFAULT_USERISAUTH = false;

    private static final long serialVersionUID = 0L;

    /**
     * Each tag number here must match the tag used for the same field in encodedSize, encode and
     * the decode switch; changing one without the others breaks round-tripping.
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
    public final String userId;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String userName;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String country;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String accountName;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String birthday;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sex;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String realName;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatarDefault;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String oid;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean userIsAuth;

    /**
     * For callers with nothing unknown to keep; it passes an empty byte string as the unknown
     * fields.
     */
    public UserInfo(Meta meta, String userId, String userName, String country, String accountName, String birthday, String sex, String realName, String avatarDefault, String oid, Boolean userIsAuth) {
        this(meta, userId, userName, country, accountName, birthday, sex, realName, avatarDefault, oid, userIsAuth, ByteString.EMPTY);
    }

    public UserInfo(Meta meta, String userId, String userName, String country, String accountName, String birthday, String sex, String realName, String avatarDefault, String oid, Boolean userIsAuth, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown field bytes; each field is stored
        // exactly as given, with null meaning absent.
        super(ADAPTER, unknownFields);
        this.meta = meta;
        this.userId = userId;
        this.userName = userName;
        this.country = country;
        this.accountName = accountName;
        this.birthday = birthday;
        this.sex = sex;
        this.realName = realName;
        this.avatarDefault = avatarDefault;
        this.oid = oid;
        this.userIsAuth = userIsAuth;
    }

    @Override
    public Builder newBuilder() {
        // Unknown fields are copied as well, so a message rebuilt from this builder still
        // re-encodes bytes it did not understand.
        Builder builder = new Builder();
        builder.meta = meta;
        builder.userId = userId;
        builder.userName = userName;
        builder.country = country;
        builder.accountName = accountName;
        builder.birthday = birthday;
        builder.sex = sex;
        builder.realName = realName;
        builder.avatarDefault = avatarDefault;
        builder.oid = oid;
        builder.userIsAuth = userIsAuth;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-cut first; otherwise the unknown field bytes and all eleven fields must
        // match, with two nulls counting as equal.
        if (other == this) return true;
        if (!(other instanceof UserInfo)) return false;
        UserInfo o = (UserInfo) other;
        return unknownFields().equals(o.unknownFields())
                       && Internal.equals(meta, o.meta)
                       && Internal.equals(userId, o.userId)
                       && Internal.equals(userName, o.userName)
                       && Internal.equals(country, o.country)
                       && Internal.equals(accountName, o.accountName)
                       && Internal.equals(birthday, o.birthday)
                       && Internal.equals(sex, o.sex)
                       && Internal.equals(realName, o.realName)
                       && Internal.equals(avatarDefault, o.avatarDefault)
                       && Internal.equals(oid, o.oid)
                       && Internal.equals(userIsAuth, o.userIsAuth);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field; a computed value of exactly zero
        // looks the same as not yet computed, so in that case it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null adding 0; for
            // example an unknown-fields hash of 1 and a meta hash of 2 give 1*37+2 = 39 before
            // userId is folded in.
            result = result * 37 + (meta != null ? meta.hashCode() : 0);
            result = result * 37 + (userId != null ? userId.hashCode() : 0);
            result = result * 37 + (userName != null ? userName.hashCode() : 0);
            result = result * 37 + (country != null ? country.hashCode() : 0);
            result = result * 37 + (accountName != null ? accountName.hashCode() : 0);
            result = result * 37 + (birthday != null ? birthday.hashCode() : 0);
            result = result * 37 + (sex != null ? sex.hashCode() : 0);
            result = result * 37 + (realName != null ? realName.hashCode() : 0);
            result = result * 37 + (avatarDefault != null ? avatarDefault.hashCode() : 0);
            result = result * 37 + (oid != null ? oid.hashCode() : 0);
            result = result * 37 + (userIsAuth != null ? userIsAuth.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field adds a leading comma and space, then replace(0, 2, ...) swaps the
        // first separator for the class name, so userId "a" and sex "m" give UserInfo{userId=a,
        // sex=m}. With every field null the builder is empty, the replace end is clamped to length
        // zero, and the result is UserInfo{}.
        StringBuilder builder = new StringBuilder();
        if (meta != null) builder.append(", meta=").append(meta);
        if (userId != null) builder.append(", userId=").append(userId);
        if (userName != null) builder.append(", userName=").append(userName);
        if (country != null) builder.append(", country=").append(country);
        if (accountName != null) builder.append(", accountName=").append(accountName);
        if (birthday != null) builder.append(", birthday=").append(birthday);
        if (sex != null) builder.append(", sex=").append(sex);
        if (realName != null) builder.append(", realName=").append(realName);
        if (avatarDefault != null) builder.append(", avatarDefault=").append(avatarDefault);
        if (oid != null) builder.append(", oid=").append(oid);
        if (userIsAuth != null) builder.append(", userIsAuth=").append(userIsAuth);
        return builder.replace(0, 2, "UserInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
        public ProtoAdapter_UserInfo() {
            // LENGTH_DELIMITED means that, when this message is nested in another, it is written
            // as a byte length followed by its body.
            super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
        }

        @Override
        public int encodedSize(UserInfo value) {
            // Must equal the byte count that encode produces, so it skips exactly the same null
            // fields and adds the raw length of the kept unknown bytes.
            return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
                           + (value.userId != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.userId) : 0)
                           + (value.userName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.userName) : 0)
                           + (value.country != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.country) : 0)
                           + (value.accountName != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.accountName) : 0)
                           + (value.birthday != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.birthday) : 0)
                           + (value.sex != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.sex) : 0)
                           + (value.realName != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.realName) : 0)
                           + (value.avatarDefault != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.avatarDefault) : 0)
                           + (value.oid != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.oid) : 0)
                           + (value.userIsAuth != null ? ProtoAdapter.BOOL.encodedSizeWithTag(11, value.userIsAuth) : 0)
                           + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserInfo value) throws IOException {
            // Fields go out in ascending tag order, and only null skips a field, so an empty
            // string is still written with its tag.
            if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
            if (value.userId != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.userId);
            if (value.userName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.userName);
            if (value.country != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.country);
            if (value.accountName != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.accountName);
            if (value.birthday != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.birthday);
            if (value.sex != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sex);
            if (value.realName != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.realName);
            if (value.avatarDefault != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.avatarDefault);
            if (value.oid != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.oid);
            if (value.userIsAuth != null) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.userIsAuth);
            // The unknown bytes are appended as they were read, and they already carry their own
            // tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UserInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and the matching endMessage bound reading to this message's length, so
            // nextTag returns -1 at its end instead of reading into the enclosing data.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // A tag seen twice overwrites the earlier value, because each case calls a plain
                // setter; for tag 1 the last meta replaces any earlier one rather than being
                // merged with it.
                switch (tag) {
                    case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
                    case 2: builder.userId(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.userName(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.country(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.accountName(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.birthday(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.sex(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.realName(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.avatarDefault(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.oid(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.userIsAuth(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // Any tag outside 1 to 11 is read by its wire encoding and kept as an
                        // unknown field, so it survives a later encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UserInfo redact(UserInfo value) {
            // Starts from a copy of the value. Only meta is passed on to its own adapter's redact,
            // the string and Boolean fields are kept unchanged, and all unknown fields are
            // dropped.
            Builder builder = value.newBuilder();
            if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart filled by decode and newBuilder; its fields are public and start as
     * null, and each setter returns this for chaining.
     */
    public static final class Builder extends Message.Builder<UserInfo, Builder> {
        public Meta meta;

        public String userId;

        public String userName;

        public String country;

        public String accountName;

        public String birthday;

        public String sex;

        public String realName;

        public String avatarDefault;

        public String oid;

        public Boolean userIsAuth;

        public Builder() {
        }

        public Builder meta(Meta meta) {
            this.meta = meta;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder accountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public Builder birthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder sex(String sex) {
            this.sex = sex;
            return this;
        }

        public Builder realName(String realName) {
            this.realName = realName;
            return this;
        }

        public Builder avatarDefault(String avatarDefault) {
            this.avatarDefault = avatarDefault;
            return this;
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder userIsAuth(Boolean userIsAuth) {
            this.userIsAuth = userIsAuth;
            return this;
        }

        @Override
        public UserInfo build() {
            // Builds an instance from the current values without any checks, so any field may be
            // null; buildUnknownFields supplies the unknown bytes added so far.
            return new UserInfo(meta, userId, userName, country, accountName, birthday, sex, realName, avatarDefault, oid, userIsAuth, super.buildUnknownFields());
        }
    }
}
