/*
 * Holds six Integer fields, one String and a nested Meta value as an immutable protobuf message,
 * and converts it to and from the protobuf wire format through the Wire library. Instances come
 * from the constructors or from Builder, whose build() passes its fields to the full constructor;
 * newBuilder() goes the other way so a copy can be edited. The nested ProtoAdapter_AppSwitchForm,
 * exposed as ADAPTER, writes each non-null field under its tag and reads tags back into a Builder.
 * It keeps tags it does not define as unknown fields, so they survive a decode and a re-encode.
 */
package com.heytap.store.base.core.protobuf;

import com.squareup.wire.internal.Internal;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class AppSwitchForm extends Message<AppSwitchForm, AppSwitchForm.Builder> {
    /**
     * A single adapter instance, handed to every message through the super constructor and used
     * for all encoding, decoding and redaction of this type.
     */
    public static final ProtoAdapter<AppSwitchForm> ADAPTER = new ProtoAdapter_AppSwitchForm();

    /**
     * build() and decode() never fall back to these defaults: a field that was never set stays
     * null, and encode then skips it.
     */
    public static final Integer DEFAULT_GOODSPAGECONFIGS = 0;

    public static final Integer DEFAULT_IOSSWITCH = 0;
    public static final Integer DEFAULT_RECOMMENDSWITCH = 0;
    public static final Integer DEFAULT_GOODSDETAILRECOMMENDSWITCH = 0;
    public static final String DEFAULT_EXPID = "";
    public static final Integer DEFAULT_HOMESWITCH = 0;

    public static final Integer DEFAULT_WEBKERNELSWITCH = 0;
    private static final long serialVersionUID = 0;

    /**
     * The tag numbers in these annotations are repeated by hand in encodedSize, encode and decode
     * below, so a change must be made in all four places to stay consistent.
     */
    @WireField(
            tag = 1,
            adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
    )
    public final Meta meta;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer goodsPageConfigs;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer iosSwitch;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer recommendSwitch;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer goodsDetailRecommendSwitch;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String expId;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer homeSwitch;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer webKernelSwitch;

    /**
     * Starts with no unknown fields (ByteString.EMPTY); a null argument means the field is absent
     * and will not be encoded.
     */
    public AppSwitchForm(Meta meta, Integer goodsPageConfigs, Integer iosSwitch, Integer recommendSwitch, Integer goodsDetailRecommendSwitch, String expId, Integer homeSwitch, Integer webKernelSwitch) {
        this(meta, goodsPageConfigs, iosSwitch, recommendSwitch, goodsDetailRecommendSwitch, expId, homeSwitch, webKernelSwitch, ByteString.EMPTY);
    }

    public AppSwitchForm(Meta meta, Integer goodsPageConfigs, Integer iosSwitch, Integer recommendSwitch, Integer goodsDetailRecommendSwitch, String expId, Integer homeSwitch, Integer webKernelSwitch, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.meta = meta;
        this.goodsPageConfigs = goodsPageConfigs;
        this.iosSwitch = iosSwitch;
        this.recommendSwitch = recommendSwitch;
        this.goodsDetailRecommendSwitch = goodsDetailRecommendSwitch;
        this.expId = expId;
        this.homeSwitch = homeSwitch;
        this.webKernelSwitch = webKernelSwitch;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown fields, so calling build() on the untouched builder
        // yields a message equal to this one.
        Builder builder = new Builder();
        builder.meta = this.meta;
        builder.goodsPageConfigs = this.goodsPageConfigs;
        builder.iosSwitch = this.iosSwitch;
        builder.recommendSwitch = this.recommendSwitch;
        builder.goodsDetailRecommendSwitch = this.goodsDetailRecommendSwitch;
        builder.expId = this.expId;
        builder.homeSwitch = this.homeSwitch;
        builder.webKernelSwitch = this.webKernelSwitch;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AppSwitchForm)) {
            return false;
        } else {
            AppSwitchForm o = (AppSwitchForm)other;
            // Unknown fields are compared first, so two messages with the same eight fields but
            // different unrecognised bytes are not equal; Internal.equals counts two nulls as
            // equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.meta, o.meta) ? false : (!Internal.equals(this.goodsPageConfigs, o.goodsPageConfigs) ? false : (!Internal.equals(this.iosSwitch, o.iosSwitch) ? false : (!Internal.equals(this.recommendSwitch, o.recommendSwitch) ? false : (!Internal.equals(this.goodsDetailRecommendSwitch, o.goodsDetailRecommendSwitch) ? false : (!Internal.equals(this.expId, o.expId) ? false : (!Internal.equals(this.homeSwitch, o.homeSwitch) ? false : Internal.equals(this.webKernelSwitch, o.webKernelSwitch))))))));
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose hash really is 0 recomputes it on each call and gets the same value. A
        // null field adds 0 after the multiply by 37; for example, with the unknown fields hashing
        // to h and only webKernelSwitch = 1 set, the result is h·37^8 + 1 in wrapping int
        // arithmetic.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.meta != null ? this.meta.hashCode() : 0);
            result = result * 37 + (this.goodsPageConfigs != null ? this.goodsPageConfigs.hashCode() : 0);
            result = result * 37 + (this.iosSwitch != null ? this.iosSwitch.hashCode() : 0);
            result = result * 37 + (this.recommendSwitch != null ? this.recommendSwitch.hashCode() : 0);
            result = result * 37 + (this.goodsDetailRecommendSwitch != null ? this.goodsDetailRecommendSwitch.hashCode() : 0);
            result = result * 37 + (this.expId != null ? this.expId.hashCode() : 0);
            result = result * 37 + (this.homeSwitch != null ? this.homeSwitch.hashCode() : 0);
            result = result * 37 + (this.webKernelSwitch != null ? this.webKernelSwitch.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " and null fields are left out
        // entirely.
        StringBuilder builder = new StringBuilder();
        if (this.meta != null) {
            builder.append(", meta=");
            builder.append(this.meta);
        }

        if (this.goodsPageConfigs != null) {
            builder.append(", goodsPageConfigs=");
            builder.append(this.goodsPageConfigs);
        }

        if (this.iosSwitch != null) {
            builder.append(", iosSwitch=");
            builder.append(this.iosSwitch);
        }

        if (this.recommendSwitch != null) {
            builder.append(", recommendSwitch=");
            builder.append(this.recommendSwitch);
        }

        if (this.goodsDetailRecommendSwitch != null) {
            builder.append(", goodsDetailRecommendSwitch=");
            builder.append(this.goodsDetailRecommendSwitch);
        }

        if (this.expId != null) {
            builder.append(", expId=");
            builder.append(this.expId);
        }

        if (this.homeSwitch != null) {
            builder.append(", homeSwitch=");
            builder.append(this.homeSwitch);
        }

        if (this.webKernelSwitch != null) {
            builder.append(", webKernelSwitch=");
            builder.append(this.webKernelSwitch);
        }

        // replace(0, 2, ...) swaps the first ", " for the class prefix, so ", iosSwitch=1" becomes
        // "AppSwitchForm{iosSwitch=1}"; when every field is null the buffer is empty, the end
        // index is clamped, and the result is "AppSwitchForm{}".
        return builder.replace(0, 2, "AppSwitchForm{").append('}').toString();
    }

    /**
     * Mutable counterpart of the message; its fields are public and may be set directly or through
     * the chaining setters, and null leaves a field absent.
     */
    public static final class Builder extends Message.Builder<AppSwitchForm, Builder> {
        public Meta meta;
        public Integer goodsPageConfigs;
        public Integer iosSwitch;
        public Integer recommendSwitch;
        public Integer goodsDetailRecommendSwitch;
        public String expId;
        public Integer homeSwitch;
        public Integer webKernelSwitch;

        public Builder() {
        }

        /**
         * Each setter stores the value as given, with no checks, and returns this builder for
         * chaining.
         */
        public Builder meta(Meta meta) {
            this.meta = meta;
            return this;
        }

        public Builder goodsPageConfigs(Integer goodsPageConfigs) {
            this.goodsPageConfigs = goodsPageConfigs;
            return this;
        }

        public Builder iosSwitch(Integer iosSwitch) {
            this.iosSwitch = iosSwitch;
            return this;
        }

        public Builder recommendSwitch(Integer recommendSwitch) {
            this.recommendSwitch = recommendSwitch;
            return this;
        }

        public Builder goodsDetailRecommendSwitch(Integer goodsDetailRecommendSwitch) {
            this.goodsDetailRecommendSwitch = goodsDetailRecommendSwitch;
            return this;
        }

        public Builder expId(String expId) {
            this.expId = expId;
            return this;
        }

        public Builder homeSwitch(Integer homeSwitch) {
            this.homeSwitch = homeSwitch;
            return this;
        }

        public Builder webKernelSwitch(Integer webKernelSwitch) {
            this.webKernelSwitch = webKernelSwitch;
            return this;
        }

        @Override
        public AppSwitchForm build() {
            // buildUnknownFields() collects whatever was added through addUnknownField(s),
            // including tags that decode did not recognise, and passes it to the message.
            return new AppSwitchForm(this.meta, this.goodsPageConfigs, this.iosSwitch, this.recommendSwitch, this.goodsDetailRecommendSwitch, this.expId, this.homeSwitch, this.webKernelSwitch, super.buildUnknownFields());
        }
    }

    /**
     * Encodes, sizes, redacts and decodes AppSwitchForm. encodedSize and encode must agree
     * exactly, because the size is used to write the length prefix when this message is nested.
     */
    private static final class ProtoAdapter_AppSwitchForm extends ProtoAdapter<AppSwitchForm> {
        ProtoAdapter_AppSwitchForm() {
            // LENGTH_DELIMITED because a nested message is written as a length-prefixed block of
            // bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AppSwitchForm.class);
        }

        @Override
        public int encodedSize(AppSwitchForm value) {
            // Uses the same null checks and tags as encode, plus the raw unknown bytes. For
            // example, goodsPageConfigs = 1 alone takes 2 bytes: one for the key (tag 2, varint
            // type) and one for the value. A negative INT32 is sign-extended and takes 10 value
            // bytes.
            return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0) + (value.goodsPageConfigs != null ? INT32.encodedSizeWithTag(2, value.goodsPageConfigs) : 0) + (value.iosSwitch != null ? INT32.encodedSizeWithTag(3, value.iosSwitch) : 0) + (value.recommendSwitch != null ? INT32.encodedSizeWithTag(4, value.recommendSwitch) : 0) + (value.goodsDetailRecommendSwitch != null ? INT32.encodedSizeWithTag(5, value.goodsDetailRecommendSwitch) : 0) + (value.expId != null ? STRING.encodedSizeWithTag(6, value.expId) : 0) + (value.homeSwitch != null ? INT32.encodedSizeWithTag(7, value.homeSwitch) : 0) + (value.webKernelSwitch != null ? INT32.encodedSizeWithTag(8, value.webKernelSwitch) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AppSwitchForm value) throws IOException {
            // Fields are written in tag order and only when non-null; a field holding 0 is still
            // written, since only null is skipped.
            if (value.meta != null) {
                Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
            }

            if (value.goodsPageConfigs != null) {
                INT32.encodeWithTag(writer, 2, value.goodsPageConfigs);
            }

            if (value.iosSwitch != null) {
                INT32.encodeWithTag(writer, 3, value.iosSwitch);
            }

            if (value.recommendSwitch != null) {
                INT32.encodeWithTag(writer, 4, value.recommendSwitch);
            }

            if (value.goodsDetailRecommendSwitch != null) {
                INT32.encodeWithTag(writer, 5, value.goodsDetailRecommendSwitch);
            }

            if (value.expId != null) {
                STRING.encodeWithTag(writer, 6, value.expId);
            }

            if (value.homeSwitch != null) {
                INT32.encodeWithTag(writer, 7, value.homeSwitch);
            }

            if (value.webKernelSwitch != null) {
                INT32.encodeWithTag(writer, 8, value.webKernelSwitch);
            }

            // Unknown fields go after the known ones exactly as they were read, so tags this class
            // does not define are passed through.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AppSwitchForm redact(AppSwitchForm value) {
            // Works on a copy made by newBuilder, so the given message is left unchanged.
            Builder builder = value.newBuilder();
            if (builder.meta != null) {
                // Only the nested meta is passed through its own adapter's redact; the Integer
                // fields and expId are returned as they were.
                builder.meta = (Meta) Meta.ADAPTER.redact(builder.meta);
            }

            // Unknown fields are dropped from the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public AppSwitchForm decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be handed back to endMessage once nextTag returns -1, which closes
            // this message's bounds in the reader before the result is built.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // A tag that appears more than once is decoded each time, and the later value
                // replaces the earlier one in the builder.
                switch(tag) {
                    case 1:
                        builder.meta((Meta) Meta.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.goodsPageConfigs(INT32.decode(reader));
                        break;
                    case 3:
                        builder.iosSwitch(INT32.decode(reader));
                        break;
                    case 4:
                        builder.recommendSwitch(INT32.decode(reader));
                        break;
                    case 5:
                        builder.goodsDetailRecommendSwitch(INT32.decode(reader));
                        break;
                    case 6:
                        builder.expId(STRING.decode(reader));
                        break;
                    case 7:
                        builder.homeSwitch(INT32.decode(reader));
                        break;
                    case 8:
                        builder.webKernelSwitch(INT32.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire encoding
                        // and kept, so encode writes them out again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }
    }
}
