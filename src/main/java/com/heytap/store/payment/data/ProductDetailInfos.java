/*
 * Defines an immutable protobuf message of 42 optional fields, with tags 1 to 39 and 99 to 101,
 * plus the Wire code that builds, compares, prints, serializes, parses and redacts it. Instances
 * come either from Builder, which collects values in public mutable fields and freezes them in
 * build(), or from ProtoAdapter_ProductDetailInfos.decode, which fills a Builder tag by tag. The
 * shared ADAPTER drives encodedSize and encode in the same tag order, and both skip null scalars
 * and empty lists, so the two must change together. Bytes under tags the class does not know are
 * carried in unknownFields from decode through newBuilder to encode, while redact drops them.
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
import java.util.List;

import okio.ByteString;

/**
 * Every field is final. Scalars and nested messages may be null, which means absent. The four
 * lists are never null after construction. Message holds the unknown-field bytes and the cached
 * hash that equals and hashCode below rely on.
 */
public final class ProductDetailInfos extends Message<ProductDetailInfos, ProductDetailInfos.Builder> {
    
    /**
     * Single adapter shared by every instance and passed to the Message super constructor. It must
     * stay public, static and named ADAPTER, because the field annotations point to adapters as
     * Class#ADAPTER and Wire's ProtoAdapter.get finds a message's adapter through that field name.
     */
    public static final ProtoAdapter<ProductDetailInfos> ADAPTER = new ProtoAdapter_ProductDetailInfos();
    
    /**
     * Fixed at 0 so Java serialization does not compute an ID from the class shape, which would
     * change whenever a field is added.
     */
    private static final long serialVersionUID = 0L;
    
    /**
     * DEFAULT_ values hold the protobuf zero value of each scalar field. The constructor, Builder
     * and decode leave an absent field null rather than substituting these, so a caller that wants
     * the zero value has to apply it itself.
     */
    public static final Long DEFAULT_ID = 0L;
    
    public static final String DEFAULT_TITLE = "";
    
    public static final String DEFAULT_SECONDTITLE = "";
    
    public static final String DEFAULT_THIRDTITLE = "";
    
    public static final Double DEFAULT_PRICE = 0.0D;
    
    /**
     * Reuses DEFAULT_PRICE, so both are the same boxed 0.0. Each later numeric default also points
     * back at an earlier one of its type, and Java's forward-reference rule lets a static
     * initializer name only constants declared above it, so reordering these lines can stop the
     * class from compiling.
     */
    public static final Double DEFAULT_ORIGINALPRICE = DEFAULT_PRICE;
    
    public static final String DEFAULT_URL = "";
    
    public static final String DEFAULT_LINK = "";
    
    public static final Integer DEFAULT_SEQ = 0;
    
    /**
     * Continues the Long chain from DEFAULT_ID. DEFAULT_LATTICEINDEX, DEFAULT_SKUID and
     * DEFAULT_COMMENTCOUNT follow it in turn, so all five Long defaults are one boxed 0L.
     */
    public static final Long DEFAULT_CATEGORYID = DEFAULT_ID;
    
    public static final Long DEFAULT_LATTICEINDEX = DEFAULT_CATEGORYID;
    
    /**
     * Starts the Integer chain from DEFAULT_SEQ. The nine Integer defaults after it, down to
     * DEFAULT_ISNOTLIKE, each name the previous one, so all ten are one boxed 0.
     */
    public static final Integer DEFAULT_CONFIGKEYLATTICE = DEFAULT_SEQ;
    
    public static final Integer DEFAULT_ISLOGIN = DEFAULT_CONFIGKEYLATTICE;
    
    public static final Integer DEFAULT_CONFIGPRODUCTTYPE = DEFAULT_ISLOGIN;
    
    public static final String DEFAULT_MARKETPRICE = "";
    
    public static final String DEFAULT_JSONURL = "";
    
    public static final String DEFAULT_NAMELABEL = "";
    
    public static final String DEFAULT_IMAGELABEL = "";
    
    public static final String DEFAULT_HEYTAPINFO = "";
    
    public static final Integer DEFAULT_NAMELABELWIDTH = DEFAULT_CONFIGPRODUCTTYPE;
    
    public static final Integer DEFAULT_NAMELABELHEIGHT = DEFAULT_NAMELABELWIDTH;
    
    public static final Long DEFAULT_SKUID = DEFAULT_LATTICEINDEX;
    
    public static final String DEFAULT_PRICEPREFIX = "";
    
    public static final String DEFAULT_PRICESUFFIX = "";
    
    public static final String DEFAULT_BACKCOLOR = "";
    
    public static final Integer DEFAULT_CARDTYPE = DEFAULT_NAMELABELHEIGHT;
    
    public static final Integer DEFAULT_CARDINFOTYPE = DEFAULT_CARDTYPE;
    
    public static final String DEFAULT_LIVEURL = "";
    
    public static final String DEFAULT_VIDEO = "";
    
    public static final Long DEFAULT_COMMENTCOUNT = DEFAULT_SKUID;
    
    /**
     * Takes its value from the Double chain through DEFAULT_ORIGINALPRICE, not from the Long chain
     * above it, so it is 0.0 and not 0L.
     */
    public static final Double DEFAULT_COMMENTRATE = DEFAULT_ORIGINALPRICE;
    
    public static final String DEFAULT_RETRIEVEID = "";
    
    public static final Integer DEFAULT_WEIGHT = DEFAULT_CARDINFOTYPE;
    
    public static final Integer DEFAULT_ISNOTLIKE = DEFAULT_WEIGHT;
    
    /**
     * INT64 writes a plain varint. For example, id = 300 needs two value bytes after the one-byte
     * key (1 << 3) | 0 = 8, so three bytes in all, while any negative id takes ten value bytes.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long id;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String title;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String secondTitle;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String thirdTitle;
    
    /**
     * DOUBLE is written as 8 fixed bytes. When price is set, even to 0.0, it adds 9 bytes: the key
     * (5 << 3) | 1 = 41 fits in one byte, followed by the 8-byte value. Setting the field to null
     * is the only way to leave it out.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#DOUBLE", tag = 5)
    public final Double price;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#DOUBLE", tag = 6)
    public final Double originalPrice;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String url;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String link;
    
    /**
     * A negative INT32 is sign-extended to 64 bits on the wire, so seq = -1 costs one key byte
     * plus ten value bytes. A non-negative value below 128 costs one value byte.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 9)
    public final Integer seq;
    
    /**
     * A repeated message field. Each element is written as its own tag-10 length-delimited record
     * in list order, and decode appends the records back in the order they arrive. An empty list
     * means absent and writes nothing.
     */
    @WireField(adapter = "com.homestead.model.protobuf.LabelDetails#ADAPTER", label = WireField.Label.REPEATED, tag = 10)
    public final List<LabelDetails> labels;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 11)
    public final Long categoryId;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 12)
    public final Long latticeIndex;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 13)
    public final Integer configKeyLattice;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 14)
    public final Integer isLogin;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 15)
    public final Integer configProductType;
    
    /**
     * From tag 16 on, the field key needs two varint bytes, because (16 << 3) | 2 = 130 is above
     * 127. The same is true for every later tag here, including 99 to 101. Tag 15's key, (15 << 3)
     * | 0 = 120, still fits in one byte.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 16)
    public final String marketPrice;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 17)
    public final String jsonUrl;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 18)
    public final String nameLabel;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 19)
    public final String imageLabel;
    
    /**
     * Repeated strings are not packed. Each element becomes a separate tag-20 length-delimited
     * record.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 20)
    public final List<String> extendList;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 21)
    public final String heytapInfo;
    
    @WireField(adapter = "com.homestead.model.protobuf.GoodsActivityInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 22)
    public final List<GoodsActivityInfo> activityList;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 23)
    public final Integer nameLabelWidth;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 24)
    public final Integer nameLabelHeight;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 25)
    public final Long skuId;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 26)
    public final String pricePrefix;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 27)
    public final String priceSuffix;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 28)
    public final String backColor;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 29)
    public final Integer cardType;
    
    /**
     * An embedded message, written as a tag-30 length-delimited record that wraps LiveInfoVT's own
     * encoding. If tag 30 occurs more than once in the input, decode keeps only the last
     * occurrence, because the setter replaces the field.
     */
    @WireField(adapter = "com.homestead.model.protobuf.LiveInfoVT#ADAPTER", tag = 30)
    public final LiveInfoVT liveInfo;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 31)
    public final Integer cardInfoType;
    
    @WireField(adapter = "com.homestead.model.protobuf.NewProduct#ADAPTER", tag = 32)
    public final NewProduct newProduct;
    
    @WireField(adapter = "com.homestead.model.protobuf.Seckill#ADAPTER", tag = 33)
    public final Seckill seckill;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 34)
    public final String liveUrl;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 35)
    public final String video;
    
    @WireField(adapter = "com.homestead.model.protobuf.CardRankingInfo#ADAPTER", tag = 36)
    public final CardRankingInfo rankInfo;
    
    /**
     * Same repeated-message handling as labels, under tag 37.
     */
    @WireField(adapter = "com.homestead.model.protobuf.SellPointsForm#ADAPTER", label = WireField.Label.REPEATED, tag = 37)
    public final List<SellPointsForm> sellPoints;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 38)
    public final Long commentCount;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#DOUBLE", tag = 39)
    public final Double commentRate;
    
    /**
     * Tags jump from 39 to 99. On decode, any record tagged 40 to 98 or above 101 lands in
     * unknownFields, and encode writes it back out unchanged.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 99)
    public final String retrieveId;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 100)
    public final Integer weight;
    
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 101)
    public final Integer isNotLike;
    
    public ProductDetailInfos(Long id, String title, String secondTitle, String thirdTitle, Double price, Double originalPrice, String url, String link, Integer seq, List<LabelDetails> labels, Long categoryId, Long latticeIndex, Integer configKeyLattice, Integer isLogin, Integer configProductType, String marketPrice, String jsonUrl, String nameLabel, String imageLabel, List<String> extendList, String heytapInfo, List<GoodsActivityInfo> activityList, Integer nameLabelWidth, Integer nameLabelHeight, Long skuId, String pricePrefix, String priceSuffix, String backColor, Integer cardType, LiveInfoVT liveInfo, Integer cardInfoType, NewProduct newProduct, Seckill seckill, String liveUrl, String video, CardRankingInfo rankInfo, List<SellPointsForm> sellPoints, Long commentCount, Double commentRate, String retrieveId, Integer weight, Integer isNotLike) {
        // Delegates with ByteString.EMPTY, so a message made this way carries no unknown fields.
        // It equals a decoded message only if that message had none either.
        this(id, title, secondTitle, thirdTitle, price, originalPrice, url, link, seq, labels, categoryId, latticeIndex, configKeyLattice, isLogin, configProductType, marketPrice, jsonUrl, nameLabel, imageLabel, extendList, heytapInfo, activityList, nameLabelWidth, nameLabelHeight, skuId, pricePrefix, priceSuffix, backColor, cardType, liveInfo, cardInfoType, newProduct, seckill, liveUrl, video, rankInfo, sellPoints, commentCount, commentRate, retrieveId, weight, isNotLike, ByteString.EMPTY);
    }
    
    /**
     * There is no validation: any scalar or nested-message field may be null, which means absent.
     * Each list goes through Internal.immutableCopyOf with its field name.
     */
    public ProductDetailInfos(Long id, String title, String secondTitle, String thirdTitle, Double price, Double originalPrice, String url, String link, Integer seq, List<LabelDetails> labels, Long categoryId, Long latticeIndex, Integer configKeyLattice, Integer isLogin, Integer configProductType, String marketPrice, String jsonUrl, String nameLabel, String imageLabel, List<String> extendList, String heytapInfo, List<GoodsActivityInfo> activityList, Integer nameLabelWidth, Integer nameLabelHeight, Long skuId, String pricePrefix, String priceSuffix, String backColor, Integer cardType, LiveInfoVT liveInfo, Integer cardInfoType, NewProduct newProduct, Seckill seckill, String liveUrl, String video, CardRankingInfo rankInfo, List<SellPointsForm> sellPoints, Long commentCount, Double commentRate, String retrieveId, Integer weight, Integer isNotLike, ByteString unknownFields) {
        // Wire's Message constructor throws NullPointerException for a null unknownFields, so pass
        // ByteString.EMPTY when there are none.
        super(ADAPTER, unknownFields);
        this.id = id;
        this.title = title;
        this.secondTitle = secondTitle;
        this.thirdTitle = thirdTitle;
        this.price = price;
        this.originalPrice = originalPrice;
        this.url = url;
        this.link = link;
        this.seq = seq;
        // immutableCopyOf throws NullPointerException "labels == null" for a null list and
        // IllegalArgumentException "labels.contains(null)" for a null element, which is why each
        // call passes the field name. The stored list rejects later add or set calls, and it is
        // always non-null, so equals, hashCode, toString and encode use it without null checks.
        this.labels = Internal.immutableCopyOf("labels", labels);
        this.categoryId = categoryId;
        this.latticeIndex = latticeIndex;
        this.configKeyLattice = configKeyLattice;
        this.isLogin = isLogin;
        this.configProductType = configProductType;
        this.marketPrice = marketPrice;
        this.jsonUrl = jsonUrl;
        this.nameLabel = nameLabel;
        this.imageLabel = imageLabel;
        // Same contract as labels, reported under the name extendList. The activityList and
        // sellPoints lines below behave the same way under their own names.
        this.extendList = Internal.immutableCopyOf("extendList", extendList);
        this.heytapInfo = heytapInfo;
        this.activityList = Internal.immutableCopyOf("activityList", activityList);
        this.nameLabelWidth = nameLabelWidth;
        this.nameLabelHeight = nameLabelHeight;
        this.skuId = skuId;
        this.pricePrefix = pricePrefix;
        this.priceSuffix = priceSuffix;
        this.backColor = backColor;
        this.cardType = cardType;
        this.liveInfo = liveInfo;
        this.cardInfoType = cardInfoType;
        this.newProduct = newProduct;
        this.seckill = seckill;
        this.liveUrl = liveUrl;
        this.video = video;
        this.rankInfo = rankInfo;
        this.sellPoints = Internal.immutableCopyOf("sellPoints", sellPoints);
        this.commentCount = commentCount;
        this.commentRate = commentRate;
        this.retrieveId = retrieveId;
        this.weight = weight;
        this.isNotLike = isNotLike;
    }
    
    /**
     * Returns a Builder preset with every value of this message, so a caller can change a few
     * fields and build a new instance while this one stays as it is. Scalars and nested messages
     * are shared as they are, since both are immutable.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = this.id;
        builder.title = this.title;
        builder.secondTitle = this.secondTitle;
        builder.thirdTitle = this.thirdTitle;
        builder.price = this.price;
        builder.originalPrice = this.originalPrice;
        builder.url = this.url;
        builder.link = this.link;
        builder.seq = this.seq;
        // copyOf gives the builder a mutable list with the same elements. Appends and in-place
        // rewrites on the builder side, such as those in redact, therefore cannot reach this
        // message's immutable list.
        builder.labels = Internal.copyOf("labels", this.labels);
        builder.categoryId = this.categoryId;
        builder.latticeIndex = this.latticeIndex;
        builder.configKeyLattice = this.configKeyLattice;
        builder.isLogin = this.isLogin;
        builder.configProductType = this.configProductType;
        builder.marketPrice = this.marketPrice;
        builder.jsonUrl = this.jsonUrl;
        builder.nameLabel = this.nameLabel;
        builder.imageLabel = this.imageLabel;
        builder.extendList = Internal.copyOf("extendList", this.extendList);
        builder.heytapInfo = this.heytapInfo;
        builder.activityList = Internal.copyOf("activityList", this.activityList);
        builder.nameLabelWidth = this.nameLabelWidth;
        builder.nameLabelHeight = this.nameLabelHeight;
        builder.skuId = this.skuId;
        builder.pricePrefix = this.pricePrefix;
        builder.priceSuffix = this.priceSuffix;
        builder.backColor = this.backColor;
        builder.cardType = this.cardType;
        builder.liveInfo = this.liveInfo;
        builder.cardInfoType = this.cardInfoType;
        builder.newProduct = this.newProduct;
        builder.seckill = this.seckill;
        builder.liveUrl = this.liveUrl;
        builder.video = this.video;
        builder.rankInfo = this.rankInfo;
        builder.sellPoints = Internal.copyOf("sellPoints", this.sellPoints);
        builder.commentCount = this.commentCount;
        builder.commentRate = this.commentRate;
        builder.retrieveId = this.retrieveId;
        builder.weight = this.weight;
        builder.isNotLike = this.isNotLike;
        // Carrying the unknown bytes over means that build() on an untouched builder yields a
        // message equal to this one. redact clears them afterwards on its own copy.
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    /**
     * Two messages are equal only if every field and the raw unknown-field bytes match, so the
     * same data decoded from inputs that differ in unknown tags compares unequal. Internal.equals
     * treats two nulls as equal and null against a value as unequal, so a null price differs from
     * price 0.0. Double.equals also separates 0.0 from -0.0.
     */
    public boolean equals(Object other) {
        // The identity check skips the comparison of all 42 fields when a message is compared with
        // itself.
        if (other == this) {
            return true;
        }
        // instanceof also rejects null. Because the class is final, no subclass can make this
        // comparison one-sided.
        if (!(other instanceof ProductDetailInfos)) {
            return false;
        }
        ProductDetailInfos o = (ProductDetailInfos)other;
        // && stops at the first mismatch, so the order of the checks affects only speed, not the
        // result. Lists are compared by content with List.equals.
        return (unknownFields().equals(o.unknownFields()) && 
                Internal.equals(this.id, o.id) && 
                Internal.equals(this.title, o.title) && 
                Internal.equals(this.secondTitle, o.secondTitle) && 
                Internal.equals(this.thirdTitle, o.thirdTitle) && 
                Internal.equals(this.price, o.price) && 
                Internal.equals(this.originalPrice, o.originalPrice) && 
                Internal.equals(this.url, o.url) && 
                Internal.equals(this.link, o.link) && 
                Internal.equals(this.seq, o.seq) && 
                this.labels.equals(o.labels) && 
                Internal.equals(this.categoryId, o.categoryId) && 
                Internal.equals(this.latticeIndex, o.latticeIndex) && 
                Internal.equals(this.configKeyLattice, o.configKeyLattice) && 
                Internal.equals(this.isLogin, o.isLogin) && 
                Internal.equals(this.configProductType, o.configProductType) && 
                Internal.equals(this.marketPrice, o.marketPrice) && 
                Internal.equals(this.jsonUrl, o.jsonUrl) && 
                Internal.equals(this.nameLabel, o.nameLabel) && 
                Internal.equals(this.imageLabel, o.imageLabel) && 
                this.extendList.equals(o.extendList) && 
                Internal.equals(this.heytapInfo, o.heytapInfo) && 
                this.activityList.equals(o.activityList) && 
                Internal.equals(this.nameLabelWidth, o.nameLabelWidth) && 
                Internal.equals(this.nameLabelHeight, o.nameLabelHeight) && 
                Internal.equals(this.skuId, o.skuId) && 
                Internal.equals(this.pricePrefix, o.pricePrefix) && 
                Internal.equals(this.priceSuffix, o.priceSuffix) && 
                Internal.equals(this.backColor, o.backColor) && 
                Internal.equals(this.cardType, o.cardType) && 
                Internal.equals(this.liveInfo, o.liveInfo) && 
                Internal.equals(this.cardInfoType, o.cardInfoType) && 
                Internal.equals(this.newProduct, o.newProduct) && 
                Internal.equals(this.seckill, o.seckill) && 
                Internal.equals(this.liveUrl, o.liveUrl) && 
                Internal.equals(this.video, o.video) && 
                Internal.equals(this.rankInfo, o.rankInfo) && 
                this.sellPoints.equals(o.sellPoints) && 
                Internal.equals(this.commentCount, o.commentCount) && 
                Internal.equals(this.commentRate, o.commentRate) && 
                Internal.equals(this.retrieveId, o.retrieveId) && 
                Internal.equals(this.weight, o.weight) && 
                Internal.equals(this.isNotLike, o.isNotLike));
    }
    
    /**
     * Computes the hash once and caches it in Message's hashCode field, which is sound here
     * because every field is final and every list is immutable. A stored 0 means not yet computed,
     * so a message whose hash happens to be 0 is recomputed on each call and gets the same value
     * each time.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Starts from the unknown bytes so that the hash agrees with equals, which compares
            // them too.
            result = unknownFields().hashCode();
            // Each step computes result * 37 plus the field's hash, with null adding 0, and int
            // overflow wraps silently. With a running value r and id = 5L, the step gives 37r + 5.
            // Because 0L also hashes to 0, a null id and id 0 give the same hash here, while
            // equals still tells them apart.
            result = result * 37 + ((this.id != null) ? this.id.hashCode() : 0);
            result = result * 37 + ((this.title != null) ? this.title.hashCode() : 0);
            result = result * 37 + ((this.secondTitle != null) ? this.secondTitle.hashCode() : 0);
            result = result * 37 + ((this.thirdTitle != null) ? this.thirdTitle.hashCode() : 0);
            result = result * 37 + ((this.price != null) ? this.price.hashCode() : 0);
            result = result * 37 + ((this.originalPrice != null) ? this.originalPrice.hashCode() : 0);
            result = result * 37 + ((this.url != null) ? this.url.hashCode() : 0);
            result = result * 37 + ((this.link != null) ? this.link.hashCode() : 0);
            result = result * 37 + ((this.seq != null) ? this.seq.hashCode() : 0);
            // Lists hash by content. An empty list adds 1 under the List.hashCode contract, not
            // the 0 that a null scalar adds.
            result = result * 37 + this.labels.hashCode();
            result = result * 37 + ((this.categoryId != null) ? this.categoryId.hashCode() : 0);
            result = result * 37 + ((this.latticeIndex != null) ? this.latticeIndex.hashCode() : 0);
            result = result * 37 + ((this.configKeyLattice != null) ? this.configKeyLattice.hashCode() : 0);
            result = result * 37 + ((this.isLogin != null) ? this.isLogin.hashCode() : 0);
            result = result * 37 + ((this.configProductType != null) ? this.configProductType.hashCode() : 0);
            result = result * 37 + ((this.marketPrice != null) ? this.marketPrice.hashCode() : 0);
            result = result * 37 + ((this.jsonUrl != null) ? this.jsonUrl.hashCode() : 0);
            result = result * 37 + ((this.nameLabel != null) ? this.nameLabel.hashCode() : 0);
            result = result * 37 + ((this.imageLabel != null) ? this.imageLabel.hashCode() : 0);
            result = result * 37 + this.extendList.hashCode();
            result = result * 37 + ((this.heytapInfo != null) ? this.heytapInfo.hashCode() : 0);
            result = result * 37 + this.activityList.hashCode();
            result = result * 37 + ((this.nameLabelWidth != null) ? this.nameLabelWidth.hashCode() : 0);
            result = result * 37 + ((this.nameLabelHeight != null) ? this.nameLabelHeight.hashCode() : 0);
            result = result * 37 + ((this.skuId != null) ? this.skuId.hashCode() : 0);
            result = result * 37 + ((this.pricePrefix != null) ? this.pricePrefix.hashCode() : 0);
            result = result * 37 + ((this.priceSuffix != null) ? this.priceSuffix.hashCode() : 0);
            result = result * 37 + ((this.backColor != null) ? this.backColor.hashCode() : 0);
            result = result * 37 + ((this.cardType != null) ? this.cardType.hashCode() : 0);
            result = result * 37 + ((this.liveInfo != null) ? this.liveInfo.hashCode() : 0);
            result = result * 37 + ((this.cardInfoType != null) ? this.cardInfoType.hashCode() : 0);
            result = result * 37 + ((this.newProduct != null) ? this.newProduct.hashCode() : 0);
            result = result * 37 + ((this.seckill != null) ? this.seckill.hashCode() : 0);
            result = result * 37 + ((this.liveUrl != null) ? this.liveUrl.hashCode() : 0);
            result = result * 37 + ((this.video != null) ? this.video.hashCode() : 0);
            result = result * 37 + ((this.rankInfo != null) ? this.rankInfo.hashCode() : 0);
            result = result * 37 + this.sellPoints.hashCode();
            result = result * 37 + ((this.commentCount != null) ? this.commentCount.hashCode() : 0);
            result = result * 37 + ((this.commentRate != null) ? this.commentRate.hashCode() : 0);
            result = result * 37 + ((this.retrieveId != null) ? this.retrieveId.hashCode() : 0);
            result = result * 37 + ((this.weight != null) ? this.weight.hashCode() : 0);
            result = result * 37 + ((this.isNotLike != null) ? this.isNotLike.hashCode() : 0);
            // Writing the cached hash without synchronization means another thread may still read
            // 0 and compute the same value again.
            this.hashCode = result;
        } 
        return result;
    }
    
    /**
     * Lists only what is set: a scalar or nested message when it is non-null, and a list when it
     * is not empty. Unknown fields never appear, and strings are appended raw, without quotes.
     * Each entry begins with ", ", so id = 7 and title = "a" build ", id=7, title=a", which the
     * final replace turns into "ProductDetailInfos{id=7, title=a}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.id != null)
            builder.append(", id=").append(this.id); 
        if (this.title != null)
            builder.append(", title=").append(this.title); 
        if (this.secondTitle != null)
            builder.append(", secondTitle=").append(this.secondTitle); 
        if (this.thirdTitle != null)
            builder.append(", thirdTitle=").append(this.thirdTitle); 
        if (this.price != null)
            builder.append(", price=").append(this.price); 
        if (this.originalPrice != null)
            builder.append(", originalPrice=").append(this.originalPrice); 
        if (this.url != null)
            builder.append(", url=").append(this.url); 
        if (this.link != null)
            builder.append(", link=").append(this.link); 
        if (this.seq != null)
            builder.append(", seq=").append(this.seq); 
        if (!this.labels.isEmpty())
            builder.append(", labels=").append(this.labels); 
        if (this.categoryId != null)
            builder.append(", categoryId=").append(this.categoryId); 
        if (this.latticeIndex != null)
            builder.append(", latticeIndex=").append(this.latticeIndex); 
        if (this.configKeyLattice != null)
            builder.append(", configKeyLattice=").append(this.configKeyLattice); 
        if (this.isLogin != null)
            builder.append(", isLogin=").append(this.isLogin); 
        if (this.configProductType != null)
            builder.append(", configProductType=").append(this.configProductType); 
        if (this.marketPrice != null)
            builder.append(", marketPrice=").append(this.marketPrice); 
        if (this.jsonUrl != null)
            builder.append(", jsonUrl=").append(this.jsonUrl); 
        if (this.nameLabel != null)
            builder.append(", nameLabel=").append(this.nameLabel); 
        if (this.imageLabel != null)
            builder.append(", imageLabel=").append(this.imageLabel); 
        if (!this.extendList.isEmpty())
            builder.append(", extendList=").append(this.extendList); 
        if (this.heytapInfo != null)
            builder.append(", heytapInfo=").append(this.heytapInfo); 
        if (!this.activityList.isEmpty())
            builder.append(", activityList=").append(this.activityList); 
        if (this.nameLabelWidth != null)
            builder.append(", nameLabelWidth=").append(this.nameLabelWidth); 
        if (this.nameLabelHeight != null)
            builder.append(", nameLabelHeight=").append(this.nameLabelHeight); 
        if (this.skuId != null)
            builder.append(", skuId=").append(this.skuId); 
        if (this.pricePrefix != null)
            builder.append(", pricePrefix=").append(this.pricePrefix); 
        if (this.priceSuffix != null)
            builder.append(", priceSuffix=").append(this.priceSuffix); 
        if (this.backColor != null)
            builder.append(", backColor=").append(this.backColor); 
        if (this.cardType != null)
            builder.append(", cardType=").append(this.cardType); 
        if (this.liveInfo != null)
            builder.append(", liveInfo=").append(this.liveInfo); 
        if (this.cardInfoType != null)
            builder.append(", cardInfoType=").append(this.cardInfoType); 
        if (this.newProduct != null)
            builder.append(", newProduct=").append(this.newProduct); 
        if (this.seckill != null)
            builder.append(", seckill=").append(this.seckill); 
        if (this.liveUrl != null)
            builder.append(", liveUrl=").append(this.liveUrl); 
        if (this.video != null)
            builder.append(", video=").append(this.video); 
        if (this.rankInfo != null)
            builder.append(", rankInfo=").append(this.rankInfo); 
        if (!this.sellPoints.isEmpty())
            builder.append(", sellPoints=").append(this.sellPoints); 
        if (this.commentCount != null)
            builder.append(", commentCount=").append(this.commentCount); 
        if (this.commentRate != null)
            builder.append(", commentRate=").append(this.commentRate); 
        if (this.retrieveId != null)
            builder.append(", retrieveId=").append(this.retrieveId); 
        if (this.weight != null)
            builder.append(", weight=").append(this.weight); 
        if (this.isNotLike != null)
            builder.append(", isNotLike=").append(this.isNotLike); 
        // When nothing is set the builder is empty. StringBuilder.replace clips the end index 2 to
        // the length 0, so this returns "ProductDetailInfos{}" and does not throw.
        return builder.replace(0, 2, "ProductDetailInfos{").append('}').toString();
    }
    
    /**
     * A mutable, unsynchronized collector for one message. Its fields are public and the setters
     * only assign, so scalar values are not checked until build() hands everything to the
     * constructor. One builder can build several times, and each message gets its own frozen
     * lists, so later edits to the builder do not change messages already built.
     */
    public static final class Builder extends Message.Builder<ProductDetailInfos, Builder> {
        /**
         * Every scalar and nested-message field starts null, meaning absent. Only the four list
         * fields get initial values, which the constructor below sets.
         */
        public Long id;
        
        public String title;
        
        public String secondTitle;
        
        public String thirdTitle;
        
        public Double price;
        
        public Double originalPrice;
        
        public String url;
        
        public String link;
        
        public Integer seq;
        
        public List<LabelDetails> labels;
        
        public Long categoryId;
        
        public Long latticeIndex;
        
        public Integer configKeyLattice;
        
        public Integer isLogin;
        
        public Integer configProductType;
        
        public String marketPrice;
        
        public String jsonUrl;
        
        public String nameLabel;
        
        public String imageLabel;
        
        public List<String> extendList;
        
        public String heytapInfo;
        
        public List<GoodsActivityInfo> activityList;
        
        public Integer nameLabelWidth;
        
        public Integer nameLabelHeight;
        
        public Long skuId;
        
        public String pricePrefix;
        
        public String priceSuffix;
        
        public String backColor;
        
        public Integer cardType;
        
        public LiveInfoVT liveInfo;
        
        public Integer cardInfoType;
        
        public NewProduct newProduct;
        
        public Seckill seckill;
        
        public String liveUrl;
        
        public String video;
        
        public CardRankingInfo rankInfo;
        
        public List<SellPointsForm> sellPoints;
        
        public Long commentCount;
        
        public Double commentRate;
        
        public String retrieveId;
        
        public Integer weight;
        
        public Integer isNotLike;
        
        /**
         * The lists start empty and mutable so that decode can call add on them directly. build()
         * fails with NullPointerException only if a caller assigns null to one of these public
         * list fields.
         */
        public Builder() {
            this.labels = Internal.newMutableList();
            this.extendList = Internal.newMutableList();
            this.activityList = Internal.newMutableList();
            this.sellPoints = Internal.newMutableList();
        }
        
        /**
         * Passing null clears the field, so encode leaves it out, equals treats it as absent and
         * toString skips it. The same holds for every scalar and nested-message setter below.
         */
        public Builder id(Long id) {
            this.id = id;
            return this;
        }
        
        public Builder title(String title) {
            this.title = title;
            return this;
        }
        
        public Builder secondTitle(String secondTitle) {
            this.secondTitle = secondTitle;
            return this;
        }
        
        public Builder thirdTitle(String thirdTitle) {
            this.thirdTitle = thirdTitle;
            return this;
        }
        
        public Builder price(Double price) {
            this.price = price;
            return this;
        }
        
        public Builder originalPrice(Double originalPrice) {
            this.originalPrice = originalPrice;
            return this;
        }
        
        public Builder url(String url) {
            this.url = url;
            return this;
        }
        
        public Builder link(String link) {
            this.link = link;
            return this;
        }
        
        public Builder seq(Integer seq) {
            this.seq = seq;
            return this;
        }
        
        /**
         * checkElementsNotNull throws NullPointerException for a null list or a null element, so
         * the error shows up here rather than at build(). The caller's list is stored as it is:
         * changes the caller makes to it before build() are included, and if it is unmodifiable,
         * later add calls on builder.labels will fail.
         */
        public Builder labels(List<LabelDetails> labels) {
            Internal.checkElementsNotNull(labels);
            this.labels = labels;
            return this;
        }
        
        public Builder categoryId(Long categoryId) {
            this.categoryId = categoryId;
            return this;
        }
        
        public Builder latticeIndex(Long latticeIndex) {
            this.latticeIndex = latticeIndex;
            return this;
        }
        
        public Builder configKeyLattice(Integer configKeyLattice) {
            this.configKeyLattice = configKeyLattice;
            return this;
        }
        
        public Builder isLogin(Integer isLogin) {
            this.isLogin = isLogin;
            return this;
        }
        
        public Builder configProductType(Integer configProductType) {
            this.configProductType = configProductType;
            return this;
        }
        
        public Builder marketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
            return this;
        }
        
        public Builder jsonUrl(String jsonUrl) {
            this.jsonUrl = jsonUrl;
            return this;
        }
        
        public Builder nameLabel(String nameLabel) {
            this.nameLabel = nameLabel;
            return this;
        }
        
        public Builder imageLabel(String imageLabel) {
            this.imageLabel = imageLabel;
            return this;
        }
        
        /**
         * Same checks and list sharing as labels(...).
         */
        public Builder extendList(List<String> extendList) {
            Internal.checkElementsNotNull(extendList);
            this.extendList = extendList;
            return this;
        }
        
        public Builder heytapInfo(String heytapInfo) {
            this.heytapInfo = heytapInfo;
            return this;
        }
        
        /**
         * Same checks and list sharing as labels(...).
         */
        public Builder activityList(List<GoodsActivityInfo> activityList) {
            Internal.checkElementsNotNull(activityList);
            this.activityList = activityList;
            return this;
        }
        
        public Builder nameLabelWidth(Integer nameLabelWidth) {
            this.nameLabelWidth = nameLabelWidth;
            return this;
        }
        
        public Builder nameLabelHeight(Integer nameLabelHeight) {
            this.nameLabelHeight = nameLabelHeight;
            return this;
        }
        
        public Builder skuId(Long skuId) {
            this.skuId = skuId;
            return this;
        }
        
        public Builder pricePrefix(String pricePrefix) {
            this.pricePrefix = pricePrefix;
            return this;
        }
        
        public Builder priceSuffix(String priceSuffix) {
            this.priceSuffix = priceSuffix;
            return this;
        }
        
        public Builder backColor(String backColor) {
            this.backColor = backColor;
            return this;
        }
        
        public Builder cardType(Integer cardType) {
            this.cardType = cardType;
            return this;
        }
        
        /**
         * Replaces any earlier value outright, with no merging of two LiveInfoVT values. This is
         * why a repeated tag 30 in decode keeps only the last one. newProduct, seckill and
         * rankInfo behave the same way.
         */
        public Builder liveInfo(LiveInfoVT liveInfo) {
            this.liveInfo = liveInfo;
            return this;
        }
        
        public Builder cardInfoType(Integer cardInfoType) {
            this.cardInfoType = cardInfoType;
            return this;
        }
        
        public Builder newProduct(NewProduct newProduct) {
            this.newProduct = newProduct;
            return this;
        }
        
        public Builder seckill(Seckill seckill) {
            this.seckill = seckill;
            return this;
        }
        
        public Builder liveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
            return this;
        }
        
        public Builder video(String video) {
            this.video = video;
            return this;
        }
        
        public Builder rankInfo(CardRankingInfo rankInfo) {
            this.rankInfo = rankInfo;
            return this;
        }
        
        /**
         * Same checks and list sharing as labels(...).
         */
        public Builder sellPoints(List<SellPointsForm> sellPoints) {
            Internal.checkElementsNotNull(sellPoints);
            this.sellPoints = sellPoints;
            return this;
        }
        
        public Builder commentCount(Long commentCount) {
            this.commentCount = commentCount;
            return this;
        }
        
        public Builder commentRate(Double commentRate) {
            this.commentRate = commentRate;
            return this;
        }
        
        public Builder retrieveId(String retrieveId) {
            this.retrieveId = retrieveId;
            return this;
        }
        
        public Builder weight(Integer weight) {
            this.weight = weight;
            return this;
        }
        
        public Builder isNotLike(Integer isNotLike) {
            this.isNotLike = isNotLike;
            return this;
        }
        
        /**
         * Passes the current values to the full constructor, which freezes the four lists and can
         * throw for a null list or a null element. buildUnknownFields turns the records collected
         * through addUnknownField or addUnknownFields into one ByteString, which is empty when
         * none were added.
         */
        public ProductDetailInfos build() {
            return new ProductDetailInfos(this.id, this.title, this.secondTitle, this.thirdTitle, this.price, this.originalPrice, this.url, this.link, this.seq, this.labels, this.categoryId, this.latticeIndex, this.configKeyLattice, this.isLogin, this.configProductType, this.marketPrice, this.jsonUrl, this.nameLabel, this.imageLabel, this.extendList, this.heytapInfo, this.activityList, this.nameLabelWidth, this.nameLabelHeight, this.skuId, this.pricePrefix, this.priceSuffix, this.backColor, this.cardType, this.liveInfo, this.cardInfoType, this.newProduct, this.seckill, this.liveUrl, this.video, this.rankInfo, this.sellPoints, this.commentCount, this.commentRate, this.retrieveId, this.weight, this.isNotLike, super.buildUnknownFields());
        }
    }
    
    /**
     * Handles wire encoding and decoding for ADAPTER. LENGTH_DELIMITED tells Wire that this
     * message is written as a length-prefixed record whenever it is embedded in another message.
     */
    private static final class ProtoAdapter_ProductDetailInfos extends ProtoAdapter<ProductDetailInfos> {
        ProtoAdapter_ProductDetailInfos() {
            // Passing the class lets Wire name it in messages and tie the adapter to
            // ProductDetailInfos.
            super(FieldEncoding.LENGTH_DELIMITED, ProductDetailInfos.class);
        }
        
        /**
         * Predicts the exact byte count encode will write by summing each present field's key and
         * value, then adding the raw unknown bytes. For example, price = 1.5 alone gives 9, and
         * adding title = "ab" adds 1 key byte, 1 length byte and 2 content bytes, for 13 in all.
         * Wire writes this size as the length prefix when the message is nested, so any change to
         * encode's null checks or tags must be mirrored here.
         */
        public int encodedSize(ProductDetailInfos value) {
            return ((value.id != null) ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0) + ((value.title != null) ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0) + ((value.secondTitle != null) ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.secondTitle) : 0) + ((value.thirdTitle != null) ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.thirdTitle) : 0) + ((value.price != null) ? ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.price) : 0) + ((value.originalPrice != null) ? ProtoAdapter.DOUBLE.encodedSizeWithTag(6, value.originalPrice) : 0) + ((value.url != null) ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.url) : 0) + ((value.link != null) ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.link) : 0) + ((value.seq != null) ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.seq) : 0) + LabelDetails.ADAPTER.asRepeated().encodedSizeWithTag(10, value.labels) + ((value.categoryId != null) ? ProtoAdapter.INT64.encodedSizeWithTag(11, value.categoryId) : 0) + ((value.latticeIndex != null) ? ProtoAdapter.INT64.encodedSizeWithTag(12, value.latticeIndex) : 0) + ((value.configKeyLattice != null) ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.configKeyLattice) : 0) + ((value.isLogin != null) ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.isLogin) : 0) + ((value.configProductType != null) ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.configProductType) : 0) + ((value.marketPrice != null) ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.marketPrice) : 0) + ((value.jsonUrl != null) ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.jsonUrl) : 0) + ((value.nameLabel != null) ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.nameLabel) : 0) + ((value.imageLabel != null) ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.imageLabel) : 0) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(20, value.extendList) + ((value.heytapInfo != null) ? ProtoAdapter.STRING.encodedSizeWithTag(21, value.heytapInfo) : 0) + GoodsActivityInfo.ADAPTER.asRepeated().encodedSizeWithTag(22, value.activityList) + ((value.nameLabelWidth != null) ? ProtoAdapter.INT32.encodedSizeWithTag(23, value.nameLabelWidth) : 0) + ((value.nameLabelHeight != null) ? ProtoAdapter.INT32.encodedSizeWithTag(24, value.nameLabelHeight) : 0) + ((value.skuId != null) ? ProtoAdapter.INT64.encodedSizeWithTag(25, value.skuId) : 0) + ((value.pricePrefix != null) ? ProtoAdapter.STRING.encodedSizeWithTag(26, value.pricePrefix) : 0) + ((value.priceSuffix != null) ? ProtoAdapter.STRING.encodedSizeWithTag(27, value.priceSuffix) : 0) + ((value.backColor != null) ? ProtoAdapter.STRING.encodedSizeWithTag(28, value.backColor) : 0) + ((value.cardType != null) ? ProtoAdapter.INT32.encodedSizeWithTag(29, value.cardType) : 0) + ((value.liveInfo != null) ? LiveInfoVT.ADAPTER.encodedSizeWithTag(30, value.liveInfo) : 0) + ((value.cardInfoType != null) ? ProtoAdapter.INT32.encodedSizeWithTag(31, value.cardInfoType) : 0) + ((value.newProduct != null) ? NewProduct.ADAPTER.encodedSizeWithTag(32, value.newProduct) : 0) + ((value.seckill != null) ? Seckill.ADAPTER.encodedSizeWithTag(33, value.seckill) : 0) + ((value.liveUrl != null) ? ProtoAdapter.STRING.encodedSizeWithTag(34, value.liveUrl) : 0) + ((value.video != null) ? ProtoAdapter.STRING.encodedSizeWithTag(35, value.video) : 0) + ((value.rankInfo != null) ? CardRankingInfo.ADAPTER.encodedSizeWithTag(36, value.rankInfo) : 0) + SellPointsForm.ADAPTER.asRepeated().encodedSizeWithTag(37, value.sellPoints) + ((value.commentCount != null) ? ProtoAdapter.INT64.encodedSizeWithTag(38, value.commentCount) : 0) + ((value.commentRate != null) ? ProtoAdapter.DOUBLE.encodedSizeWithTag(39, value.commentRate) : 0) + ((value.retrieveId != null) ? ProtoAdapter.STRING.encodedSizeWithTag(99, value.retrieveId) : 0) + ((value.weight != null) ? ProtoAdapter.INT32.encodedSizeWithTag(100, value.weight) : 0) + ((value.isNotLike != null) ? ProtoAdapter.INT32.encodedSizeWithTag(101, value.isNotLike) : 0) + value.unknownFields().size();
        }
        
        /**
         * Writes fields in ascending tag order and skips null scalars and null nested messages.
         * The repeated adapters write one record per element and nothing for an empty list.
         */
        public void encode(ProtoWriter writer, ProductDetailInfos value) throws IOException {
            if (value.id != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id); 
            if (value.title != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title); 
            if (value.secondTitle != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.secondTitle); 
            if (value.thirdTitle != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.thirdTitle); 
            if (value.price != null)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.price); 
            if (value.originalPrice != null)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.originalPrice); 
            if (value.url != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.url); 
            if (value.link != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.link); 
            if (value.seq != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.seq); 
            // No null check is needed because the constructor keeps labels non-null, and an empty
            // list writes no bytes.
            LabelDetails.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.labels);
            if (value.categoryId != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 11, value.categoryId); 
            if (value.latticeIndex != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 12, value.latticeIndex); 
            if (value.configKeyLattice != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 13, value.configKeyLattice); 
            if (value.isLogin != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 14, value.isLogin); 
            if (value.configProductType != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 15, value.configProductType); 
            if (value.marketPrice != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 16, value.marketPrice); 
            if (value.jsonUrl != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 17, value.jsonUrl); 
            if (value.nameLabel != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 18, value.nameLabel); 
            if (value.imageLabel != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 19, value.imageLabel); 
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 20, value.extendList);
            if (value.heytapInfo != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 21, value.heytapInfo); 
            GoodsActivityInfo.ADAPTER.asRepeated().encodeWithTag(writer, 22, value.activityList);
            if (value.nameLabelWidth != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 23, value.nameLabelWidth); 
            if (value.nameLabelHeight != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 24, value.nameLabelHeight); 
            if (value.skuId != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 25, value.skuId); 
            if (value.pricePrefix != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 26, value.pricePrefix); 
            if (value.priceSuffix != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 27, value.priceSuffix); 
            if (value.backColor != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 28, value.backColor); 
            if (value.cardType != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 29, value.cardType); 
            if (value.liveInfo != null)
                LiveInfoVT.ADAPTER.encodeWithTag(writer, 30, value.liveInfo); 
            if (value.cardInfoType != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 31, value.cardInfoType); 
            if (value.newProduct != null)
                NewProduct.ADAPTER.encodeWithTag(writer, 32, value.newProduct); 
            if (value.seckill != null)
                Seckill.ADAPTER.encodeWithTag(writer, 33, value.seckill); 
            if (value.liveUrl != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 34, value.liveUrl); 
            if (value.video != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 35, value.video); 
            if (value.rankInfo != null)
                CardRankingInfo.ADAPTER.encodeWithTag(writer, 36, value.rankInfo); 
            SellPointsForm.ADAPTER.asRepeated().encodeWithTag(writer, 37, value.sellPoints);
            if (value.commentCount != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 38, value.commentCount); 
            if (value.commentRate != null)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 39, value.commentRate); 
            if (value.retrieveId != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 99, value.retrieveId); 
            if (value.weight != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 100, value.weight); 
            if (value.isNotLike != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 101, value.isNotLike); 
            // unknownFields already holds complete key-and-value records, so it is appended as is,
            // after every known field. Unknown tags therefore survive a decode-encode round trip,
            // but they move behind the known fields.
            writer.writeBytes(value.unknownFields());
        }
        
        /**
         * Reads records until the end of this message and feeds them into a fresh Builder, then
         * builds it. Records may arrive in any order and may repeat: a scalar or nested message
         * keeps the last value seen, and a repeated field appends every occurrence in order. A
         * field missing from the input stays null, not its DEFAULT_ value.
         */
        public ProductDetailInfos decode(ProtoReader reader) throws IOException {
            ProductDetailInfos.Builder builder = new ProductDetailInfos.Builder();
            // beginMessage limits the reader to this message's bytes when it is nested and returns
            // a token that endMessage must get back. nextTag then returns -1 at this message's end
            // instead of reading on into the parent.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                FieldEncoding fieldEncoding;
                // Each matched case ends in continue, which goes straight on to the next tag.
                // Without it, control would fall into the next case or into the unknown-field code
                // below and read bytes that belong to the next record.
                switch (tag) {
                    case 1:
                        builder.id(ProtoAdapter.INT64.decode(reader));
                        continue;
                    case 2:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 3:
                        builder.secondTitle(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 4:
                        builder.thirdTitle(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 5:
                        builder.price(ProtoAdapter.DOUBLE.decode(reader));
                        continue;
                    case 6:
                        builder.originalPrice(ProtoAdapter.DOUBLE.decode(reader));
                        continue;
                    case 7:
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 8:
                        builder.link(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 9:
                        builder.seq(ProtoAdapter.INT32.decode(reader));
                        continue;
                    case 10:
                        // Appends straight to the builder's list, which starts empty and mutable,
                        // instead of calling the labels(...) setter, which would replace the list.
                        builder.labels.add(LabelDetails.ADAPTER.decode(reader));
                        continue;
                    case 11:
                        builder.categoryId(ProtoAdapter.INT64.decode(reader));
                        continue;
                    case 12:
                        builder.latticeIndex(ProtoAdapter.INT64.decode(reader));
                        continue;
                    case 13:
                        builder.configKeyLattice(ProtoAdapter.INT32.decode(reader));
                        continue;
                    case 14:
                        builder.isLogin(ProtoAdapter.INT32.decode(reader));
                        continue;
                    case 15:
                        builder.configProductType(ProtoAdapter.INT32.decode(reader));
                        continue;
                    case 16:
                        builder.marketPrice(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 17:
                        builder.jsonUrl(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 18:
                        builder.nameLabel(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 19:
                        builder.imageLabel(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 20:
                        // Each tag-20 record adds one string, because repeated strings are never
                        // packed.
                        builder.extendList.add(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 21:
                        builder.heytapInfo(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 22:
                        builder.activityList.add(GoodsActivityInfo.ADAPTER.decode(reader));
                        continue;
                    case 23:
                        builder.nameLabelWidth(ProtoAdapter.INT32.decode(reader));
                        continue;
                    case 24:
                        builder.nameLabelHeight(ProtoAdapter.INT32.decode(reader));
                        continue;
                    case 25:
                        builder.skuId(ProtoAdapter.INT64.decode(reader));
                        continue;
                    case 26:
                        builder.pricePrefix(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 27:
                        builder.priceSuffix(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 28:
                        builder.backColor(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 29:
                        builder.cardType(ProtoAdapter.INT32.decode(reader));
                        continue;
                    case 30:
                        // A nested record is decoded in full by LiveInfoVT.ADAPTER, which uses its
                        // own beginMessage and endMessage inside this message's bounds.
                        builder.liveInfo(LiveInfoVT.ADAPTER.decode(reader));
                        continue;
                    case 31:
                        builder.cardInfoType(ProtoAdapter.INT32.decode(reader));
                        continue;
                    case 32:
                        builder.newProduct(NewProduct.ADAPTER.decode(reader));
                        continue;
                    case 33:
                        builder.seckill(Seckill.ADAPTER.decode(reader));
                        continue;
                    case 34:
                        builder.liveUrl(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 35:
                        builder.video(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 36:
                        builder.rankInfo(CardRankingInfo.ADAPTER.decode(reader));
                        continue;
                    case 37:
                        builder.sellPoints.add(SellPointsForm.ADAPTER.decode(reader));
                        continue;
                    case 38:
                        builder.commentCount(ProtoAdapter.INT64.decode(reader));
                        continue;
                    case 39:
                        builder.commentRate(ProtoAdapter.DOUBLE.decode(reader));
                        continue;
                    // Tags 40 to 98 have no case, so they reach the unknown-field path below.
                    case 99:
                        builder.retrieveId(ProtoAdapter.STRING.decode(reader));
                        continue;
                    case 100:
                        builder.weight(ProtoAdapter.INT32.decode(reader));
                        continue;
                    case 101:
                        builder.isNotLike(ProtoAdapter.INT32.decode(reader));
                        continue;
                }
                // Unrecognised tags are kept as unknown fields
                fieldEncoding = reader.peekFieldEncoding();
                // rawProtoAdapter reads the value in the plain form its peeked wire type gives
                // (varint, fixed 32 or 64 bits, or length-delimited bytes). addUnknownField
                // re-encodes it under the same tag so that encode can write it back.
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            } 
            // Must come after the loop so the reader leaves this message's bounds. It throws
            // IOException if reading did not stop exactly where the message should end.
            reader.endMessage(token);
            return builder.build();
        }
        
        /**
         * Returns a copy in which each nested message field and list element is replaced by its
         * adapter's redacted form, and the unknown bytes are dropped. Scalar fields pass through
         * unchanged, since none of their annotations marks them as redacted.
         */
        public ProductDetailInfos redact(ProductDetailInfos value) {
            Builder builder = value.newBuilder();
            // redactElements rewrites the builder's list in place. This works because newBuilder
            // gave the builder a mutable copy and not this message's immutable list.
            Internal.redactElements(builder.labels, LabelDetails.ADAPTER);
            Internal.redactElements(builder.activityList, GoodsActivityInfo.ADAPTER);
            // A null nested message stays null. Only a present one goes through its adapter's
            // redact.
            if (builder.liveInfo != null)
                builder.liveInfo = LiveInfoVT.ADAPTER.redact(builder.liveInfo); 
            if (builder.newProduct != null)
                builder.newProduct = NewProduct.ADAPTER.redact(builder.newProduct); 
            if (builder.seckill != null)
                builder.seckill = Seckill.ADAPTER.redact(builder.seckill); 
            if (builder.rankInfo != null)
                builder.rankInfo = CardRankingInfo.ADAPTER.redact(builder.rankInfo); 
            // extendList is left untouched, because its elements are plain strings with no
            // adapter-level redaction.
            Internal.redactElements(builder.sellPoints, SellPointsForm.ADAPTER);
            // Unknown bytes are dropped entirely, since this adapter cannot tell which of them
            // would need redacting.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
