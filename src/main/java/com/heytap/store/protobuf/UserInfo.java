/*
 * Holds an immutable user-profile message and converts it to and from the protobuf wire format
 * through the Wire library. The message has eleven optional fields: a Meta at tag 1, nine strings,
 * and a Boolean at tag 11. Instances come either from the constructors or from the mutable
 * Builder, whose build() feeds its fields and collected unknown fields into the full constructor.
 * The nested adapter, published as ADAPTER and handed to the superclass by every constructor, does
 * three jobs: it writes non-null fields in tag order followed by the preserved unknown bytes,
 * reads a stream back into a Builder, and makes redacted copies. equals and hashCode cover the
 * eleven fields plus unknown fields, while toString lists only the non-null fields.
 */
package com.heytap.store.protobuf;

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
     * Static field initializers run in textual order, so ADAPTER exists before any instance can be
     * built; each constructor passes it to the Message superclass, which uses it for encoding.
     */
    public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter_UserInfo();
    public static final String DEFAULT_ACCOUNTNAME = "";
    public static final String DEFAULT_AVATARDEFAULT = "";
    public static final String DEFAULT_BIRTHDAY = "";
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_OID = "";
    public static final String DEFAULT_REALNAME = "";
    public static final String DEFAULT_SEX = "";
    public static final String DEFAULT_USERID = "";
    public static final Boolean DEFAULT_USERISAUTH = Boolean.FALSE;
    public static final String DEFAULT_USERNAME = "";
    private static final long serialVersionUID = 0;
    /**
     * Each field's tag number, not its declaration position, decides where it sits on the wire,
     * and encode, encodedSize and decode repeat these numbers by hand. Changing a tag in one place
     * but not the others, or changing it at all, makes existing encoded data unreadable as this
     * type.
     */
    @WireField(adapter = "com.homestead.model.protobuf.Meta#ADAPTER", tag = 1)
    public final Meta meta;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String accountName;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String avatarDefault;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String birthday;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String country;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String oid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String realName;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String sex;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String userId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 11)
    public final Boolean userIsAuth;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String userName;

    /**
     * Convenience form for code that has no unknown fields to carry, so it supplies an empty byte
     * string; fields passed as null stay null and are later left out of the encoding.
     */
    public UserInfo(Meta meta, String userId, String userName, String country, String accountName, String birthday, String sex, String realName, String avatarDefault, String oid, Boolean userIsAuth) {
        this(meta, userId, userName, country, accountName, birthday, sex, realName, avatarDefault, oid, userIsAuth, ByteString.EMPTY);
    }

    public UserInfo(Meta meta, String userId, String userName, String country, String accountName, String birthday, String sex, String realName, String avatarDefault, String oid, Boolean userIsAuth, ByteString unknownFields) {
        // The superclass keeps the unknown-field bytes, which unknownFields() returns; equals,
        // hashCode, encode and encodedSize all read them.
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
        // Copies every field into a fresh Builder so callers can change a few values and build a
        // new message, leaving this one unchanged because its fields are final.
        Builder builder = new Builder();
        builder.meta = this.meta;
        builder.userId = this.userId;
        builder.userName = this.userName;
        builder.country = this.country;
        builder.accountName = this.accountName;
        builder.birthday = this.birthday;
        builder.sex = this.sex;
        builder.realName = this.realName;
        builder.avatarDefault = this.avatarDefault;
        builder.oid = this.oid;
        builder.userIsAuth = this.userIsAuth;
        // Without this line a message rebuilt from the builder would silently drop any tags it did
        // not recognise when it was decoded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) obj;
        // Returns false as soon as the unknown fields or any of the eleven fields differ, and true
        // only when all match. Internal.equals is used so that two nulls count as equal and a null
        // never has equals called on it.
        return !unknownFields().equals(userInfo.unknownFields()) || !Internal.equals(this.meta, userInfo.meta) || !Internal.equals(this.userId, userInfo.userId) || !Internal.equals(this.userName, userInfo.userName) || !Internal.equals(this.country, userInfo.country) || !Internal.equals(this.accountName, userInfo.accountName) || !Internal.equals(this.birthday, userInfo.birthday) || !Internal.equals(this.sex, userInfo.sex) || !Internal.equals(this.realName, userInfo.realName) || !Internal.equals(this.avatarDefault, userInfo.avatarDefault) || !Internal.equals(this.oid, userInfo.oid) || !Internal.equals(this.userIsAuth, userInfo.userIsAuth) ? false : true;
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field starts at 0 and is used as a cache. A message whose
        // computed hash really is 0 therefore recomputes it on every call, but it still returns
        // the same value each time.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Each step adds one field's hash and multiplies by 37, so the result depends on field
        // order; a null field adds 0, and an unset field and a field holding a value whose hash is
        // 0 give the same contribution.
        int withUnknownFields = unknownFields().hashCode() * 37;
        int withMeta = (withUnknownFields + (this.meta != null ? this.meta.hashCode() : 0)) * 37;
        int withUserId = (withMeta + (this.userId != null ? this.userId.hashCode() : 0)) * 37;
        int withUserName = (withUserId + (this.userName != null ? this.userName.hashCode() : 0)) * 37;
        int withCountry = (withUserName + (this.country != null ? this.country.hashCode() : 0)) * 37;
        int withAccountName = (withCountry + (this.accountName != null ? this.accountName.hashCode() : 0)) * 37;
        int withBirthday = (withAccountName + (this.birthday != null ? this.birthday.hashCode() : 0)) * 37;
        int withSex = (withBirthday + (this.sex != null ? this.sex.hashCode() : 0)) * 37;
        int withRealName = (withSex + (this.realName != null ? this.realName.hashCode() : 0)) * 37;
        int withAvatarDefault = (withRealName + (this.avatarDefault != null ? this.avatarDefault.hashCode() : 0)) * 37;
        int withOid = (withAvatarDefault + (this.oid != null ? this.oid.hashCode() : 0)) * 37;
        // The last field is added without a trailing multiply, which matches the pattern of
        // multiplying only between terms.
        int result = withOid + (this.userIsAuth != null ? this.userIsAuth.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Every present field is prefixed with ", " so the leading separator can be cut in one
        // place at the end rather than tracking whether a field is the first.
        if (this.meta != null) {
            sb.append(", meta=");
            sb.append(this.meta);
        }
        if (this.userId != null) {
            sb.append(", userId=");
            sb.append(this.userId);
        }
        if (this.userName != null) {
            sb.append(", userName=");
            sb.append(this.userName);
        }
        if (this.country != null) {
            sb.append(", country=");
            sb.append(this.country);
        }
        if (this.accountName != null) {
            sb.append(", accountName=");
            sb.append(this.accountName);
        }
        if (this.birthday != null) {
            sb.append(", birthday=");
            sb.append(this.birthday);
        }
        if (this.sex != null) {
            sb.append(", sex=");
            sb.append(this.sex);
        }
        if (this.realName != null) {
            sb.append(", realName=");
            sb.append(this.realName);
        }
        if (this.avatarDefault != null) {
            sb.append(", avatarDefault=");
            sb.append(this.avatarDefault);
        }
        if (this.oid != null) {
            sb.append(", oid=");
            sb.append(this.oid);
        }
        if (this.userIsAuth != null) {
            sb.append(", userIsAuth=");
            sb.append(this.userIsAuth);
        }
        // Replaces the first two characters, the extra ", ", with the opening text. With only
        // userId "u1" set, ", userId=u1" becomes "UserInfo{userId=u1}". When every field is null
        // the builder is empty, replace clamps its end index to 0, and the result is "UserInfo{}".
        StringBuilder replace = sb.replace(0, 2, "UserInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable collector with public fields and chaining setters; nothing is checked, so build()
     * succeeds even when every field is still null.
     */
    public static final class Builder extends Message.Builder<UserInfo, Builder> {
        public String accountName;
        public String avatarDefault;
        public String birthday;
        public String country;
        public Meta meta;
        public String oid;
        public String realName;
        public String sex;
        public String userId;
        public Boolean userIsAuth;
        public String userName;

        @Override
        public UserInfo build() {
            // buildUnknownFields turns whatever addUnknownField or addUnknownFields gathered into
            // the byte string the message will carry.
            return new UserInfo(this.meta, this.userId, this.userName, this.country, this.accountName, this.birthday, this.sex, this.realName, this.avatarDefault, this.oid, this.userIsAuth, super.buildUnknownFields());
        }

        public Builder accountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public Builder avatarDefault(String avatarDefault) {
            this.avatarDefault = avatarDefault;
            return this;
        }

        public Builder birthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder meta(Meta meta) {
            this.meta = meta;
            return this;
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder realName(String realName) {
            this.realName = realName;
            return this;
        }

        public Builder sex(String sex) {
            this.sex = sex;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder userIsAuth(Boolean userIsAuth) {
            this.userIsAuth = userIsAuth;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }
    }

    private static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
        ProtoAdapter_UserInfo() {
            // A message is written as a length-prefixed value when nested inside another, so the
            // adapter declares LENGTH_DELIMITED encoding.
            super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
        }

        @Override
        public int encodedSize(UserInfo userInfo) {
            // Must add up to exactly the bytes encode writes, since Wire relies on it to write
            // length prefixes. For example, userId "ab" at tag 2 costs one key byte, one length
            // byte and two data bytes, four in all.
            int encodedSizeWithTag = userInfo.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, userInfo.meta) : 0;
            if (userInfo.userId != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(2, userInfo.userId);
            }
            if (userInfo.userName != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(3, userInfo.userName);
            }
            if (userInfo.country != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(4, userInfo.country);
            }
            if (userInfo.accountName != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(5, userInfo.accountName);
            }
            if (userInfo.birthday != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(6, userInfo.birthday);
            }
            if (userInfo.sex != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(7, userInfo.sex);
            }
            if (userInfo.realName != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(8, userInfo.realName);
            }
            if (userInfo.avatarDefault != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(9, userInfo.avatarDefault);
            }
            if (userInfo.oid != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(10, userInfo.oid);
            }
            // A non-null userIsAuth at tag 11 costs two bytes, one key byte (11 shifted left by 3
            // is 88, which fits in one varint byte) and one value byte. The raw unknown bytes are
            // counted last, to match encode.
            return encodedSizeWithTag + (userInfo.userIsAuth != null ? ProtoAdapter.BOOL.encodedSizeWithTag(11, userInfo.userIsAuth) : 0) + userInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserInfo userInfo) throws IOException {
            // Null fields are skipped entirely, so nothing is written for them and a decoder sees
            // them as absent, leaving them null in the rebuilt message.
            if (userInfo.meta != null) {
                Meta.ADAPTER.encodeWithTag(writer, 1, userInfo.meta);
            }
            if (userInfo.userId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, userInfo.userId);
            }
            if (userInfo.userName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, userInfo.userName);
            }
            if (userInfo.country != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, userInfo.country);
            }
            if (userInfo.accountName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, userInfo.accountName);
            }
            if (userInfo.birthday != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, userInfo.birthday);
            }
            if (userInfo.sex != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, userInfo.sex);
            }
            if (userInfo.realName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, userInfo.realName);
            }
            if (userInfo.avatarDefault != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, userInfo.avatarDefault);
            }
            if (userInfo.oid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, userInfo.oid);
            }
            if (userInfo.userIsAuth != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 11, userInfo.userIsAuth);
            }
            // Unknown fields go after all known tags, so their bytes are kept on a round trip but
            // may end up in a different position than in the input.
            writer.writeBytes(userInfo.unknownFields());
        }

        @Override
        public UserInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage once the message is
            // finished, so the reader can check that it consumed exactly the message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message's bytes are used up, and that is the only
                // way this loop ends; a reader error surfaces as an IOException instead.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // A second tag 1 replaces the earlier Meta instead of merging into it, and
                    // repeated string or boolean tags likewise keep only the last value.
                    builder.meta(Meta.ADAPTER.decode(reader));
                } else if (tag != 2) {
                    switch (tag) {
                        case 3:
                            builder.userName(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.country(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.accountName(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.birthday(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.sex(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.realName(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 9:
                            builder.avatarDefault(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 10:
                            builder.oid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 11:
                            builder.userIsAuth(ProtoAdapter.BOOL.decode(reader));
                            break;
                        default:
                            // Tags this class does not know are read with the raw adapter for
                            // their wire type and kept in the builder, so a message from a newer
                            // schema keeps its extra data when re-encoded.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    builder.userId(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public UserInfo redact(UserInfo userInfo) {
            // Starts from a full copy, so every string and the boolean pass through unchanged;
            // only the nested Meta and the unknown fields are touched.
            Builder newBuilder = userInfo.newBuilder();
            if (newBuilder.meta != null) {
                // Meta's own adapter decides what to strip from the nested message; a null meta is
                // left as null.
                newBuilder.meta = Meta.ADAPTER.redact(newBuilder.meta);
            }
            // Unknown fields are always dropped, because their contents cannot be inspected for
            // values that should be hidden.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
