/*
 * Defines an immutable protobuf message built with the Wire library. It carries a receiver's name,
 * phone and address parts, a repeated list of GoodsForm entries, a shipping name, and a shop's
 * name, phone and address. A nested Builder collects field values and build() produces a fixed
 * instance, while newBuilder() copies an instance back into a Builder for edits. The private
 * adapter writes fields in tag order 1 to 11 and reads them back in any order. Tags it does not
 * recognise are kept as unknown fields, which equality, hashing and re-encoding all take into
 * account.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.List;

import okio.ByteString;
import com.squareup.wire.internal.Internal;

/**
 * Every field is final, and a null string field means the field is absent; encodedSize, encode and
 * toString all skip nulls. goodsList is the one field that is never null.
 */
public final class OrderDetailForm extends Message<OrderDetailForm, OrderDetailForm.Builder> {
    /**
     * The constructor hands this adapter to the Message superclass, so serialization of any
     * instance goes through ProtoAdapter_OrderDetailForm.
     */
    public static final ProtoAdapter<OrderDetailForm> ADAPTER = new ProtoAdapter_OrderDetailForm();
    public static final String DEFAULT_ADDRESS = "";
    public static final String DEFAULT_CITY = "";
    public static final String DEFAULT_DISTRICT = "";
    public static final String DEFAULT_MOBILE = "";
    public static final String DEFAULT_PROVINCE = "";
    public static final String DEFAULT_RECEIVENAME = "";
    public static final String DEFAULT_SHIPPINGNAME = "";
    public static final String DEFAULT_SHOPADDRESS = "";
    public static final String DEFAULT_SHOPNAME = "";
    public static final String DEFAULT_SHOPPHONE = "";
    private static final long serialVersionUID = 0;

    /**
     * Fields are declared in alphabetical order, but wire order comes only from the tag values.
     * Changing a tag changes the binary format and breaks reading of data written earlier.
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String address;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String city;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String district;

    /**
     * Each element is encoded as its own tag-7 record, and decode appends one element per tag-7
     * record it meets.
     */
    @WireField(
        tag = 7,
        adapter = "com.homestead.model.protobuf.GoodsForm#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<GoodsForm> goodsList;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String mobile;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String province;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String receiveName;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String shippingName;

    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String shopAddress;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String shopName;

    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String shopPhone;

    /**
     * Delegates with ByteString.EMPTY, so a form built here equals a decoded form only if the
     * decoded bytes held no unrecognised tags.
     */
    public OrderDetailForm(String receiveName, String mobile, String province, String city, String district, String address, List<GoodsForm> goodsList, String shippingName, String shopName, String shopPhone, String shopAddress) {
        this(receiveName, mobile, province, city, district, address, goodsList, shippingName, shopName, shopPhone, shopAddress, ByteString.EMPTY);
    }

    /**
     * Any code that builds forms, Builder.build() included, reaches this constructor, so the copy
     * of goodsList made here is the only list an instance ever holds.
     */
    public OrderDetailForm(String receiveName, String mobile, String province, String city, String district, String address, List<GoodsForm> goodsList, String shippingName, String shopName, String shopPhone, String shopAddress, ByteString unknownFields) {
        // Java requires the super call first. It stores unknownFields, which equals, hashCode and
        // encode read later through unknownFields().
        super(ADAPTER, unknownFields);
        this.receiveName = receiveName;
        this.mobile = mobile;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        // Every other method reads goodsList without a null check, so it is always stored through
        // Internal.immutableCopyOf.
        this.goodsList = Internal.immutableCopyOf("goodsList", goodsList);
        this.shippingName = shippingName;
        this.shopName = shopName;
        this.shopPhone = shopPhone;
        this.shopAddress = shopAddress;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field back so that build() on an unchanged builder gives a form equal to
        // this one.
        Builder builder = new Builder();
        builder.receiveName = this.receiveName;
        builder.mobile = this.mobile;
        builder.province = this.province;
        builder.city = this.city;
        builder.district = this.district;
        builder.address = this.address;
        // Internal.copyOf gives the builder its own mutable list, so adding or removing goods on
        // the builder never reaches this instance.
        builder.goodsList = Internal.copyOf("goodsList", this.goodsList);
        builder.shippingName = this.shippingName;
        builder.shopName = this.shopName;
        builder.shopPhone = this.shopPhone;
        builder.shopAddress = this.shopAddress;
        // Without this, a form decoded with unrecognised tags would lose them after a
        // newBuilder().build() round trip.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut that skips the field-by-field comparison.
        if (other == this) {
            return true;
        }
        if (!(other instanceof OrderDetailForm)) {
            return false;
        }
        OrderDetailForm o = (OrderDetailForm) other;
        // Unknown fields take part in equality, so two forms with identical known fields but
        // different unrecognised bytes are not equal. Strings use the null-safe Internal.equals,
        // and goodsList is compared directly because it is never null.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.receiveName, o.receiveName) || !Internal.equals(this.mobile, o.mobile) || !Internal.equals(this.province, o.province) || !Internal.equals(this.city, o.city) || !Internal.equals(this.district, o.district) || !Internal.equals(this.address, o.address) || !this.goodsList.equals(o.goodsList) || !Internal.equals(this.shippingName, o.shippingName) || !Internal.equals(this.shopName, o.shopName) || !Internal.equals(this.shopPhone, o.shopPhone) || !Internal.equals(this.shopAddress, o.shopAddress)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed. A form
        // whose real hash is 0 is recomputed on each call but gives the same result.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int shopAddressHash = 0;
        // The hash folds in the unknown fields first, then every field in tag order 1 to 11, using
        // h = h * 37 + fieldHash with 0 for a null string. int overflow wraps around, which keeps
        // the result consistent with equals.
        int hashCode2 = (((unknownFields().hashCode() * 37) + (this.receiveName != null ? this.receiveName.hashCode() : 0)) * 37) + (this.mobile != null ? this.mobile.hashCode() : 0);
        int hashCode3 = ((hashCode2 * 37) + (this.province != null ? this.province.hashCode() : 0)) * 37;
        int hashCode4 = ((hashCode3 + (this.city != null ? this.city.hashCode() : 0)) * 37) + (this.district != null ? this.district.hashCode() : 0);
        int hashCode5 = ((((hashCode4 * 37) + (this.address != null ? this.address.hashCode() : 0)) * 37) + this.goodsList.hashCode()) * 37;
        int hashCode6 = (hashCode5 + (this.shippingName != null ? this.shippingName.hashCode() : 0)) * 37;
        int hashCode7 = ((hashCode6 + (this.shopName != null ? this.shopName.hashCode() : 0)) * 37) + (this.shopPhone != null ? this.shopPhone.hashCode() : 0);
        // shopAddress, tag 11, is the last step of the fold.
        if (this.shopAddress != null) {
            shopAddressHash = this.shopAddress.hashCode();
        }
        int result = hashCode7 * 37 + shopAddressHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field adds ", name=value". An empty goodsList is left out the same way a
        // null string is.
        StringBuilder builder = new StringBuilder();
        if (this.receiveName != null) {
            builder.append(", receiveName=");
            builder.append(this.receiveName);
        }
        if (this.mobile != null) {
            builder.append(", mobile=");
            builder.append(this.mobile);
        }
        if (this.province != null) {
            builder.append(", province=");
            builder.append(this.province);
        }
        if (this.city != null) {
            builder.append(", city=");
            builder.append(this.city);
        }
        if (this.district != null) {
            builder.append(", district=");
            builder.append(this.district);
        }
        if (this.address != null) {
            builder.append(", address=");
            builder.append(this.address);
        }
        if (!this.goodsList.isEmpty()) {
            builder.append(", goodsList=");
            builder.append(this.goodsList);
        }
        if (this.shippingName != null) {
            builder.append(", shippingName=");
            builder.append(this.shippingName);
        }
        if (this.shopName != null) {
            builder.append(", shopName=");
            builder.append(this.shopName);
        }
        if (this.shopPhone != null) {
            builder.append(", shopPhone=");
            builder.append(this.shopPhone);
        }
        if (this.shopAddress != null) {
            builder.append(", shopAddress=");
            builder.append(this.shopAddress);
        }
        // Replaces the leading ", " of the first entry with the class prefix. With only city "X"
        // set, ", city=X" becomes "OrderDetailForm{city=X}". With nothing set, the builder is
        // empty, so replace clamps its end to 0 and the result is "OrderDetailForm{}".
        StringBuilder text = builder.replace(0, 2, "OrderDetailForm{");
        text.append('}');
        return text.toString();
    }

    /**
     * A mutable holder with public fields. Each setter returns this so calls can be chained, and
     * fields may also be assigned directly before build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<OrderDetailForm, Builder> {
        public String address;

        public String city;

        public String district;

        /**
         * Starts as an empty mutable list so that decode can add goods without calling the setter.
         */
        public List<GoodsForm> goodsList = Internal.newMutableList();

        public String mobile;

        public String province;

        public String receiveName;

        public String shippingName;

        public String shopAddress;

        public String shopName;

        public String shopPhone;

        public Builder receiveName(String receiveName) {
            this.receiveName = receiveName;
            return this;
        }

        public Builder mobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder goodsList(List<GoodsForm> goodsList) {
            // A null element is rejected here, when the setter is called, rather than when the
            // form is built.
            Internal.checkElementsNotNull(goodsList);
            // The caller's list is kept by reference, so changes the caller makes before build()
            // are still included. build() then stores its own copy in the new form.
            this.goodsList = goodsList;
            return this;
        }

        public Builder shippingName(String shippingName) {
            this.shippingName = shippingName;
            return this;
        }

        public Builder shopName(String shopName) {
            this.shopName = shopName;
            return this;
        }

        public Builder shopPhone(String shopPhone) {
            this.shopPhone = shopPhone;
            return this;
        }

        public Builder shopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
            return this;
        }

        @Override
        public OrderDetailForm build() {
            // buildUnknownFields() returns whatever addUnknownField or addUnknownFields collected,
            // which is how decode and newBuilder carry unrecognised tags into the form.
            return new OrderDetailForm(this.receiveName, this.mobile, this.province, this.city, this.district, this.address, this.goodsList, this.shippingName, this.shopName, this.shopPhone, this.shopAddress, super.buildUnknownFields());
        }
    }

    /**
     * Converts OrderDetailForm to and from protobuf bytes. encodedSize and encode must agree byte
     * for byte, because a writer uses the size as a length prefix.
     */
    private static final class ProtoAdapter_OrderDetailForm extends ProtoAdapter<OrderDetailForm> {
        ProtoAdapter_OrderDetailForm() {
            // LENGTH_DELIMITED means that when this message sits inside another message, it is
            // written as a length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, OrderDetailForm.class);
        }

        @Override
        public int encodedSize(OrderDetailForm value) {
            int encodedSizeWithTag;
            // Sums the tag, length and bytes of each non-null string from tag 1 to tag 10,
            // together with the size of the repeated goods. The goods size is 0 when the list is
            // empty.
            int encodedSizeWithTag2 = (value.receiveName != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.receiveName) : 0) + (value.mobile != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mobile) : 0) + (value.province != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.province) : 0) + (value.city != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.city) : 0) + (value.district != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.district) : 0) + (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.address) : 0) + GoodsForm.ADAPTER.asRepeated().encodedSizeWithTag(7, value.goodsList) + (value.shippingName != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.shippingName) : 0) + (value.shopName != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.shopName) : 0) + (value.shopPhone != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.shopPhone) : 0);
            if (value.shopAddress != null) {
                encodedSizeWithTag = ProtoAdapter.STRING.encodedSizeWithTag(11, value.shopAddress);
            } else {
                encodedSizeWithTag = 0;
            }
            // Unknown fields are counted by their raw byte size, because encode writes them out
            // unchanged.
            return encodedSizeWithTag2 + encodedSizeWithTag + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OrderDetailForm value) throws IOException {
            // Only null is skipped. An empty string is still written as a tag with zero length, so
            // a reader can tell an empty value from an absent one.
            if (value.receiveName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.receiveName);
            }
            if (value.mobile != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mobile);
            }
            if (value.province != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.province);
            }
            if (value.city != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.city);
            }
            if (value.district != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.district);
            }
            if (value.address != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.address);
            }
            // Called unconditionally; an empty goodsList writes no bytes.
            GoodsForm.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.goodsList);
            if (value.shippingName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.shippingName);
            }
            if (value.shopName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.shopName);
            }
            if (value.shopPhone != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.shopPhone);
            }
            if (value.shopAddress != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.shopAddress);
            }
            // Unknown fields are written last, unchanged, so tags this class does not know survive
            // a decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OrderDetailForm decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The beginMessage and endMessage pair bounds reading to this message's bytes. nextTag
            // returns -1 once they are used up, and that ends the loop.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // If a string tag appears more than once, the setter overwrites the earlier value,
                // so the last occurrence wins. Goods records accumulate instead.
                switch (tag) {
                    case 1:
                        builder.receiveName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.mobile(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.province(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.city(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.district(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.address(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.goodsList.add(GoodsForm.ADAPTER.decode(reader));
                        break;
                    case 8:
                        builder.shippingName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.shopName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.shopPhone(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.shopAddress(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read using its own wire encoding and stored on
                        // the builder, which is what lets encode write it back later.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public OrderDetailForm redact(OrderDetailForm value) {
            Builder builder = value.newBuilder();
            // Only the goods entries and the unknown fields are redacted. The string fields,
            // including mobile and the address parts, are carried into the result unchanged.
            // redactElements acts on builder.goodsList, which newBuilder filled using Internal.copyOf.
            Internal.redactElements(builder.goodsList, GoodsForm.ADAPTER);
            // With its unknown fields dropped, a redacted form is not equal to its source whenever
            // that source held unrecognised tags.
            builder.clearUnknownFields();
            // build() again makes an immutable copy of the goods list after redactElements has
            // changed it.
            return builder.build();
        }
    }
}
