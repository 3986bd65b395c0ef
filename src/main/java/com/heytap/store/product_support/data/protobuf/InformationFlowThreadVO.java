/*
 * Holds one information-flow thread entry as an immutable Wire protobuf message with fifteen
 * optional scalar fields and a repeated list of ThirdVideoVO entries. Instances come from the
 * Builder or from the nested ProtoAdapter, which reads tagged fields into a fresh Builder and then
 * calls build(). Encoding goes the other way: encodedSize and encode walk the same fields in tag
 * order 1 to 16 and then append any unknown fields kept from decoding. newBuilder copies a message
 * back into a Builder, which is how redact and callers derive changed copies without mutating the
 * original.
 */
package com.heytap.store.product_support.data.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.internal.Internal;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class InformationFlowThreadVO extends Message<InformationFlowThreadVO, InformationFlowThreadVO.Builder> {
    /**
     * Shared codec for this message; the Message base class receives it in the constructor, and
     * callers use it to encode and decode.
     */
    public static final ProtoAdapter<InformationFlowThreadVO> ADAPTER = new ProtoAdapter_InformationFlowThreadVO();
    /**
     * These DEFAULT_ constants are public values only; neither the constructors nor decode apply
     * them, so a field missing from the input stays null on the message.
     */
    public static final String DEFAULT_AVATAR = "";
    public static final String DEFAULT_COMPLETECOVER = "";
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_COVER = "";
    public static final Integer DEFAULT_COVERHEIGHT = 0;
    public static final Integer DEFAULT_COVERWIDTH = 0;
    public static final Integer DEFAULT_DATELINE = 0;
    public static final String DEFAULT_LINK = "";
    public static final Integer DEFAULT_PRAISENUM = 0;
    public static final Integer DEFAULT_PRAISESTATUS = 0;
    public static final String DEFAULT_TID = "";
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_TYPE = 0;
    public static final String DEFAULT_UID = "";
    public static final String DEFAULT_USERNAME = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared alphabetically, but the tag in each annotation is the field's number on
     * the wire, and it must match the number used for that field in encodedSize, encode and
     * decode.
     */
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String avatar;
    @WireField(tag = 15, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String completeCover;
    @WireField(tag = 12, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String content;
    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String cover;
    @WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer coverHeight;
    @WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer coverWidth;
    @WireField(tag = 14, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer dateline;
    @WireField(tag = 16, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String link;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer praiseNum;
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer praiseStatus;
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String tid;
    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String title;
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer type;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String uid;
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String userName;
    /**
     * The only repeated field: each tag 13 record on the wire is one element, and the list itself
     * is never null on a built message, so code reads it without a null check.
     */
    @WireField(adapter = "com.homestead.model.protobuf.ThirdVideoVO#ADAPTER", label = WireField.Label.REPEATED, tag = 13)
    public final List<ThirdVideoVO> videos;

    /**
     * Convenience constructor for a message with no unknown fields; its parameters follow tag
     * order 1 to 16, with the videos list in position 13.
     */
    public InformationFlowThreadVO(Integer praiseNum, Integer praiseStatus, String uid, String userName, String avatar, String tid, Integer type, String title, String cover, Integer coverHeight, Integer coverWidth, String content, List<ThirdVideoVO> list, Integer dateline, String completeCover, String link) {
        this(praiseNum, praiseStatus, uid, userName, avatar, tid, type, title, cover, coverHeight, coverWidth, content, list, dateline, completeCover, link, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build(); the trailing ByteString carries fields that decode
     * did not recognise, so re-encoding keeps them.
     */
    public InformationFlowThreadVO(Integer praiseNum, Integer praiseStatus, String uid, String userName, String avatar, String tid, Integer type, String title, String cover, Integer coverHeight, Integer coverWidth, String content, List<ThirdVideoVO> list, Integer dateline, String completeCover, String link, ByteString byteString) {
        // The base class stores the adapter and the unknown-field bytes; unknownFields() later
        // returns these bytes to equals, hashCode, newBuilder and the adapter.
        super(ADAPTER, byteString);
        this.praiseNum = praiseNum;
        this.praiseStatus = praiseStatus;
        this.uid = uid;
        this.userName = userName;
        this.avatar = avatar;
        this.tid = tid;
        this.type = type;
        this.title = title;
        this.cover = cover;
        this.coverHeight = coverHeight;
        this.coverWidth = coverWidth;
        this.content = content;
        // The videos list goes through Wire's immutableCopyOf under the field name "videos", so
        // the message keeps its own unmodifiable list rather than the builder's mutable one.
        this.videos = Internal.immutableCopyOf("videos", list);
        this.dateline = dateline;
        this.completeCover = completeCover;
        this.link = link;
    }

    /**
     * Returns a Builder preloaded with every field of this message so a caller can change a few
     * values and build a new message; the message itself never changes.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.praiseNum = this.praiseNum;
        builder.praiseStatus = this.praiseStatus;
        builder.uid = this.uid;
        builder.userName = this.userName;
        builder.avatar = this.avatar;
        builder.tid = this.tid;
        builder.type = this.type;
        builder.title = this.title;
        builder.cover = this.cover;
        builder.coverHeight = this.coverHeight;
        builder.coverWidth = this.coverWidth;
        builder.content = this.content;
        // The builder gets its own mutable list from copyOf, because build() and redact later add
        // to or rewrite this list, which the immutable message list cannot allow.
        builder.videos = Internal.copyOf("videos", this.videos);
        builder.dateline = this.dateline;
        builder.completeCover = this.completeCover;
        builder.link = this.link;
        // Carrying the unknown fields over means a rebuilt message still encodes bytes it did not
        // understand, unless the caller clears them as redact does.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if every field and the raw unknown-field bytes match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InformationFlowThreadVO)) {
            return false;
        }
        InformationFlowThreadVO informationFlowThreadVO = (InformationFlowThreadVO) obj;
        // Unknown fields are compared first; the scalar fields use Internal.equals, which handles
        // nulls, and videos uses List.equals directly because the list is never null.
        return unknownFields().equals(informationFlowThreadVO.unknownFields()) && Internal.equals(this.praiseNum, informationFlowThreadVO.praiseNum) && Internal.equals(this.praiseStatus, informationFlowThreadVO.praiseStatus) && Internal.equals(this.uid, informationFlowThreadVO.uid) && Internal.equals(this.userName, informationFlowThreadVO.userName) && Internal.equals(this.avatar, informationFlowThreadVO.avatar) && Internal.equals(this.tid, informationFlowThreadVO.tid) && Internal.equals(this.type, informationFlowThreadVO.type) && Internal.equals(this.title, informationFlowThreadVO.title) && Internal.equals(this.cover, informationFlowThreadVO.cover) && Internal.equals(this.coverHeight, informationFlowThreadVO.coverHeight) && Internal.equals(this.coverWidth, informationFlowThreadVO.coverWidth) && Internal.equals(this.content, informationFlowThreadVO.content) && this.videos.equals(informationFlowThreadVO.videos) && Internal.equals(this.dateline, informationFlowThreadVO.dateline) && Internal.equals(this.completeCover, informationFlowThreadVO.completeCover) && Internal.equals(this.link, informationFlowThreadVO.link);
    }

    /**
     * Computes the hash once and caches it in the hashCode field inherited from Message, which is
     * safe because every field is final.
     */
    @Override
    public int hashCode() {
        int cached = this.hashCode;
        // Zero means "not yet computed", so a message whose hash really works out to 0 gets it
        // recomputed on each call; the result is the same each time.
        if (cached != 0) {
            return cached;
        }
        // Each step adds one field's hash, with 0 for null, and multiplies by 37, starting from
        // the unknown-field hash; the field order here sets the value, so reordering changes every
        // hash.
        int result = ((unknownFields().hashCode() * 37) + (this.praiseNum != null ? this.praiseNum.hashCode() : 0)) * 37;
        result = (result + (this.praiseStatus != null ? this.praiseStatus.hashCode() : 0)) * 37;
        result = (result + (this.uid != null ? this.uid.hashCode() : 0)) * 37;
        result = (result + (this.userName != null ? this.userName.hashCode() : 0)) * 37;
        result = (result + (this.avatar != null ? this.avatar.hashCode() : 0)) * 37;
        result = (result + (this.tid != null ? this.tid.hashCode() : 0)) * 37;
        result = (result + (this.type != null ? this.type.hashCode() : 0)) * 37;
        result = (result + (this.title != null ? this.title.hashCode() : 0)) * 37;
        result = (result + (this.cover != null ? this.cover.hashCode() : 0)) * 37;
        result = (result + (this.coverHeight != null ? this.coverHeight.hashCode() : 0)) * 37;
        result = (result + (this.coverWidth != null ? this.coverWidth.hashCode() : 0)) * 37;
        // Two steps are folded into one line here: content is added and multiplied by 37, then the
        // videos list hash is added with no null check, then the total is multiplied by 37 again.
        result = (((result + (this.content != null ? this.content.hashCode() : 0)) * 37) + this.videos.hashCode()) * 37;
        result = (result + (this.dateline != null ? this.dateline.hashCode() : 0)) * 37;
        result = (result + (this.completeCover != null ? this.completeCover.hashCode() : 0)) * 37;
        // The last field is added without a further multiply; int overflow just wraps, which
        // hashing accepts.
        result = result + (this.link != null ? this.link.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    /**
     * Lists only the fields that are set, in tag order; for example praiseNum=3 and uid="a" with
     * nothing else give "InformationFlowThreadVO{praiseNum=3, uid=a}".
     */
    @Override
    public String toString() {
        // Each present field is appended with a leading ", " so no "is this the first?" flag is
        // needed; the first two characters are swapped out at the end.
        StringBuilder sb = new StringBuilder();
        if (this.praiseNum != null) {
            sb.append(", praiseNum=");
            sb.append(this.praiseNum);
        }
        if (this.praiseStatus != null) {
            sb.append(", praiseStatus=");
            sb.append(this.praiseStatus);
        }
        if (this.uid != null) {
            sb.append(", uid=");
            sb.append(this.uid);
        }
        if (this.userName != null) {
            sb.append(", userName=");
            sb.append(this.userName);
        }
        if (this.avatar != null) {
            sb.append(", avatar=");
            sb.append(this.avatar);
        }
        if (this.tid != null) {
            sb.append(", tid=");
            sb.append(this.tid);
        }
        if (this.type != null) {
            sb.append(", type=");
            sb.append(this.type);
        }
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (this.cover != null) {
            sb.append(", cover=");
            sb.append(this.cover);
        }
        if (this.coverHeight != null) {
            sb.append(", coverHeight=");
            sb.append(this.coverHeight);
        }
        if (this.coverWidth != null) {
            sb.append(", coverWidth=");
            sb.append(this.coverWidth);
        }
        if (this.content != null) {
            sb.append(", content=");
            sb.append(this.content);
        }
        // An empty videos list counts as absent and is left out, matching how null scalar fields
        // are skipped.
        if (!this.videos.isEmpty()) {
            sb.append(", videos=");
            sb.append(this.videos);
        }
        if (this.dateline != null) {
            sb.append(", dateline=");
            sb.append(this.dateline);
        }
        if (this.completeCover != null) {
            sb.append(", completeCover=");
            sb.append(this.completeCover);
        }
        if (this.link != null) {
            sb.append(", link=");
            sb.append(this.link);
        }
        // Replaces the first two characters, the leading ", ", with the class-name prefix. If no
        // field is set the builder is empty, replace clamps its end to length 0 and inserts the
        // prefix, and the result is "InformationFlowThreadVO{}".
        StringBuilder replace = sb.replace(0, 2, "InformationFlowThreadVO{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable counterpart of the message: each setter returns the builder for chaining, and a null
     * field means "absent" and is carried into the built message unchanged.
     */
    public static final class Builder extends Message.Builder<InformationFlowThreadVO, Builder> {
        public String avatar;
        public String completeCover;
        public String content;
        public String cover;
        public Integer coverHeight;
        public Integer coverWidth;
        public Integer dateline;
        public String link;
        public Integer praiseNum;
        public Integer praiseStatus;
        public String tid;
        public String title;
        public Integer type;
        public String uid;
        public String userName;
        /**
         * Starts as an empty mutable list so decode can add videos one by one through
         * builder.videos.add without replacing the list.
         */
        public List<ThirdVideoVO> videos = Internal.newMutableList();

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder completeCover(String completeCover) {
            this.completeCover = completeCover;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder cover(String cover) {
            this.cover = cover;
            return this;
        }

        public Builder coverHeight(Integer coverHeight) {
            this.coverHeight = coverHeight;
            return this;
        }

        public Builder coverWidth(Integer coverWidth) {
            this.coverWidth = coverWidth;
            return this;
        }

        public Builder dateline(Integer dateline) {
            this.dateline = dateline;
            return this;
        }

        public Builder link(String link) {
            this.link = link;
            return this;
        }

        public Builder praiseNum(Integer praiseNum) {
            this.praiseNum = praiseNum;
            return this;
        }

        public Builder praiseStatus(Integer praiseStatus) {
            this.praiseStatus = praiseStatus;
            return this;
        }

        public Builder tid(String tid) {
            this.tid = tid;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        /**
         * Replaces the whole videos list with the caller's list as given, so later changes the
         * caller makes to that list before build() are still seen.
         */
        public Builder videos(List<ThirdVideoVO> list) {
            // Rejects a list containing null elements here, before it can reach build(), where
            // immutableCopyOf would take it.
            Internal.checkElementsNotNull(list);
            this.videos = list;
            return this;
        }

        /**
         * Builds a new message from the current builder state plus any unknown fields gathered
         * through addUnknownField; the builder can be changed and built again afterward.
         */
        @Override
        public InformationFlowThreadVO build() {
            return new InformationFlowThreadVO(this.praiseNum, this.praiseStatus, this.uid, this.userName, this.avatar, this.tid, this.type, this.title, this.cover, this.coverHeight, this.coverWidth, this.content, this.videos, this.dateline, this.completeCover, this.link, super.buildUnknownFields());
        }
    }

    /**
     * Codec that turns this message into protobuf bytes and back, through Wire's ProtoReader and
     * ProtoWriter.
     */
    private static final class ProtoAdapter_InformationFlowThreadVO extends ProtoAdapter<InformationFlowThreadVO> {
        ProtoAdapter_InformationFlowThreadVO() {
            // LENGTH_DELIMITED is the wire type used when this message is nested inside another:
            // it is written as a length prefix followed by its encoded bytes.
            super(FieldEncoding.LENGTH_DELIMITED, InformationFlowThreadVO.class);
        }

        /**
         * Must return exactly the number of bytes encode writes, because Wire uses it for the
         * length prefix of nested messages; each field added to encode needs a matching term here.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(InformationFlowThreadVO informationFlowThreadVO) {
            // Null fields add nothing. For example, praiseNum=5 costs 2 bytes (a one-byte key and
            // a one-byte varint) and uid="ab" costs 4 (key, length, two bytes). A negative INT32
            // value takes ten varint bytes.
            int size = informationFlowThreadVO.praiseNum != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, informationFlowThreadVO.praiseNum) : 0;
            size = size + (informationFlowThreadVO.praiseStatus != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, informationFlowThreadVO.praiseStatus) : 0);
            size = size + (informationFlowThreadVO.uid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, informationFlowThreadVO.uid) : 0);
            size = size + (informationFlowThreadVO.userName != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, informationFlowThreadVO.userName) : 0);
            size = size + (informationFlowThreadVO.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, informationFlowThreadVO.avatar) : 0);
            size = size + (informationFlowThreadVO.tid != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, informationFlowThreadVO.tid) : 0);
            size = size + (informationFlowThreadVO.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, informationFlowThreadVO.type) : 0);
            size = size + (informationFlowThreadVO.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, informationFlowThreadVO.title) : 0);
            size = size + (informationFlowThreadVO.cover != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, informationFlowThreadVO.cover) : 0);
            size = size + (informationFlowThreadVO.coverHeight != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, informationFlowThreadVO.coverHeight) : 0);
            size = size + (informationFlowThreadVO.coverWidth != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, informationFlowThreadVO.coverWidth) : 0);
            // Content's size and the repeated videos size are added on one line; the repeated
            // adapter writes one tagged record per element, so an empty list adds 0 bytes.
            size = size + (informationFlowThreadVO.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, informationFlowThreadVO.content) : 0) + ThirdVideoVO.ADAPTER.asRepeated().encodedSizeWithTag(13, informationFlowThreadVO.videos);
            size = size + (informationFlowThreadVO.dateline != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, informationFlowThreadVO.dateline) : 0);
            size = size + (informationFlowThreadVO.completeCover != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, informationFlowThreadVO.completeCover) : 0);
            // The raw unknown-field bytes are counted as is, since encode writes them back
            // verbatim after the known fields.
            return size + (informationFlowThreadVO.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, informationFlowThreadVO.link) : 0) + informationFlowThreadVO.unknownFields().size();
        }

        /**
         * Writes the set fields in ascending tag order, then the preserved unknown bytes; each
         * null check here mirrors one in encodedSize.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, InformationFlowThreadVO informationFlowThreadVO) throws IOException {
            if (informationFlowThreadVO.praiseNum != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, informationFlowThreadVO.praiseNum);
            }
            if (informationFlowThreadVO.praiseStatus != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, informationFlowThreadVO.praiseStatus);
            }
            if (informationFlowThreadVO.uid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, informationFlowThreadVO.uid);
            }
            if (informationFlowThreadVO.userName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, informationFlowThreadVO.userName);
            }
            if (informationFlowThreadVO.avatar != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, informationFlowThreadVO.avatar);
            }
            if (informationFlowThreadVO.tid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, informationFlowThreadVO.tid);
            }
            if (informationFlowThreadVO.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, informationFlowThreadVO.type);
            }
            if (informationFlowThreadVO.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, informationFlowThreadVO.title);
            }
            if (informationFlowThreadVO.cover != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, informationFlowThreadVO.cover);
            }
            if (informationFlowThreadVO.coverHeight != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 10, informationFlowThreadVO.coverHeight);
            }
            if (informationFlowThreadVO.coverWidth != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 11, informationFlowThreadVO.coverWidth);
            }
            if (informationFlowThreadVO.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, informationFlowThreadVO.content);
            }
            // No null check is needed for videos; an empty list writes nothing, and each element
            // becomes its own tag 13 record.
            ThirdVideoVO.ADAPTER.asRepeated().encodeWithTag(writer, 13, informationFlowThreadVO.videos);
            if (informationFlowThreadVO.dateline != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 14, informationFlowThreadVO.dateline);
            }
            if (informationFlowThreadVO.completeCover != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 15, informationFlowThreadVO.completeCover);
            }
            if (informationFlowThreadVO.link != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 16, informationFlowThreadVO.link);
            }
            // Unknown fields come last, so a decode-then-encode round trip keeps them, although
            // they may end up in a different position than in the input.
            writer.writeBytes(informationFlowThreadVO.unknownFields());
        }

        /**
         * Reads one message by filling a new Builder field by field; for a scalar tag that appears
         * more than once the last value wins, because each setter overwrites the previous one.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public InformationFlowThreadVO decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks this message's bounds; it must be passed to
            // endMessage once the tags run out, so nested decoding resumes at the right place.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 when this message's bytes are used up, which is the only way
                // out of the loop.
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.praiseNum(ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 2:
                            builder.praiseStatus(ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 3:
                            builder.uid(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 4:
                            builder.userName(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 5:
                            builder.avatar(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 6:
                            builder.tid(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 7:
                            builder.type(ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 8:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 9:
                            builder.cover(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 10:
                            builder.coverHeight(ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 11:
                            builder.coverWidth(ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 12:
                            builder.content(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 13:
                            // Each tag 13 record decodes one ThirdVideoVO and is appended, so two
                            // tag 13 records in the stream yield a list of two videos.
                            builder.videos.add(ThirdVideoVO.ADAPTER.decode(reader));
                            continue;
                        case 14:
                            builder.dateline(ProtoAdapter.INT32.decode(reader));
                            continue;
                        case 15:
                            builder.completeCover(ProtoAdapter.STRING.decode(reader));
                            continue;
                        case 16:
                            builder.link(ProtoAdapter.STRING.decode(reader));
                            continue;
                        // Unrecognised tags are not dropped: their wire encoding is peeked, the
                        // raw value is decoded with the matching raw adapter, and it is stored on
                        // the builder so build() carries it.
                        default:
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                            continue;
                    }
                } else {
                    // Closes the bounds opened by beginMessage before the builder is turned into
                    // the message.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Returns a copy fit for logging: video elements pass through ThirdVideoVO's own redaction
         * and unknown bytes are dropped, while the scalar fields here carry no redaction marking
         * and stay as they are.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public InformationFlowThreadVO redact(InformationFlowThreadVO informationFlowThreadVO) {
            Builder newBuilder = informationFlowThreadVO.newBuilder();
            // Works on the builder's own list from newBuilder, replacing each element with its
            // redacted form, so the source message's list is left as it was.
            Internal.redactElements(newBuilder.videos, ThirdVideoVO.ADAPTER);
            // Unknown fields are cleared because nothing is known about their contents, so they
            // cannot be redacted selectively.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
