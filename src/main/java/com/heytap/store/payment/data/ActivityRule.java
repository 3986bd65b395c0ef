/*
 * Immutable Wire protobuf message with an int64 id and two string fields at tags 1 to 3. Builder
 * collects field values and build() creates the message, while newBuilder() goes the other way.
 * The nested adapter encodes only non-null fields and decodes tag by tag into a Builder. It
 * carries unrecognized tags as unknown fields, so they survive a decode and re-encode. Equality
 * and hash cover unknown fields too.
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

import okio.ByteString;

public final class ActivityRule extends Message<ActivityRule, ActivityRule.Builder> {
    /**
     * ADAPTER is passed to the superclass in the constructor, so each instance is tied to this
     * adapter.
     */
    public static final ProtoAdapter<ActivityRule> ADAPTER = new ProtoAdapter_ActivityRule();
    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_ID = 0L;


    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String activityName;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String activityDesc;

    public static final String DEFAULT_ACTIVITYNAME = "";

    public static final String DEFAULT_ACTIVITYDESC = "";

    public ActivityRule(Long id, String activityName, String activityDesc) {
        this(id, activityName, activityDesc, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given, null included; a null field counts as absent and is skipped by
     * encode, encodedSize, toString and hashCode.
     */
    public ActivityRule(Long id, String activityName, String activityDesc, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.activityName = activityName;
        this.activityDesc = activityDesc;
    }




    public ActivityRule.Builder newBuilder() {
        ActivityRule.Builder builder = new ActivityRule.Builder();
        builder.id = this.id;
        builder.activityName = this.activityName;
        builder.activityDesc = this.activityDesc;
        // Unknown fields are copied too, so a message edited through its builder keeps tags it did
        // not recognize.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }


    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ActivityRule)) {
            return false;
        } else {
            ActivityRule o = (ActivityRule)other;
            // Unknown fields are compared first, so two messages with equal id, activityName and
            // activityDesc but different unknown bytes are unequal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : Internal.equals(this.id, o.id) && Internal.equals(this.activityName, o.activityName) && Internal.equals(this.activityDesc, o.activityDesc);
        }
    }

    public int hashCode() {
        // The hash is cached in the base class field, with 0 meaning not yet computed; if the mix
        // itself comes out as 0 it is recomputed on each call. Fields are folded in with
        // multiplier 37, and null counts as 0.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
            result = result * 37 + (this.activityName != null ? this.activityName.hashCode() : 0);
            result = result * 37 + (this.activityDesc != null ? this.activityDesc.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.id != null) {
            builder.append(", id=").append(this.id);
        }

        if (this.activityName != null) {
            builder.append(", activityName=").append(this.activityName);
        }

        if (this.activityDesc != null) {
            builder.append(", activityDesc=").append(this.activityDesc);
        }

        // Each present field was prefixed with ", ", so replacing the first two characters turns
        // ", id=5" into "ActivityRule{id=5}". With all fields null the empty builder yields
        // "ActivityRule{}".
        return builder.replace(0, 2, "ActivityRule{").append('}').toString();
    }

    private static final class ProtoAdapter_ActivityRule extends ProtoAdapter<ActivityRule> {
        ProtoAdapter_ActivityRule() {
            super(FieldEncoding.LENGTH_DELIMITED, ActivityRule.class);
        }

        public int encodedSize(ActivityRule value) {
            // Must agree with encode: same tags, same null checks, plus the raw unknown bytes that
            // encode writes at the end.
            return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0) + (value.activityName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.activityName) : 0) + (value.activityDesc != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.activityDesc) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ActivityRule value) throws IOException {
            if (value.id != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
            }

            if (value.activityName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activityName);
            }

            if (value.activityDesc != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.activityDesc);
            }

            writer.writeBytes(value.unknownFields());
        }

        public ActivityRule decode(ProtoReader reader) throws IOException {
            ActivityRule.Builder builder = new ActivityRule.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of this message, and endMessage must get the token
                // from beginMessage before the builder is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        builder.id(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.activityName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.activityDesc(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // A tag outside 1 to 3 is read by its wire encoding and kept in the
                        // builder, so encode writes it out again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public ActivityRule redact(ActivityRule value) {
            Builder builder = value.newBuilder();
            // Redaction here only drops unknown fields; id, activityName and activityDesc are kept
            // as they are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ActivityRule, Builder> {
        public Long id;
        public String activityName;
        public String activityDesc;

        public Builder() {
        }

        public ActivityRule.Builder id(Long id) {
            this.id = id;
            return this;
        }

        public ActivityRule.Builder activityName(String activityName) {
            this.activityName = activityName;
            return this;
        }

        public ActivityRule.Builder activityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
            return this;
        }

        public ActivityRule build() {
            // buildUnknownFields hands the collected unknown tags to the new message. No field is
            // checked, so any mix of nulls builds.
            return new ActivityRule(this.id, this.activityName, this.activityDesc, super.buildUnknownFields());
        }
    }
}
