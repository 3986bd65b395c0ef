/*
 * Holds one immutable record of nineteen optional string and integer fields and converts it to and
 * from the protocol buffer wire format through the Square Wire runtime. Instances come either from
 * the nested mutable Builder, whose build() passes its values to the full constructor, or from the
 * adapter's decode, which reads tagged fields into a Builder and then builds. The adapter's encode
 * and encodedSize walk the same fields in tag order 1 to 19, skip nulls, and then append any
 * unknown fields captured while decoding, so bytes this class does not recognise survive a decode
 * and re-encode. A null field means the field is absent, and equals, hashCode and toString each
 * handle null separately from any value.
 */
package com.heytap.store.product_support.data.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * Wire message type parameterised with itself and its Builder, so the base class can call
 * newBuilder() and encode through ADAPTER with the right types.
 */
public final class LiveInfoVO extends Message<LiveInfoVO, LiveInfoVO.Builder> {
    /**
     * Shared adapter that does all wire reading and writing for this type; both constructors hand
     * it to the Message base class, and callers decode with calls such as
     * LiveInfoVO.ADAPTER.decode(bytes). It is declared before the other statics, so it is set
     * before any instance is built.
     */
    public static final ProtoAdapter<LiveInfoVO> ADAPTER = new ProtoAdapter_LiveInfoVO();
    /**
     * Decoding never substitutes these defaults: a field missing from the input stays null on the
     * built message, so code reading a field must check for null rather than expect an empty
     * string or zero.
     */
    public static final String DEFAULT_ACCOUNT = "";
    public static final String DEFAULT_ACCOUNTLOGO = "";
    public static final String DEFAULT_BACKGROUNDURL = "";
    public static final String DEFAULT_INTRODUCTION = "";
    public static final Integer DEFAULT_ISADVANCE = 0;
    public static final Integer DEFAULT_ISBOOKED = 0;
    public static final String DEFAULT_LINK = "";
    public static final String DEFAULT_LISTPICURL = "";
    public static final Long DEFAULT_NOWTIME = 0L;
    public static final Long DEFAULT_PLANSTARTTIME = 0L;
    public static final String DEFAULT_POSTERURL = "";
    public static final Integer DEFAULT_PULLTYPE = 0;
    public static final String DEFAULT_PULLURL = "";
    public static final Long DEFAULT_ROOMID = 0L;
    public static final Integer DEFAULT_STATUS = 0;
    public static final Long DEFAULT_STEAMID = 0L;
    public static final String DEFAULT_STREAMCODE = "";
    public static final String DEFAULT_TITLE = "";
    public static final Long DEFAULT_VIEWNUM = 0L;
    /**
     * Message is serializable through the base class; this value fixes the stream identity of the
     * class.
     */
    private static final long serialVersionUID = 0;
    /**
     * The tag in each annotation, not the declaration order, defines the wire layout; declarations
     * here are alphabetical while tags run from 1 (isBooked) to 19 (listPicUrl). Changing a tag or
     * adapter makes existing encoded data decode into the wrong field or fail.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String account;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String accountLogo;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 16)
    public final String backgroundUrl;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 15)
    public final String introduction;
    /**
     * INT32 encodes negative values as ten-byte varints, so a negative isAdvance, isBooked,
     * pullType or status costs more space than a small positive one.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 18)
    public final Integer isAdvance;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer isBooked;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String link;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 19)
    public final String listPicUrl;
    /**
     * INT64 fields are boxed Longs; null means not sent, while 0L is a real value that encode
     * still writes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 10)
    public final Long nowTime;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 9)
    public final Long planStartTime;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 17)
    public final String posterUrl;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 13)
    public final Integer pullType;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final String pullUrl;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 8)
    public final Long roomId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 11)
    public final Integer status;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long steamId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String streamCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 14)
    public final String title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
    public final Long viewNum;

    /**
     * Mutable, unsynchronised accumulator for one message; every field starts null and no setter
     * validates its argument, so any combination, including all null, builds.
     */
    public static final class Builder extends Message.Builder<LiveInfoVO, Builder> {
        public String account;
        public String accountLogo;
        public String backgroundUrl;
        public String introduction;
        public Integer isAdvance;
        public Integer isBooked;
        public String link;
        public String listPicUrl;
        public Long nowTime;
        public Long planStartTime;
        public String posterUrl;
        public Integer pullType;
        public String pullUrl;
        public Long roomId;
        public Integer status;
        public Long steamId;
        public String streamCode;
        public String title;
        public Long viewNum;

        /**
         * Each setter returns this so calls can chain; a second call for the same field replaces
         * the earlier value, which is also how decode keeps the last occurrence of a repeated tag.
         */
        public Builder account(String account) {
            this.account = account;
            return this;
        }

        public Builder accountLogo(String accountLogo) {
            this.accountLogo = accountLogo;
            return this;
        }

        public Builder backgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
            return this;
        }

        /**
         * Arguments go to the constructor by position in tag order, not in the alphabetical order
         * of the fields above; several neighbours share a type (for example steamId and roomId are
         * both Long), so a swapped argument would compile and silently move data.
         * buildUnknownFields() carries over unknown bytes gathered by decode or newBuilder().
         */
        public LiveInfoVO build() {
            return new LiveInfoVO(this.isBooked, this.viewNum, this.accountLogo, this.account, this.streamCode, this.steamId, this.link, this.roomId, this.planStartTime, this.nowTime, this.status, this.pullUrl, this.pullType, this.title, this.introduction, this.backgroundUrl, this.posterUrl, this.isAdvance, this.listPicUrl, super.buildUnknownFields());
        }

        public Builder introduction(String introduction) {
            this.introduction = introduction;
            return this;
        }

        public Builder isAdvance(Integer isAdvance) {
            this.isAdvance = isAdvance;
            return this;
        }

        public Builder isBooked(Integer isBooked) {
            this.isBooked = isBooked;
            return this;
        }

        public Builder link(String link) {
            this.link = link;
            return this;
        }

        public Builder listPicUrl(String listPicUrl) {
            this.listPicUrl = listPicUrl;
            return this;
        }

        public Builder nowTime(Long nowTime) {
            this.nowTime = nowTime;
            return this;
        }

        public Builder planStartTime(Long planStartTime) {
            this.planStartTime = planStartTime;
            return this;
        }

        public Builder posterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
            return this;
        }

        public Builder pullType(Integer pullType) {
            this.pullType = pullType;
            return this;
        }

        public Builder pullUrl(String pullUrl) {
            this.pullUrl = pullUrl;
            return this;
        }

        public Builder roomId(Long roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder steamId(Long steamId) {
            this.steamId = steamId;
            return this;
        }

        public Builder streamCode(String streamCode) {
            this.streamCode = streamCode;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder viewNum(Long viewNum) {
            this.viewNum = viewNum;
            return this;
        }
    }

    /**
     * Hand-written form of the per-message adapter: decode, encode and encodedSize must agree
     * field for field, or length prefixes written for nested messages will not match the bytes
     * that follow.
     */
    private static final class ProtoAdapter_LiveInfoVO extends ProtoAdapter<LiveInfoVO> {
        ProtoAdapter_LiveInfoVO() {
            // LENGTH_DELIMITED tells Wire that when this message is nested inside another it is
            // written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, LiveInfoVO.class);
        }

        public LiveInfoVO decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be handed back to endMessage once nextTag reports the
            // end, so the reader can check it consumed exactly this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns the field number of the next entry, or -1 when the message's
                // bytes are used up, which ends the loop.
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // Fields arrive in whatever order the sender wrote them; each case
                            // overwrites the Builder field, so if tag 1 appears twice the later
                            // value wins.
                            builder.isBooked(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.viewNum(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 3:
                            builder.accountLogo(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.account(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.streamCode(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.steamId(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 7:
                            builder.link(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.roomId(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 9:
                            builder.planStartTime(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 10:
                            builder.nowTime(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 11:
                            builder.status(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 12:
                            builder.pullUrl(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 13:
                            builder.pullType(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 14:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 15:
                            builder.introduction(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 16:
                            builder.backgroundUrl(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 17:
                            builder.posterUrl(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 18:
                            builder.isAdvance(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 19:
                            builder.listPicUrl(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Unknown tags are not skipped: the raw adapter for the peeked
                            // encoding reads the value and the Builder keeps it with its tag, so
                            // encode can write it back unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // endMessage must run before build so a short or overlong message raises an
                    // IOException instead of yielding a partial object.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Writes present fields in ascending tag order and leaves null fields out entirely; a
         * field set to 0 or an empty string is still written because only null is checked.
         */
        public void encode(ProtoWriter writer, LiveInfoVO liveInfoVO) throws IOException {
            if (liveInfoVO.isBooked != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, liveInfoVO.isBooked);
            }
            if (liveInfoVO.viewNum != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, liveInfoVO.viewNum);
            }
            if (liveInfoVO.accountLogo != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, liveInfoVO.accountLogo);
            }
            if (liveInfoVO.account != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, liveInfoVO.account);
            }
            if (liveInfoVO.streamCode != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, liveInfoVO.streamCode);
            }
            if (liveInfoVO.steamId != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 6, liveInfoVO.steamId);
            }
            if (liveInfoVO.link != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, liveInfoVO.link);
            }
            if (liveInfoVO.roomId != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 8, liveInfoVO.roomId);
            }
            if (liveInfoVO.planStartTime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 9, liveInfoVO.planStartTime);
            }
            if (liveInfoVO.nowTime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 10, liveInfoVO.nowTime);
            }
            if (liveInfoVO.status != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 11, liveInfoVO.status);
            }
            if (liveInfoVO.pullUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, liveInfoVO.pullUrl);
            }
            if (liveInfoVO.pullType != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 13, liveInfoVO.pullType);
            }
            if (liveInfoVO.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 14, liveInfoVO.title);
            }
            if (liveInfoVO.introduction != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 15, liveInfoVO.introduction);
            }
            if (liveInfoVO.backgroundUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 16, liveInfoVO.backgroundUrl);
            }
            if (liveInfoVO.posterUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 17, liveInfoVO.posterUrl);
            }
            if (liveInfoVO.isAdvance != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 18, liveInfoVO.isAdvance);
            }
            if (liveInfoVO.listPicUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 19, liveInfoVO.listPicUrl);
            }
            // Unknown fields go last, as already-encoded bytes, so a message decoded from newer
            // data re-encodes with those extra fields intact; an empty ByteString writes nothing.
            writer.writeBytes(liveInfoVO.unknownFields());
        }

        /**
         * Returns the exact byte count encode will produce by summing tag-plus-value sizes for
         * each non-null field, then adding the length of the unknown-field bytes. Any change to
         * encode must be mirrored here.
         */
        public int encodedSize(LiveInfoVO liveInfoVO) {
            // For example isBooked = 1 costs 2 bytes: one key byte for field 1 with varint
            // encoding and one byte for the value; a null field adds 0.
            int sizeThroughViewNum = (liveInfoVO.isBooked != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, liveInfoVO.isBooked) : 0) + (liveInfoVO.viewNum != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, liveInfoVO.viewNum) : 0);
            int listPicUrlSize = 0;
            int sizeThroughAccountLogo = sizeThroughViewNum + (liveInfoVO.accountLogo != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, liveInfoVO.accountLogo) : 0);
            int sizeThroughAccount = sizeThroughAccountLogo + (liveInfoVO.account != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, liveInfoVO.account) : 0);
            int sizeThroughStreamCode = sizeThroughAccount + (liveInfoVO.streamCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, liveInfoVO.streamCode) : 0);
            int sizeThroughSteamId = sizeThroughStreamCode + (liveInfoVO.steamId != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, liveInfoVO.steamId) : 0);
            int sizeThroughLink = sizeThroughSteamId + (liveInfoVO.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, liveInfoVO.link) : 0);
            int sizeThroughRoomId = sizeThroughLink + (liveInfoVO.roomId != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, liveInfoVO.roomId) : 0);
            int sizeThroughPlanStartTime = sizeThroughRoomId + (liveInfoVO.planStartTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, liveInfoVO.planStartTime) : 0);
            int sizeThroughNowTime = sizeThroughPlanStartTime + (liveInfoVO.nowTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, liveInfoVO.nowTime) : 0);
            int sizeThroughStatus = sizeThroughNowTime + (liveInfoVO.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, liveInfoVO.status) : 0);
            int sizeThroughPullUrl = sizeThroughStatus + (liveInfoVO.pullUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, liveInfoVO.pullUrl) : 0);
            int sizeThroughPullType = sizeThroughPullUrl + (liveInfoVO.pullType != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, liveInfoVO.pullType) : 0);
            int sizeThroughTitle = sizeThroughPullType + (liveInfoVO.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, liveInfoVO.title) : 0);
            int sizeThroughIntroduction = sizeThroughTitle + (liveInfoVO.introduction != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, liveInfoVO.introduction) : 0);
            // Tags 16 and above need a two-byte key, so backgroundUrl = "ab" costs 5 bytes: 2 for
            // the key, 1 for the length and 2 for the text, against 4 for the same string in a tag
            // below 16.
            int sizeThroughBackgroundUrl = sizeThroughIntroduction + (liveInfoVO.backgroundUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, liveInfoVO.backgroundUrl) : 0);
            int sizeThroughPosterUrl = sizeThroughBackgroundUrl + (liveInfoVO.posterUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, liveInfoVO.posterUrl) : 0);
            int sizeThroughIsAdvance = sizeThroughPosterUrl + (liveInfoVO.isAdvance != null ? ProtoAdapter.INT32.encodedSizeWithTag(18, liveInfoVO.isAdvance) : 0);
            // listPicUrlSize keeps its initial 0 when listPicUrl is null, matching encode, which
            // writes nothing for that tag.
            if (liveInfoVO.listPicUrl != null) {
                listPicUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(19, liveInfoVO.listPicUrl);
            }
            return sizeThroughIsAdvance + listPicUrlSize + liveInfoVO.unknownFields().size();
        }

        /**
         * No field carries a redaction marker, so redacting only drops unknown fields; every known
         * field, including each URL and id, is copied unchanged into the returned message.
         */
        public LiveInfoVO redact(LiveInfoVO liveInfoVO) {
            Builder newBuilder = liveInfoVO.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Convenience constructor for messages built in code; it passes ByteString.EMPTY so there are
     * no unknown fields to re-emit.
     */
    public LiveInfoVO(Integer isBooked, Long viewNum, String accountLogo, String account, String streamCode, Long steamId, String link, Long roomId, Long planStartTime, Long nowTime, Integer status, String pullUrl, Integer pullType, String title, String introduction, String backgroundUrl, String posterUrl, Integer isAdvance, String listPicUrl) {
        this(isBooked, viewNum, accountLogo, account, streamCode, steamId, link, roomId, planStartTime, nowTime, status, pullUrl, pullType, title, introduction, backgroundUrl, posterUrl, isAdvance, listPicUrl, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build(); arguments are taken in tag order and stored as is,
     * with no null checks or defaults applied.
     */
    public LiveInfoVO(Integer isBooked, Long viewNum, String accountLogo, String account, String streamCode, Long steamId, String link, Long roomId, Long planStartTime, Long nowTime, Integer status, String pullUrl, Integer pullType, String title, String introduction, String backgroundUrl, String posterUrl, Integer isAdvance, String listPicUrl, ByteString unknownFields) {
        // The base class keeps the adapter and unknown bytes; unknownFields() later returns them
        // for encode, equals and hashCode.
        super(ADAPTER, unknownFields);
        this.isBooked = isBooked;
        this.viewNum = viewNum;
        this.accountLogo = accountLogo;
        this.account = account;
        this.streamCode = streamCode;
        this.steamId = steamId;
        this.link = link;
        this.roomId = roomId;
        this.planStartTime = planStartTime;
        this.nowTime = nowTime;
        this.status = status;
        this.pullUrl = pullUrl;
        this.pullType = pullType;
        this.title = title;
        this.introduction = introduction;
        this.backgroundUrl = backgroundUrl;
        this.posterUrl = posterUrl;
        this.isAdvance = isAdvance;
        this.listPicUrl = listPicUrl;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder, so newBuilder().build()
     * yields a message equal to this one and a caller can change a few fields without touching the
     * original.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.isBooked = this.isBooked;
        builder.viewNum = this.viewNum;
        builder.accountLogo = this.accountLogo;
        builder.account = this.account;
        builder.streamCode = this.streamCode;
        builder.steamId = this.steamId;
        builder.link = this.link;
        builder.roomId = this.roomId;
        builder.planStartTime = this.planStartTime;
        builder.nowTime = this.nowTime;
        builder.status = this.status;
        builder.pullUrl = this.pullUrl;
        builder.pullType = this.pullType;
        builder.title = this.title;
        builder.introduction = this.introduction;
        builder.backgroundUrl = this.backgroundUrl;
        builder.posterUrl = this.posterUrl;
        builder.isAdvance = this.isAdvance;
        builder.listPicUrl = this.listPicUrl;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if they are the same type, carry identical unknown bytes and
     * match field by field.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LiveInfoVO)) {
            return false;
        }
        LiveInfoVO liveInfoVO = (LiveInfoVO) obj;
        // Internal.equals treats two nulls as equal and a null against any value as unequal, so a
        // message with status null differs from one with status 0 even though both encode nothing
        // for that field only in the first case.
        if (unknownFields().equals(liveInfoVO.unknownFields()) && Internal.equals(this.isBooked, liveInfoVO.isBooked) && Internal.equals(this.viewNum, liveInfoVO.viewNum) && Internal.equals(this.accountLogo, liveInfoVO.accountLogo) && Internal.equals(this.account, liveInfoVO.account) && Internal.equals(this.streamCode, liveInfoVO.streamCode) && Internal.equals(this.steamId, liveInfoVO.steamId) && Internal.equals(this.link, liveInfoVO.link) && Internal.equals(this.roomId, liveInfoVO.roomId) && Internal.equals(this.planStartTime, liveInfoVO.planStartTime) && Internal.equals(this.nowTime, liveInfoVO.nowTime) && Internal.equals(this.status, liveInfoVO.status) && Internal.equals(this.pullUrl, liveInfoVO.pullUrl) && Internal.equals(this.pullType, liveInfoVO.pullType) && Internal.equals(this.title, liveInfoVO.title) && Internal.equals(this.introduction, liveInfoVO.introduction) && Internal.equals(this.backgroundUrl, liveInfoVO.backgroundUrl) && Internal.equals(this.posterUrl, liveInfoVO.posterUrl) && Internal.equals(this.isAdvance, liveInfoVO.isAdvance) && Internal.equals(this.listPicUrl, liveInfoVO.listPicUrl)) {
            return true;
        }
        return false;
    }

    /**
     * The result is stored in the base-class hashCode field and returned on later calls; this
     * relies on every field being final, so the stored value cannot go stale.
     */
    public int hashCode() {
        int cached = this.hashCode;
        // Zero doubles as "not yet computed", so a message whose hash really comes out as 0 is
        // recomputed on every call, with the same answer.
        if (cached != 0) {
            return cached;
        }
        // Starts from the unknown-field hash and folds in each field in tag order as previous * 37
        // + field hash, using 0 for a null field; with empty unknown bytes, isBooked = 1 and
        // viewNum null this gives ((h * 37) + 1) * 37, where h is the hash of the empty bytes.
        int hashThroughViewNum = (((unknownFields().hashCode() * 37) + (this.isBooked != null ? this.isBooked.hashCode() : 0)) * 37) + (this.viewNum != null ? this.viewNum.hashCode() : 0);
        int listPicUrlHash = 0;
        int hashThroughAccountLogo = (hashThroughViewNum * 37) + (this.accountLogo != null ? this.accountLogo.hashCode() : 0);
        int hashThroughAccount = (hashThroughAccountLogo * 37) + (this.account != null ? this.account.hashCode() : 0);
        int hashThroughStreamCode = (hashThroughAccount * 37) + (this.streamCode != null ? this.streamCode.hashCode() : 0);
        int hashThroughSteamId = (hashThroughStreamCode * 37) + (this.steamId != null ? this.steamId.hashCode() : 0);
        int hashThroughLink = (hashThroughSteamId * 37) + (this.link != null ? this.link.hashCode() : 0);
        int hashThroughRoomId = (hashThroughLink * 37) + (this.roomId != null ? this.roomId.hashCode() : 0);
        int hashThroughPlanStartTime = (hashThroughRoomId * 37) + (this.planStartTime != null ? this.planStartTime.hashCode() : 0);
        int hashThroughNowTime = (hashThroughPlanStartTime * 37) + (this.nowTime != null ? this.nowTime.hashCode() : 0);
        int hashThroughStatus = (hashThroughNowTime * 37) + (this.status != null ? this.status.hashCode() : 0);
        int hashThroughPullUrl = (hashThroughStatus * 37) + (this.pullUrl != null ? this.pullUrl.hashCode() : 0);
        int hashThroughPullType = (hashThroughPullUrl * 37) + (this.pullType != null ? this.pullType.hashCode() : 0);
        int hashThroughTitle = (hashThroughPullType * 37) + (this.title != null ? this.title.hashCode() : 0);
        int hashThroughIntroduction = (hashThroughTitle * 37) + (this.introduction != null ? this.introduction.hashCode() : 0);
        int hashThroughBackgroundUrl = (hashThroughIntroduction * 37) + (this.backgroundUrl != null ? this.backgroundUrl.hashCode() : 0);
        int hashThroughPosterUrl = (hashThroughBackgroundUrl * 37) + (this.posterUrl != null ? this.posterUrl.hashCode() : 0);
        int hashThroughIsAdvance = (hashThroughPosterUrl * 37) + (this.isAdvance != null ? this.isAdvance.hashCode() : 0);
        if (this.listPicUrl != null) {
            listPicUrlHash = this.listPicUrl.hashCode();
        }
        int result = hashThroughIsAdvance + listPicUrlHash;
        this.hashCode = result;
        return result;
    }

    /**
     * Lists only non-null fields, in tag order, each prefixed by a comma and space; the first
     * separator is then swapped for the type name.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.isBooked != null) {
            sb.append(", isBooked=");
            sb.append(this.isBooked);
        }
        if (this.viewNum != null) {
            sb.append(", viewNum=");
            sb.append(this.viewNum);
        }
        if (this.accountLogo != null) {
            sb.append(", accountLogo=");
            sb.append(this.accountLogo);
        }
        if (this.account != null) {
            sb.append(", account=");
            sb.append(this.account);
        }
        if (this.streamCode != null) {
            sb.append(", streamCode=");
            sb.append(this.streamCode);
        }
        if (this.steamId != null) {
            sb.append(", steamId=");
            sb.append(this.steamId);
        }
        if (this.link != null) {
            sb.append(", link=");
            sb.append(this.link);
        }
        if (this.roomId != null) {
            sb.append(", roomId=");
            sb.append(this.roomId);
        }
        if (this.planStartTime != null) {
            sb.append(", planStartTime=");
            sb.append(this.planStartTime);
        }
        if (this.nowTime != null) {
            sb.append(", nowTime=");
            sb.append(this.nowTime);
        }
        if (this.status != null) {
            sb.append(", status=");
            sb.append(this.status);
        }
        if (this.pullUrl != null) {
            sb.append(", pullUrl=");
            sb.append(this.pullUrl);
        }
        if (this.pullType != null) {
            sb.append(", pullType=");
            sb.append(this.pullType);
        }
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (this.introduction != null) {
            sb.append(", introduction=");
            sb.append(this.introduction);
        }
        if (this.backgroundUrl != null) {
            sb.append(", backgroundUrl=");
            sb.append(this.backgroundUrl);
        }
        if (this.posterUrl != null) {
            sb.append(", posterUrl=");
            sb.append(this.posterUrl);
        }
        if (this.isAdvance != null) {
            sb.append(", isAdvance=");
            sb.append(this.isAdvance);
        }
        if (this.listPicUrl != null) {
            sb.append(", listPicUrl=");
            sb.append(this.listPicUrl);
        }
        // With isBooked = 1 and viewNum = 5 the builder holds ", isBooked=1, viewNum=5", and
        // replacing its first two characters gives "LiveInfoVO{isBooked=1, viewNum=5}". When every
        // field is null the builder is empty; replace clamps the end index to the length, so the
        // result is "LiveInfoVO{}".
        StringBuilder replace = sb.replace(0, 2, "LiveInfoVO{");
        replace.append('}');
        return replace.toString();
    }
}
