/*
 * Holds an immutable record of 45 fields, among them prices, titles, links, counts, four repeated
 * lists and five singular nested messages, and converts it to and from the protobuf wire format
 * through the Wire library. The outer class stores the values and supplies equals, a cached
 * hashCode and toString. The nested Builder is the mutable side that callers, decode and redact
 * all fill before calling build. ProtoAdapter_ProductDetailInfos, exposed as ADAPTER, sizes,
 * writes, reads and redacts messages, and its encodedSize and encode must list the same fields
 * with the same tags. Tags the class does not declare are kept as raw unknown fields and written
 * back after all declared fields.
 */
package com.heytap.store.product_support.data.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.heytap.store.payment.data.GoodsActivityInfo;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Every field is final and set once in the constructor, so a change means newBuilder, edits on the
 * Builder, then build, which yields a new instance. Scalar and nested fields are boxed or
 * references so that null can stand for a tag that was absent on the wire. The four lists, by
 * contrast, are dereferenced without null checks in equals, hashCode and toString.
 */
public final class ProductDetailInfos extends Message<ProductDetailInfos, ProductDetailInfos.Builder> {
  /**
   * Single adapter instance shared by every ProductDetailInfos: the constructor hands it to
   * Message, and encode, decode and redact for this type all run through it.
   */
  public static final ProtoAdapter<ProductDetailInfos> ADAPTER = new ProtoAdapter_ProductDetailInfos();

  /**
   * Fixed serial version for Java serialization; changing it makes instances serialized with the
   * old value unreadable by this class.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Default for tag 1. decode never assigns this value: a message whose input lacks tag 1 keeps id
   * null, and the same holds for every DEFAULT_ constant below and its field.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SECONDTITLE = "";

  public static final String DEFAULT_THIRDTITLE = "";

  /**
   * Default for price. A null price and a price of 0.0 are different states to equals, hashCode
   * and encode, which writes 9 bytes for 0.0 (one key byte plus eight fixed bytes) and nothing for
   * null.
   */
  public static final Double DEFAULT_PRICE = 0.0d;

  public static final Double DEFAULT_ORIGINALPRICE = 0.0d;

  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_LINK = "";

  public static final Integer DEFAULT_SEQ = 0;

  public static final Long DEFAULT_CATEGORYID = 0L;

  public static final Long DEFAULT_LATTICEINDEX = 0L;

  public static final Integer DEFAULT_CONFIGKEYLATTICE = 0;

  public static final Integer DEFAULT_ISLOGIN = 0;

  public static final Integer DEFAULT_CONFIGPRODUCTTYPE = 0;

  public static final String DEFAULT_MARKETPRICE = "";

  public static final String DEFAULT_JSONURL = "";

  public static final String DEFAULT_NAMELABEL = "";

  public static final String DEFAULT_IMAGELABEL = "";

  public static final String DEFAULT_HEYTAPINFO = "";

  public static final Integer DEFAULT_NAMELABELWIDTH = 0;

  public static final Integer DEFAULT_NAMELABELHEIGHT = 0;

  public static final Long DEFAULT_SKUID = 0L;

  public static final String DEFAULT_PRICEPREFIX = "";

  public static final String DEFAULT_PRICESUFFIX = "";

  public static final String DEFAULT_BACKCOLOR = "";

  public static final Integer DEFAULT_CARDTYPE = 0;

  public static final Integer DEFAULT_CARDINFOTYPE = 0;

  public static final String DEFAULT_LIVEURL = "";

  public static final String DEFAULT_VIDEO = "";

  public static final Long DEFAULT_COMMENTCOUNT = 0L;

  public static final Double DEFAULT_COMMENTRATE = 0.0d;

  /**
   * Default for the tag 40 flag. Because the field is a Boolean it has three states, null, false
   * and true, and only null keeps the tag out of the encoding.
   */
  public static final Boolean DEFAULT_INTERENVE = false;

  public static final String DEFAULT_RETRIEVEID = "";

  public static final Integer DEFAULT_WEIGHT = 0;

  public static final Integer DEFAULT_ISNOTLIKE = 0;

  public static final Integer DEFAULT_RECOMMENDTYPE = 0;

  /**
   * 样品id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long id;

  /**
   * 样品标题
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 第二标题
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String secondTitle;

  /**
   * 第三标题
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String thirdTitle;

  /**
   * 样品价格
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double price;

  /**
   * 原价
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double originalPrice;

  /**
   * 链接
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  /**
   * Tag 8 string; like every scalar here it is written only when non-null, so an empty string is
   * still sent as two bytes (key and zero length) while null sends nothing.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String link;

  /**
   * 序号
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer seq;

  /**
   * Tag 11 int64; no field uses tag 10, so a tag 10 in the input lands in the unknown fields
   * through decode's default branch. As a varint, 300 takes two bytes after the one-byte key, and
   * any negative value takes ten.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long categoryId;

  /**
   * Tag 12 int64, encoded and compared like categoryId; nothing in this class limits its range or
   * sign.
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long latticeIndex;

  /**
   * Tag 13 int32; a negative value is sign-extended to ten varint bytes on the wire, so -1 costs
   * eleven bytes with its key while 1 costs two.
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer configKeyLattice;

  /**
   * Tag 14, held as an Integer rather than a Boolean, so any int32 value round-trips; nothing here
   * restricts it to particular values.
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer isLogin;

  /**
   * Tag 15 is the highest tag whose key fits in one byte: 15 shifted left by three is 120, and
   * even adding the largest wire type stays under 128. From marketPrice at tag 16 on, every key
   * takes two bytes.
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer configProductType;

  /**
   * 市场价格
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String marketPrice;

  /**
   * json格式url
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String jsonUrl;

  /**
   * Tag 18 string, written as a two-byte key, a length varint and the UTF-8 bytes; "ab" therefore
   * costs five bytes.
   */
  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nameLabel;

  /**
   * Tag 19 string with the same layout and cost rules as nameLabel.
   */
  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String imageLabel;

  /**
   * 扩展字段
   */
  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> extendList;

  /**
   * Tag 21 string, placed between the repeated fields at tags 20 and 22; encode keeps that
   * ascending tag order.
   */
  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String heytapInfo;

  /**
   * 活动列表
   */
  @WireField(
      tag = 22,
      adapter = "com.homestead.model.protobuf.GoodsActivityInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GoodsActivityInfo> activityList;

  /**
   * 名称标签宽
   */
  @WireField(
      tag = 23,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer nameLabelWidth;

  /**
   * 名称标签高
   */
  @WireField(
      tag = 24,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer nameLabelHeight;

  /**
   * 规格Id
   */
  @WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long skuId;

  /**
   * 价格前缀
   */
  @WireField(
      tag = 26,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pricePrefix;

  /**
   * 价格后缀
   */
  @WireField(
      tag = 27,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String priceSuffix;

  /**
   * 背景颜色
   */
  @WireField(
      tag = 28,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String backColor;

  /**
   * Tag 29 int32; tag 30 is not declared, so cardInfoType follows at 31 and a tag 30 in the input
   * is kept as an unknown field.
   */
  @WireField(
      tag = 29,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer cardType;

  /**
   * Tag 31 int32; tags 32 and 33 are not declared, so liveUrl follows at tag 34.
   */
  @WireField(
      tag = 31,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer cardInfoType;

  /**
   * 直播Url
   */
  @WireField(
      tag = 34,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String liveUrl;

  /**
   * 视频地址
   */
  @WireField(
      tag = 35,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video;

  /**
   * 卖点
   */
  @WireField(
      tag = 37,
      adapter = "com.homestead.model.protobuf.SellPointsForm#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SellPointsForm> sellPoints;

  /**
   * 评论总数
   */
  @WireField(
      tag = 38,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long commentCount;

  /**
   * 好评率
   */
  @WireField(
      tag = 39,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double commentRate;

  /**
   * Tag 40 bool, written as a two-byte key (40 shifted left by three is 320, above 127) plus one
   * value byte, so three bytes whenever non-null.
   */
  @WireField(
      tag = 40,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean interenve;

  /**
   * 商品价格
   */
  @WireField(
      tag = 41,
      adapter = "com.homestead.model.protobuf.PriceVo#ADAPTER"
  )
  public final PriceVo priceInfo;

  /**
   * 属性列表
   */
  @WireField(
      tag = 42,
      adapter = "com.homestead.model.protobuf.GoodsSaleAttrValueDTO#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GoodsSaleAttrValueDTO> saleAttrValueList;

  /**
   * Tag 99 string; tags 43 to 98 are not declared and go to unknown fields if present. Its key, 99
   * shifted left by three plus wire type 2, is 794, which takes two varint bytes.
   */
  @WireField(
      tag = 99,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String retrieveId;

  /**
   * Tag 100 int32, compared by equals and hashCode like any other scalar; negative values cost ten
   * varint bytes.
   */
  @WireField(
      tag = 100,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer weight;

  /**
   * Tag 101 int32, stored exactly as given; the class attaches no meaning to particular values.
   */
  @WireField(
      tag = 101,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer isNotLike;

  /**
   * vip 优惠
   */
  @WireField(
      tag = 102,
      adapter = "com.homestead.model.protobuf.VipDiscounts#ADAPTER"
  )
  public final VipDiscounts vipDiscounts;

  /**
   * 占位标签
   */
  @WireField(
      tag = 103,
      adapter = "com.homestead.model.protobuf.GoodsActivityInfo#ADAPTER"
  )
  public final GoodsActivityInfo placeholderLabel;

  /**
   * Tag 104 nested message written length-delimited through its own ADAPTER. redact replaces it
   * with that adapter's redacted copy, and a second tag 104 in the input replaces the first rather
   * than merging with it.
   */
  @WireField(
      tag = 104,
      adapter = "com.homestead.model.protobuf.InformationFlowThreadVO#ADAPTER"
  )
  public final InformationFlowThreadVO informationFlowThreadVO;

  /**
   * Tag 105 int32, the last scalar before liveInfoVO at tag 106, the highest tag decode
   * recognises.
   */
  @WireField(
      tag = 105,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer recommendType;

  /**
   * 直播信息
   */
  @WireField(
      tag = 106,
      adapter = "com.homestead.model.protobuf.LiveInfoVO#ADAPTER"
  )
  public final LiveInfoVO liveInfoVO;

  /**
   * Form for callers with no unknown fields: it passes ByteString.EMPTY, so the message carries no
   * extra raw bytes and encode appends none.
   */
  public ProductDetailInfos(Long id, String title, String secondTitle, String thirdTitle,
      Double price, Double originalPrice, String url, String link, Integer seq, Long categoryId,
      Long latticeIndex, Integer configKeyLattice, Integer isLogin, Integer configProductType,
      String marketPrice, String jsonUrl, String nameLabel, String imageLabel, List<String> extendList,
      String heytapInfo, List<GoodsActivityInfo> activityList, Integer nameLabelWidth,
      Integer nameLabelHeight, Long skuId, String pricePrefix, String priceSuffix, String backColor,
      Integer cardType, Integer cardInfoType, String liveUrl, String video,
      List<SellPointsForm> sellPoints, Long commentCount, Double commentRate, Boolean interenve,
      PriceVo priceInfo, List<GoodsSaleAttrValueDTO> saleAttrValueList, String retrieveId,
      Integer weight, Integer isNotLike, VipDiscounts vipDiscounts,
      GoodsActivityInfo placeholderLabel, InformationFlowThreadVO informationFlowThreadVO,
      Integer recommendType, LiveInfoVO liveInfoVO) {
    this(id, title, secondTitle, thirdTitle, price, originalPrice, url, link, seq, categoryId, latticeIndex, configKeyLattice, isLogin, configProductType, marketPrice, jsonUrl, nameLabel, imageLabel, extendList, heytapInfo, activityList, nameLabelWidth, nameLabelHeight, skuId, pricePrefix, priceSuffix, backColor, cardType, cardInfoType, liveUrl, video, sellPoints, commentCount, commentRate, interenve, priceInfo, saleAttrValueList, retrieveId, weight, isNotLike, vipDiscounts, placeholderLabel, informationFlowThreadVO, recommendType, liveInfoVO, ByteString.EMPTY);
  }

  /**
   * Main constructor, used by build and by the shorter constructor. unknownFields holds the raw
   * bytes of tags decode did not recognise; they are re-emitted after all declared fields.
   */
  public ProductDetailInfos(Long id, String title, String secondTitle, String thirdTitle,
      Double price, Double originalPrice, String url, String link, Integer seq, Long categoryId,
      Long latticeIndex, Integer configKeyLattice, Integer isLogin, Integer configProductType,
      String marketPrice, String jsonUrl, String nameLabel, String imageLabel, List<String> extendList,
      String heytapInfo, List<GoodsActivityInfo> activityList, Integer nameLabelWidth,
      Integer nameLabelHeight, Long skuId, String pricePrefix, String priceSuffix, String backColor,
      Integer cardType, Integer cardInfoType, String liveUrl, String video,
      List<SellPointsForm> sellPoints, Long commentCount, Double commentRate, Boolean interenve,
      PriceVo priceInfo, List<GoodsSaleAttrValueDTO> saleAttrValueList, String retrieveId,
      Integer weight, Integer isNotLike, VipDiscounts vipDiscounts,
      GoodsActivityInfo placeholderLabel, InformationFlowThreadVO informationFlowThreadVO,
      Integer recommendType, LiveInfoVO liveInfoVO, ByteString unknownFields) {
    // Message keeps the adapter and the unknown bytes; unknownFields() returns them later for
    // equals, hashCode, newBuilder and encode.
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
    this.categoryId = categoryId;
    this.latticeIndex = latticeIndex;
    this.configKeyLattice = configKeyLattice;
    this.isLogin = isLogin;
    this.configProductType = configProductType;
    this.marketPrice = marketPrice;
    this.jsonUrl = jsonUrl;
    this.nameLabel = nameLabel;
    this.imageLabel = imageLabel;
    // The four repeated fields pass through Internal.immutableCopyOf, while scalar and
    // nested-message references are stored exactly as passed in, null included.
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
    this.cardInfoType = cardInfoType;
    this.liveUrl = liveUrl;
    this.video = video;
    this.sellPoints = Internal.immutableCopyOf("sellPoints", sellPoints);
    this.commentCount = commentCount;
    this.commentRate = commentRate;
    this.interenve = interenve;
    this.priceInfo = priceInfo;
    this.saleAttrValueList = Internal.immutableCopyOf("saleAttrValueList", saleAttrValueList);
    this.retrieveId = retrieveId;
    this.weight = weight;
    this.isNotLike = isNotLike;
    this.vipDiscounts = vipDiscounts;
    this.placeholderLabel = placeholderLabel;
    this.informationFlowThreadVO = informationFlowThreadVO;
    this.recommendType = recommendType;
    this.liveInfoVO = liveInfoVO;
  }

  /**
   * Returns a Builder seeded with every field and the unknown bytes of this message, so build on
   * an untouched builder rebuilds the same values. redact starts from this method.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.title = title;
    builder.secondTitle = secondTitle;
    builder.thirdTitle = thirdTitle;
    builder.price = price;
    builder.originalPrice = originalPrice;
    builder.url = url;
    builder.link = link;
    builder.seq = seq;
    builder.categoryId = categoryId;
    builder.latticeIndex = latticeIndex;
    builder.configKeyLattice = configKeyLattice;
    builder.isLogin = isLogin;
    builder.configProductType = configProductType;
    builder.marketPrice = marketPrice;
    builder.jsonUrl = jsonUrl;
    builder.nameLabel = nameLabel;
    builder.imageLabel = imageLabel;
    // Lists go through Internal.copyOf rather than plain assignment. redact runs
    // Internal.redactElements on the builder lists it gets from here and never reassigns them, so
    // that call works on the list in place and needs a list it can write to.
    builder.extendList = Internal.copyOf("extendList", extendList);
    builder.heytapInfo = heytapInfo;
    builder.activityList = Internal.copyOf("activityList", activityList);
    builder.nameLabelWidth = nameLabelWidth;
    builder.nameLabelHeight = nameLabelHeight;
    builder.skuId = skuId;
    builder.pricePrefix = pricePrefix;
    builder.priceSuffix = priceSuffix;
    builder.backColor = backColor;
    builder.cardType = cardType;
    builder.cardInfoType = cardInfoType;
    builder.liveUrl = liveUrl;
    builder.video = video;
    builder.sellPoints = Internal.copyOf("sellPoints", sellPoints);
    builder.commentCount = commentCount;
    builder.commentRate = commentRate;
    builder.interenve = interenve;
    builder.priceInfo = priceInfo;
    builder.saleAttrValueList = Internal.copyOf("saleAttrValueList", saleAttrValueList);
    builder.retrieveId = retrieveId;
    builder.weight = weight;
    builder.isNotLike = isNotLike;
    builder.vipDiscounts = vipDiscounts;
    builder.placeholderLabel = placeholderLabel;
    builder.informationFlowThreadVO = informationFlowThreadVO;
    builder.recommendType = recommendType;
    builder.liveInfoVO = liveInfoVO;
    // Carries the raw unknown bytes over so a rebuilt copy still encodes them; redact is the one
    // caller here that then drops them with clearUnknownFields.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when their unknown-field bytes and all 45 declared fields match.
   * The nullable fields are compared with Internal.equals. The four lists call equals directly,
   * which takes for granted that neither side holds a null list.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProductDetailInfos)) return false;
    ProductDetailInfos o = (ProductDetailInfos) other;
    // Unknown fields come first: a message decoded from input that also carried, say, tag 10 is
    // unequal to one built with identical declared fields but no extra bytes. The Double fields
    // compare through Double.equals, so 0.0 and -0.0 differ while NaN matches NaN.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(title, o.title)
        && Internal.equals(secondTitle, o.secondTitle)
        && Internal.equals(thirdTitle, o.thirdTitle)
        && Internal.equals(price, o.price)
        && Internal.equals(originalPrice, o.originalPrice)
        && Internal.equals(url, o.url)
        && Internal.equals(link, o.link)
        && Internal.equals(seq, o.seq)
        && Internal.equals(categoryId, o.categoryId)
        && Internal.equals(latticeIndex, o.latticeIndex)
        && Internal.equals(configKeyLattice, o.configKeyLattice)
        && Internal.equals(isLogin, o.isLogin)
        && Internal.equals(configProductType, o.configProductType)
        && Internal.equals(marketPrice, o.marketPrice)
        && Internal.equals(jsonUrl, o.jsonUrl)
        && Internal.equals(nameLabel, o.nameLabel)
        && Internal.equals(imageLabel, o.imageLabel)
        && extendList.equals(o.extendList)
        && Internal.equals(heytapInfo, o.heytapInfo)
        && activityList.equals(o.activityList)
        && Internal.equals(nameLabelWidth, o.nameLabelWidth)
        && Internal.equals(nameLabelHeight, o.nameLabelHeight)
        && Internal.equals(skuId, o.skuId)
        && Internal.equals(pricePrefix, o.pricePrefix)
        && Internal.equals(priceSuffix, o.priceSuffix)
        && Internal.equals(backColor, o.backColor)
        && Internal.equals(cardType, o.cardType)
        && Internal.equals(cardInfoType, o.cardInfoType)
        && Internal.equals(liveUrl, o.liveUrl)
        && Internal.equals(video, o.video)
        && sellPoints.equals(o.sellPoints)
        && Internal.equals(commentCount, o.commentCount)
        && Internal.equals(commentRate, o.commentRate)
        && Internal.equals(interenve, o.interenve)
        && Internal.equals(priceInfo, o.priceInfo)
        && saleAttrValueList.equals(o.saleAttrValueList)
        && Internal.equals(retrieveId, o.retrieveId)
        && Internal.equals(weight, o.weight)
        && Internal.equals(isNotLike, o.isNotLike)
        && Internal.equals(vipDiscounts, o.vipDiscounts)
        && Internal.equals(placeholderLabel, o.placeholderLabel)
        && Internal.equals(informationFlowThreadVO, o.informationFlowThreadVO)
        && Internal.equals(recommendType, o.recommendType)
        && Internal.equals(liveInfoVO, o.liveInfoVO);
  }

  /**
   * Computes the hash once and caches it in the hashCode field inherited from Message; the cache
   * stays valid because every field is final. It mixes the same fields equals compares, keeping
   * equal messages on equal hashes, and because each step multiplies by 37 the result depends on
   * field order.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero doubles as not yet computed, so a message whose hash really is 0 recomputes on every
    // call; the value returned is the same either way.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: if the unknown fields hash to h and id is 5, this step gives h*37 + 5, since
      // Long.hashCode(5) is 5. A null id adds 0, the same as an id of 0, while equals still tells
      // them apart. int overflow simply wraps.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (secondTitle != null ? secondTitle.hashCode() : 0);
      result = result * 37 + (thirdTitle != null ? thirdTitle.hashCode() : 0);
      result = result * 37 + (price != null ? price.hashCode() : 0);
      result = result * 37 + (originalPrice != null ? originalPrice.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (link != null ? link.hashCode() : 0);
      result = result * 37 + (seq != null ? seq.hashCode() : 0);
      result = result * 37 + (categoryId != null ? categoryId.hashCode() : 0);
      result = result * 37 + (latticeIndex != null ? latticeIndex.hashCode() : 0);
      result = result * 37 + (configKeyLattice != null ? configKeyLattice.hashCode() : 0);
      result = result * 37 + (isLogin != null ? isLogin.hashCode() : 0);
      result = result * 37 + (configProductType != null ? configProductType.hashCode() : 0);
      result = result * 37 + (marketPrice != null ? marketPrice.hashCode() : 0);
      result = result * 37 + (jsonUrl != null ? jsonUrl.hashCode() : 0);
      result = result * 37 + (nameLabel != null ? nameLabel.hashCode() : 0);
      result = result * 37 + (imageLabel != null ? imageLabel.hashCode() : 0);
      // Lists are hashed with List.hashCode, which depends on element order; an empty list adds 1.
      result = result * 37 + extendList.hashCode();
      result = result * 37 + (heytapInfo != null ? heytapInfo.hashCode() : 0);
      result = result * 37 + activityList.hashCode();
      result = result * 37 + (nameLabelWidth != null ? nameLabelWidth.hashCode() : 0);
      result = result * 37 + (nameLabelHeight != null ? nameLabelHeight.hashCode() : 0);
      result = result * 37 + (skuId != null ? skuId.hashCode() : 0);
      result = result * 37 + (pricePrefix != null ? pricePrefix.hashCode() : 0);
      result = result * 37 + (priceSuffix != null ? priceSuffix.hashCode() : 0);
      result = result * 37 + (backColor != null ? backColor.hashCode() : 0);
      result = result * 37 + (cardType != null ? cardType.hashCode() : 0);
      result = result * 37 + (cardInfoType != null ? cardInfoType.hashCode() : 0);
      result = result * 37 + (liveUrl != null ? liveUrl.hashCode() : 0);
      result = result * 37 + (video != null ? video.hashCode() : 0);
      result = result * 37 + sellPoints.hashCode();
      result = result * 37 + (commentCount != null ? commentCount.hashCode() : 0);
      result = result * 37 + (commentRate != null ? commentRate.hashCode() : 0);
      result = result * 37 + (interenve != null ? interenve.hashCode() : 0);
      result = result * 37 + (priceInfo != null ? priceInfo.hashCode() : 0);
      result = result * 37 + saleAttrValueList.hashCode();
      result = result * 37 + (retrieveId != null ? retrieveId.hashCode() : 0);
      result = result * 37 + (weight != null ? weight.hashCode() : 0);
      result = result * 37 + (isNotLike != null ? isNotLike.hashCode() : 0);
      result = result * 37 + (vipDiscounts != null ? vipDiscounts.hashCode() : 0);
      result = result * 37 + (placeholderLabel != null ? placeholderLabel.hashCode() : 0);
      result = result * 37 + (informationFlowThreadVO != null ? informationFlowThreadVO.hashCode() : 0);
      result = result * 37 + (recommendType != null ? recommendType.hashCode() : 0);
      result = result * 37 + (liveInfoVO != null ? liveInfoVO.hashCode() : 0);
      // Stored only after the whole chain is done, so the cache never holds a partial value.
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists every non-null scalar or nested field and every non-empty list as name=value in
   * declaration order. Unknown fields are never shown, and string values are printed in full.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part is written with a leading ", " so the first separator can be cut off once at the
    // end, instead of tracking whether anything has been written yet.
    if (id != null) builder.append(", id=").append(id);
    if (title != null) builder.append(", title=").append(title);
    if (secondTitle != null) builder.append(", secondTitle=").append(secondTitle);
    if (thirdTitle != null) builder.append(", thirdTitle=").append(thirdTitle);
    if (price != null) builder.append(", price=").append(price);
    if (originalPrice != null) builder.append(", originalPrice=").append(originalPrice);
    if (url != null) builder.append(", url=").append(url);
    if (link != null) builder.append(", link=").append(link);
    if (seq != null) builder.append(", seq=").append(seq);
    if (categoryId != null) builder.append(", categoryId=").append(categoryId);
    if (latticeIndex != null) builder.append(", latticeIndex=").append(latticeIndex);
    if (configKeyLattice != null) builder.append(", configKeyLattice=").append(configKeyLattice);
    if (isLogin != null) builder.append(", isLogin=").append(isLogin);
    if (configProductType != null) builder.append(", configProductType=").append(configProductType);
    if (marketPrice != null) builder.append(", marketPrice=").append(marketPrice);
    if (jsonUrl != null) builder.append(", jsonUrl=").append(jsonUrl);
    if (nameLabel != null) builder.append(", nameLabel=").append(nameLabel);
    if (imageLabel != null) builder.append(", imageLabel=").append(imageLabel);
    // Lists are skipped when empty rather than when null, matching equals and hashCode, which also
    // treat them as always present.
    if (!extendList.isEmpty()) builder.append(", extendList=").append(extendList);
    if (heytapInfo != null) builder.append(", heytapInfo=").append(heytapInfo);
    if (!activityList.isEmpty()) builder.append(", activityList=").append(activityList);
    if (nameLabelWidth != null) builder.append(", nameLabelWidth=").append(nameLabelWidth);
    if (nameLabelHeight != null) builder.append(", nameLabelHeight=").append(nameLabelHeight);
    if (skuId != null) builder.append(", skuId=").append(skuId);
    if (pricePrefix != null) builder.append(", pricePrefix=").append(pricePrefix);
    if (priceSuffix != null) builder.append(", priceSuffix=").append(priceSuffix);
    if (backColor != null) builder.append(", backColor=").append(backColor);
    if (cardType != null) builder.append(", cardType=").append(cardType);
    if (cardInfoType != null) builder.append(", cardInfoType=").append(cardInfoType);
    if (liveUrl != null) builder.append(", liveUrl=").append(liveUrl);
    if (video != null) builder.append(", video=").append(video);
    if (!sellPoints.isEmpty()) builder.append(", sellPoints=").append(sellPoints);
    if (commentCount != null) builder.append(", commentCount=").append(commentCount);
    if (commentRate != null) builder.append(", commentRate=").append(commentRate);
    if (interenve != null) builder.append(", interenve=").append(interenve);
    if (priceInfo != null) builder.append(", priceInfo=").append(priceInfo);
    if (!saleAttrValueList.isEmpty()) builder.append(", saleAttrValueList=").append(saleAttrValueList);
    if (retrieveId != null) builder.append(", retrieveId=").append(retrieveId);
    if (weight != null) builder.append(", weight=").append(weight);
    if (isNotLike != null) builder.append(", isNotLike=").append(isNotLike);
    if (vipDiscounts != null) builder.append(", vipDiscounts=").append(vipDiscounts);
    if (placeholderLabel != null) builder.append(", placeholderLabel=").append(placeholderLabel);
    if (informationFlowThreadVO != null) builder.append(", informationFlowThreadVO=").append(informationFlowThreadVO);
    if (recommendType != null) builder.append(", recommendType=").append(recommendType);
    if (liveInfoVO != null) builder.append(", liveInfoVO=").append(liveInfoVO);
    // replace swaps the first two characters, the leading ", ", for the class-name prefix. With
    // only id=7 set, ", id=7" becomes "ProductDetailInfos{id=7}". With nothing set the buffer is
    // empty, replace clamps its end to length 0, and the result is "ProductDetailInfos{}".
    return builder.replace(0, 2, "ProductDetailInfos{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message. Its fields are public because decode appends to the list
   * fields directly and redact reassigns nested fields directly; the fluent setters serve other
   * callers. build does not reset anything, so calling it again produces another message from the
   * current values.
   */
  public static final class Builder extends Message.Builder<ProductDetailInfos, Builder> {
    /**
     * Every scalar starts null, so a field never set is left out of the built message's encoding.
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

    public Integer cardInfoType;

    public String liveUrl;

    public String video;

    public List<SellPointsForm> sellPoints;

    public Long commentCount;

    public Double commentRate;

    public Boolean interenve;

    public PriceVo priceInfo;

    public List<GoodsSaleAttrValueDTO> saleAttrValueList;

    public String retrieveId;

    public Integer weight;

    public Integer isNotLike;

    public VipDiscounts vipDiscounts;

    public GoodsActivityInfo placeholderLabel;

    public InformationFlowThreadVO informationFlowThreadVO;

    public Integer recommendType;

    public LiveInfoVO liveInfoVO;

    /**
     * The four lists start as fresh mutable lists, so decode can call add on them, and an
     * untouched Builder builds a message with empty lists, not null ones.
     */
    public Builder() {
      extendList = Internal.newMutableList();
      activityList = Internal.newMutableList();
      sellPoints = Internal.newMutableList();
      saleAttrValueList = Internal.newMutableList();
    }

    /**
     * 样品id
     */
    public Builder id(Long id) {
      // Null is accepted and clears a value set earlier; none of the scalar setters checks range
      // or sign.
      this.id = id;
      return this;
    }

    /**
     * 样品标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 第二标题
     */
    public Builder secondTitle(String secondTitle) {
      this.secondTitle = secondTitle;
      return this;
    }

    /**
     * 第三标题
     */
    public Builder thirdTitle(String thirdTitle) {
      this.thirdTitle = thirdTitle;
      return this;
    }

    /**
     * 样品价格
     */
    public Builder price(Double price) {
      this.price = price;
      return this;
    }

    /**
     * 原价
     */
    public Builder originalPrice(Double originalPrice) {
      this.originalPrice = originalPrice;
      return this;
    }

    /**
     * 链接
     */
    public Builder url(String url) {
      this.url = url;
      return this;
    }

    /**
     * Overwrites any earlier value; decode relies on this, so the last tag 8 in the input wins.
     */
    public Builder link(String link) {
      this.link = link;
      return this;
    }

    /**
     * 序号
     */
    public Builder seq(Integer seq) {
      this.seq = seq;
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

    /**
     * Takes any Integer; encoding treats it as a plain int32 with no check against a set of
     * allowed values.
     */
    public Builder isLogin(Integer isLogin) {
      this.isLogin = isLogin;
      return this;
    }

    public Builder configProductType(Integer configProductType) {
      this.configProductType = configProductType;
      return this;
    }

    /**
     * 市场价格
     */
    public Builder marketPrice(String marketPrice) {
      this.marketPrice = marketPrice;
      return this;
    }

    /**
     * json格式url
     */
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
     * 扩展字段
     */
    public Builder extendList(List<String> extendList) {
      // Internal.checkElementsNotNull runs on the incoming list before it is stored. The Builder
      // then keeps the caller's list object itself, so changes the caller makes to that list
      // before build show up in the built message.
      Internal.checkElementsNotNull(extendList);
      this.extendList = extendList;
      return this;
    }

    public Builder heytapInfo(String heytapInfo) {
      this.heytapInfo = heytapInfo;
      return this;
    }

    /**
     * 活动列表
     */
    public Builder activityList(List<GoodsActivityInfo> activityList) {
      // Same handling as extendList: the elements are checked, then the list reference is kept
      // until build passes it to the constructor.
      Internal.checkElementsNotNull(activityList);
      this.activityList = activityList;
      return this;
    }

    /**
     * 名称标签宽
     */
    public Builder nameLabelWidth(Integer nameLabelWidth) {
      this.nameLabelWidth = nameLabelWidth;
      return this;
    }

    /**
     * 名称标签高
     */
    public Builder nameLabelHeight(Integer nameLabelHeight) {
      this.nameLabelHeight = nameLabelHeight;
      return this;
    }

    /**
     * 规格Id
     */
    public Builder skuId(Long skuId) {
      this.skuId = skuId;
      return this;
    }

    /**
     * 价格前缀
     */
    public Builder pricePrefix(String pricePrefix) {
      this.pricePrefix = pricePrefix;
      return this;
    }

    /**
     * 价格后缀
     */
    public Builder priceSuffix(String priceSuffix) {
      this.priceSuffix = priceSuffix;
      return this;
    }

    /**
     * 背景颜色
     */
    public Builder backColor(String backColor) {
      this.backColor = backColor;
      return this;
    }

    public Builder cardType(Integer cardType) {
      this.cardType = cardType;
      return this;
    }

    public Builder cardInfoType(Integer cardInfoType) {
      this.cardInfoType = cardInfoType;
      return this;
    }

    /**
     * 直播Url
     */
    public Builder liveUrl(String liveUrl) {
      this.liveUrl = liveUrl;
      return this;
    }

    /**
     * 视频地址
     */
    public Builder video(String video) {
      this.video = video;
      return this;
    }

    /**
     * 卖点
     */
    public Builder sellPoints(List<SellPointsForm> sellPoints) {
      // Replaces rather than appends: the whole sellPoints list becomes the given list, dropping
      // anything added before.
      Internal.checkElementsNotNull(sellPoints);
      this.sellPoints = sellPoints;
      return this;
    }

    /**
     * 评论总数
     */
    public Builder commentCount(Long commentCount) {
      this.commentCount = commentCount;
      return this;
    }

    /**
     * 好评率
     */
    public Builder commentRate(Double commentRate) {
      this.commentRate = commentRate;
      return this;
    }

    /**
     * Null, false and true are three distinct states, and only null keeps tag 40 out of the
     * encoding.
     */
    public Builder interenve(Boolean interenve) {
      this.interenve = interenve;
      return this;
    }

    /**
     * 商品价格
     */
    public Builder priceInfo(PriceVo priceInfo) {
      this.priceInfo = priceInfo;
      return this;
    }

    /**
     * 属性列表
     */
    public Builder saleAttrValueList(List<GoodsSaleAttrValueDTO> saleAttrValueList) {
      // Like the other list setters, this swaps in the caller's list after the element check.
      Internal.checkElementsNotNull(saleAttrValueList);
      this.saleAttrValueList = saleAttrValueList;
      return this;
    }

    /**
     * Sets the tag 99 string. An empty string is kept as a value and encodes as three bytes: a
     * two-byte key and a zero length.
     */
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
     * vip 优惠
     */
    public Builder vipDiscounts(VipDiscounts vipDiscounts) {
      this.vipDiscounts = vipDiscounts;
      return this;
    }

    /**
     * 占位标签
     */
    public Builder placeholderLabel(GoodsActivityInfo placeholderLabel) {
      this.placeholderLabel = placeholderLabel;
      return this;
    }

    /**
     * Stores the nested message as given; encode writes it through InformationFlowThreadVO.ADAPTER
     * only when it is non-null.
     */
    public Builder informationFlowThreadVO(InformationFlowThreadVO informationFlowThreadVO) {
      this.informationFlowThreadVO = informationFlowThreadVO;
      return this;
    }

    public Builder recommendType(Integer recommendType) {
      this.recommendType = recommendType;
      return this;
    }

    /**
     * 直播信息
     */
    public Builder liveInfoVO(LiveInfoVO liveInfoVO) {
      this.liveInfoVO = liveInfoVO;
      return this;
    }

    /**
     * Passes the current values and the unknown bytes gathered by addUnknownField or
     * addUnknownFields to the constructor. No field is required, so build succeeds even on a fresh
     * Builder.
     */
    @Override
    public ProductDetailInfos build() {
      return new ProductDetailInfos(id, title, secondTitle, thirdTitle, price, originalPrice, url, link, seq, categoryId, latticeIndex, configKeyLattice, isLogin, configProductType, marketPrice, jsonUrl, nameLabel, imageLabel, extendList, heytapInfo, activityList, nameLabelWidth, nameLabelHeight, skuId, pricePrefix, priceSuffix, backColor, cardType, cardInfoType, liveUrl, video, sellPoints, commentCount, commentRate, interenve, priceInfo, saleAttrValueList, retrieveId, weight, isNotLike, vipDiscounts, placeholderLabel, informationFlowThreadVO, recommendType, liveInfoVO, super.buildUnknownFields());
    }
  }

  /**
   * Implements the wire format for this message: encodedSize and encode must agree byte for byte,
   * decode reads into a Builder, and redact returns a copy with its nested messages redacted. It
   * holds no state of its own, so the one instance in ADAPTER serves every caller.
   */
  private static final class ProtoAdapter_ProductDetailInfos extends ProtoAdapter<ProductDetailInfos> {
    ProtoAdapter_ProductDetailInfos() {
      // LENGTH_DELIMITED because a message nested in another is written as a key, a byte-length
      // varint and then the body, the length coming from encodedSize.
      super(FieldEncoding.LENGTH_DELIMITED, ProductDetailInfos.class);
    }

    /**
     * Adds up the bytes encode will write: the key plus value of each non-null field, the
     * per-element sum of each list, and the raw unknown bytes. A field added to encode must be
     * added here with the same tag and adapter, or the length prefix of a nested copy will be
     * wrong.
     */
    @Override
    public int encodedSize(ProductDetailInfos value) {
      // Examples: title "abc" costs 5 bytes (key, length 3, three bytes); price costs 9 (key plus
      // 8 fixed bytes); seq -1 costs 11 (key plus ten varint bytes); extendList ["a","bc"] costs 3
      // + 4 = 7, each element carrying its own key; an empty list costs 0.
      return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.secondTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.secondTitle) : 0)
          + (value.thirdTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.thirdTitle) : 0)
          + (value.price != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.price) : 0)
          + (value.originalPrice != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(6, value.originalPrice) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.url) : 0)
          + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.link) : 0)
          + (value.seq != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.seq) : 0)
          + (value.categoryId != null ? ProtoAdapter.INT64.encodedSizeWithTag(11, value.categoryId) : 0)
          + (value.latticeIndex != null ? ProtoAdapter.INT64.encodedSizeWithTag(12, value.latticeIndex) : 0)
          + (value.configKeyLattice != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.configKeyLattice) : 0)
          + (value.isLogin != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.isLogin) : 0)
          + (value.configProductType != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.configProductType) : 0)
          + (value.marketPrice != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.marketPrice) : 0)
          + (value.jsonUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.jsonUrl) : 0)
          + (value.nameLabel != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.nameLabel) : 0)
          + (value.imageLabel != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.imageLabel) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(20, value.extendList)
          + (value.heytapInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(21, value.heytapInfo) : 0)
          + GoodsActivityInfo.ADAPTER.asRepeated().encodedSizeWithTag(22, value.activityList)
          + (value.nameLabelWidth != null ? ProtoAdapter.INT32.encodedSizeWithTag(23, value.nameLabelWidth) : 0)
          + (value.nameLabelHeight != null ? ProtoAdapter.INT32.encodedSizeWithTag(24, value.nameLabelHeight) : 0)
          + (value.skuId != null ? ProtoAdapter.INT64.encodedSizeWithTag(25, value.skuId) : 0)
          + (value.pricePrefix != null ? ProtoAdapter.STRING.encodedSizeWithTag(26, value.pricePrefix) : 0)
          + (value.priceSuffix != null ? ProtoAdapter.STRING.encodedSizeWithTag(27, value.priceSuffix) : 0)
          + (value.backColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(28, value.backColor) : 0)
          + (value.cardType != null ? ProtoAdapter.INT32.encodedSizeWithTag(29, value.cardType) : 0)
          + (value.cardInfoType != null ? ProtoAdapter.INT32.encodedSizeWithTag(31, value.cardInfoType) : 0)
          + (value.liveUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(34, value.liveUrl) : 0)
          + (value.video != null ? ProtoAdapter.STRING.encodedSizeWithTag(35, value.video) : 0)
          + SellPointsForm.ADAPTER.asRepeated().encodedSizeWithTag(37, value.sellPoints)
          + (value.commentCount != null ? ProtoAdapter.INT64.encodedSizeWithTag(38, value.commentCount) : 0)
          + (value.commentRate != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(39, value.commentRate) : 0)
          + (value.interenve != null ? ProtoAdapter.BOOL.encodedSizeWithTag(40, value.interenve) : 0)
          + (value.priceInfo != null ? PriceVo.ADAPTER.encodedSizeWithTag(41, value.priceInfo) : 0)
          + GoodsSaleAttrValueDTO.ADAPTER.asRepeated().encodedSizeWithTag(42, value.saleAttrValueList)
          + (value.retrieveId != null ? ProtoAdapter.STRING.encodedSizeWithTag(99, value.retrieveId) : 0)
          + (value.weight != null ? ProtoAdapter.INT32.encodedSizeWithTag(100, value.weight) : 0)
          + (value.isNotLike != null ? ProtoAdapter.INT32.encodedSizeWithTag(101, value.isNotLike) : 0)
          + (value.vipDiscounts != null ? VipDiscounts.ADAPTER.encodedSizeWithTag(102, value.vipDiscounts) : 0)
          + (value.placeholderLabel != null ? GoodsActivityInfo.ADAPTER.encodedSizeWithTag(103, value.placeholderLabel) : 0)
          + (value.informationFlowThreadVO != null ? InformationFlowThreadVO.ADAPTER.encodedSizeWithTag(104, value.informationFlowThreadVO) : 0)
          + (value.recommendType != null ? ProtoAdapter.INT32.encodedSizeWithTag(105, value.recommendType) : 0)
          + (value.liveInfoVO != null ? LiveInfoVO.ADAPTER.encodedSizeWithTag(106, value.liveInfoVO) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes the present fields in ascending tag order, each scalar only when non-null, then
     * appends the raw unknown bytes after field 106. Null scalars and empty lists produce no bytes
     * at all, which is how an absent field is represented on the wire.
     */
    @Override
    public void encode(ProtoWriter writer, ProductDetailInfos value) throws IOException {
      // Each scalar line checks for null itself because the adapters are handed the boxed value
      // directly.
      if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.secondTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.secondTitle);
      if (value.thirdTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.thirdTitle);
      if (value.price != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.price);
      if (value.originalPrice != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.originalPrice);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.url);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.link);
      if (value.seq != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.seq);
      if (value.categoryId != null) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.categoryId);
      if (value.latticeIndex != null) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.latticeIndex);
      if (value.configKeyLattice != null) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.configKeyLattice);
      if (value.isLogin != null) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.isLogin);
      if (value.configProductType != null) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.configProductType);
      if (value.marketPrice != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.marketPrice);
      if (value.jsonUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.jsonUrl);
      if (value.nameLabel != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.nameLabel);
      if (value.imageLabel != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.imageLabel);
      // Repeated strings are written as one key-and-value pair per element, in list order; an
      // empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 20, value.extendList);
      if (value.heytapInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 21, value.heytapInfo);
      // Each activity is a nested message written length-delimited under tag 22; its size comes
      // from GoodsActivityInfo.ADAPTER, the same adapter used for the single placeholderLabel at
      // tag 103.
      GoodsActivityInfo.ADAPTER.asRepeated().encodeWithTag(writer, 22, value.activityList);
      if (value.nameLabelWidth != null) ProtoAdapter.INT32.encodeWithTag(writer, 23, value.nameLabelWidth);
      if (value.nameLabelHeight != null) ProtoAdapter.INT32.encodeWithTag(writer, 24, value.nameLabelHeight);
      if (value.skuId != null) ProtoAdapter.INT64.encodeWithTag(writer, 25, value.skuId);
      if (value.pricePrefix != null) ProtoAdapter.STRING.encodeWithTag(writer, 26, value.pricePrefix);
      if (value.priceSuffix != null) ProtoAdapter.STRING.encodeWithTag(writer, 27, value.priceSuffix);
      if (value.backColor != null) ProtoAdapter.STRING.encodeWithTag(writer, 28, value.backColor);
      if (value.cardType != null) ProtoAdapter.INT32.encodeWithTag(writer, 29, value.cardType);
      if (value.cardInfoType != null) ProtoAdapter.INT32.encodeWithTag(writer, 31, value.cardInfoType);
      if (value.liveUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 34, value.liveUrl);
      if (value.video != null) ProtoAdapter.STRING.encodeWithTag(writer, 35, value.video);
      SellPointsForm.ADAPTER.asRepeated().encodeWithTag(writer, 37, value.sellPoints);
      if (value.commentCount != null) ProtoAdapter.INT64.encodeWithTag(writer, 38, value.commentCount);
      if (value.commentRate != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 39, value.commentRate);
      if (value.interenve != null) ProtoAdapter.BOOL.encodeWithTag(writer, 40, value.interenve);
      if (value.priceInfo != null) PriceVo.ADAPTER.encodeWithTag(writer, 41, value.priceInfo);
      GoodsSaleAttrValueDTO.ADAPTER.asRepeated().encodeWithTag(writer, 42, value.saleAttrValueList);
      if (value.retrieveId != null) ProtoAdapter.STRING.encodeWithTag(writer, 99, value.retrieveId);
      if (value.weight != null) ProtoAdapter.INT32.encodeWithTag(writer, 100, value.weight);
      if (value.isNotLike != null) ProtoAdapter.INT32.encodeWithTag(writer, 101, value.isNotLike);
      if (value.vipDiscounts != null) VipDiscounts.ADAPTER.encodeWithTag(writer, 102, value.vipDiscounts);
      if (value.placeholderLabel != null) GoodsActivityInfo.ADAPTER.encodeWithTag(writer, 103, value.placeholderLabel);
      if (value.informationFlowThreadVO != null) InformationFlowThreadVO.ADAPTER.encodeWithTag(writer, 104, value.informationFlowThreadVO);
      if (value.recommendType != null) ProtoAdapter.INT32.encodeWithTag(writer, 105, value.recommendType);
      if (value.liveInfoVO != null) LiveInfoVO.ADAPTER.encodeWithTag(writer, 106, value.liveInfoVO);
      // Unknown fields go last whatever their tag numbers, so a decoded tag 10 comes back after
      // tag 106; protobuf readers accept fields in any order.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads one message into a fresh Builder and builds it. Fields may arrive in any order and any
     * number of times: a scalar or nested field seen twice keeps the last value, and a repeated
     * field appends each occurrence.
     */
    @Override
    public ProductDetailInfos decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must get back. Between the two, nextTag
      // returns -1 at the end of this message's bytes, which for a nested message is the end of
      // its length-delimited body rather than the whole input.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Setters overwrite, so for input with tag 1 = 3 followed by tag 1 = 9 the message gets
          // id 9.
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.secondTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.thirdTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.price(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 6: builder.originalPrice(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 7: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.link(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.seq(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.categoryId(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.latticeIndex(ProtoAdapter.INT64.decode(reader)); break;
          case 13: builder.configKeyLattice(ProtoAdapter.INT32.decode(reader)); break;
          case 14: builder.isLogin(ProtoAdapter.INT32.decode(reader)); break;
          case 15: builder.configProductType(ProtoAdapter.INT32.decode(reader)); break;
          case 16: builder.marketPrice(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.jsonUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 18: builder.nameLabel(ProtoAdapter.STRING.decode(reader)); break;
          case 19: builder.imageLabel(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated fields append directly to the Builder's list, which is why the Builder
          // constructor creates the lists; two tag 20 entries "a" then "b" yield ["a", "b"].
          case 20: builder.extendList.add(ProtoAdapter.STRING.decode(reader)); break;
          case 21: builder.heytapInfo(ProtoAdapter.STRING.decode(reader)); break;
          case 22: builder.activityList.add(GoodsActivityInfo.ADAPTER.decode(reader)); break;
          case 23: builder.nameLabelWidth(ProtoAdapter.INT32.decode(reader)); break;
          case 24: builder.nameLabelHeight(ProtoAdapter.INT32.decode(reader)); break;
          case 25: builder.skuId(ProtoAdapter.INT64.decode(reader)); break;
          case 26: builder.pricePrefix(ProtoAdapter.STRING.decode(reader)); break;
          case 27: builder.priceSuffix(ProtoAdapter.STRING.decode(reader)); break;
          case 28: builder.backColor(ProtoAdapter.STRING.decode(reader)); break;
          case 29: builder.cardType(ProtoAdapter.INT32.decode(reader)); break;
          case 31: builder.cardInfoType(ProtoAdapter.INT32.decode(reader)); break;
          case 34: builder.liveUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 35: builder.video(ProtoAdapter.STRING.decode(reader)); break;
          case 37: builder.sellPoints.add(SellPointsForm.ADAPTER.decode(reader)); break;
          case 38: builder.commentCount(ProtoAdapter.INT64.decode(reader)); break;
          case 39: builder.commentRate(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 40: builder.interenve(ProtoAdapter.BOOL.decode(reader)); break;
          // A nested message decoded here replaces any earlier tag 41 value instead of merging
          // with it.
          case 41: builder.priceInfo(PriceVo.ADAPTER.decode(reader)); break;
          case 42: builder.saleAttrValueList.add(GoodsSaleAttrValueDTO.ADAPTER.decode(reader)); break;
          case 99: builder.retrieveId(ProtoAdapter.STRING.decode(reader)); break;
          case 100: builder.weight(ProtoAdapter.INT32.decode(reader)); break;
          case 101: builder.isNotLike(ProtoAdapter.INT32.decode(reader)); break;
          case 102: builder.vipDiscounts(VipDiscounts.ADAPTER.decode(reader)); break;
          case 103: builder.placeholderLabel(GoodsActivityInfo.ADAPTER.decode(reader)); break;
          case 104: builder.informationFlowThreadVO(InformationFlowThreadVO.ADAPTER.decode(reader)); break;
          case 105: builder.recommendType(ProtoAdapter.INT32.decode(reader)); break;
          case 106: builder.liveInfoVO(LiveInfoVO.ADAPTER.decode(reader)); break;
          // Any tag without a case, such as 10, 30, 32, 33, 36, 43 to 98 or anything above 106, is
          // read according to its wire type and stored as an unknown field. It is kept for
          // re-encoding, not lost and not treated as an error.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Closes the message opened by beginMessage; skipping it would leave the reader still inside
      // this message's bounds for whatever reads next.
      reader.endMessage(token);
      // build hands the appended lists and the unknown fields collected by addUnknownField to the
      // constructor.
      return builder.build();
    }

    /**
     * Returns a copy whose nested messages have been passed through their own adapters' redact and
     * whose unknown fields are gone. The scalar fields and the extendList strings are copied
     * unchanged, since none of them is handled here. The input message is left alone because every
     * change happens on the Builder from newBuilder.
     */
    @Override
    public ProductDetailInfos redact(ProductDetailInfos value) {
      Builder builder = value.newBuilder();
      // redactElements works on the builder's list in place, which is why newBuilder gives the
      // builder lists from Internal.copyOf rather than the message's own lists.
      Internal.redactElements(builder.activityList, GoodsActivityInfo.ADAPTER);
      Internal.redactElements(builder.sellPoints, SellPointsForm.ADAPTER);
      // Each singular nested field is redacted only when present; a null field stays null.
      if (builder.priceInfo != null) builder.priceInfo = PriceVo.ADAPTER.redact(builder.priceInfo);
      Internal.redactElements(builder.saleAttrValueList, GoodsSaleAttrValueDTO.ADAPTER);
      if (builder.vipDiscounts != null) builder.vipDiscounts = VipDiscounts.ADAPTER.redact(builder.vipDiscounts);
      if (builder.placeholderLabel != null) builder.placeholderLabel = GoodsActivityInfo.ADAPTER.redact(builder.placeholderLabel);
      if (builder.informationFlowThreadVO != null) builder.informationFlowThreadVO = InformationFlowThreadVO.ADAPTER.redact(builder.informationFlowThreadVO);
      if (builder.liveInfoVO != null) builder.liveInfoVO = LiveInfoVO.ADAPTER.redact(builder.liveInfoVO);
      // Unknown fields are dropped entirely, so a redacted copy encodes only declared tags.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
