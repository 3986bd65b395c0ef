/*
 * Defines one immutable protobuf message with 28 fields, an editable Builder and a ProtoAdapter
 * that converts between the message and its wire bytes. On decode, the adapter reads tags into a
 * fresh Builder and calls build(), which runs the full constructor. On encode, it writes every
 * non-null field in ascending tag order and then appends any unknown-field bytes kept from an
 * earlier decode. newBuilder() goes the other way, copying a message back into a Builder so
 * callers can change fields. Fields that are null were absent from the wire, and equals, hashCode,
 * toString, encodedSize and encode all treat null as "skip".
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

public final class ProductDetails extends Message<ProductDetails, ProductDetails.Builder> {
  /**
   * Declared first among the statics because the constructor passes it to super. The adapter's own
   * constructor builds no message, so creating it needs no instance of this class.
   */
  public static final ProtoAdapter<ProductDetails> ADAPTER = new ProtoAdapter_ProductDetails();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and Builder keep null for any unset field. These constants give the zero value
   * a caller can put in place of a null field of the same name.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_LINK = "";

  public static final String DEFAULT_MORELINK = "";

  public static final Integer DEFAULT_TYPE = 0;

  public static final Integer DEFAULT_SEQ = 0;

  public static final Long DEFAULT_BEGINAT = 0L;

  public static final Long DEFAULT_ENDAT = 0L;

  public static final Integer DEFAULT_SHOWNAME = 0;

  public static final String DEFAULT_MORETEXT = "";

  public static final Integer DEFAULT_ISLOGIN = 0;

  public static final Integer DEFAULT_MOREISLOGIN = 0;

  public static final Long DEFAULT_STARTAT = 0L;

  public static final String DEFAULT_JSONURL = "";

  public static final String DEFAULT_SCENEID = "";

  public static final String DEFAULT_LOGID = "";

  public static final String DEFAULT_EXPID = "";

  public static final String DEFAULT_STRATEGYID = "";

  public static final Integer DEFAULT_ROWS = 0;

  public static final Integer DEFAULT_COLS = 0;

  public static final Integer DEFAULT_MAXPRODUCTNUM = 0;

  public static final String DEFAULT_ICONTEXTCOLOR = "";

  public static final String DEFAULT_SECTIONID = "";

  public static final String DEFAULT_TRANSPARENT = "";

  public static final String DEFAULT_SEARCHID = "";

  public static final String DEFAULT_MODULECODE = "";

  /**
   * Each field annotation's tag must match the number used in encodedSize, encode and the decode
   * switch. Changing one in only some of these places makes messages that decode into the wrong
   * field.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 1
  )
  public final Long id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String name;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String url;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String link;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String moreLink;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 6
  )
  public final Integer type;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 7
  )
  public final Integer seq;

  /**
   * This is the only repeated field. Each element is written as its own tag-8 record, and decode
   * appends records one at a time in wire order, so element order survives a round trip.
   */
  @WireField(
      label = WireField.Label.REPEATED,
      adapter = "com.homestead.model.protobuf.ProductDetailInfos#ADAPTER",
      tag = 8
  )
  public final List<ProductDetailInfos> infos;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 9
  )
  public final Long beginAt;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 10
  )
  public final Long endAt;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 11
  )
  public final Integer showName;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 12
  )
  public final String moreText;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 13
  )
  public final Integer isLogin;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 14
  )
  public final Integer moreIsLogin;

  /**
   * startAt is a separate tag (15) from beginAt (9). The two are never merged, so a message can
   * carry both with different values.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 15
  )
  public final Long startAt;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 16
  )
  public final String jsonUrl;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 17
  )
  public final String sceneId;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 18
  )
  public final String logId;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 19
  )
  public final String expId;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 20
  )
  public final String strategyId;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 21
  )
  public final Integer rows;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 22
  )
  public final Integer cols;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 23
  )
  public final Integer maxProductNum;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 24
  )
  public final String iconTextColor;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 25
  )
  public final String sectionId;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 26
  )
  public final String transparent;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 27
  )
  public final String searchId;

  /**
   * Tag 99 breaks the 1..27 run. Tags 28 to 98 have no case in decode, so they land in the unknown
   * fields. Its key takes two varint bytes: 99<<3 | 2 = 794, which is above 127. Tags 1 to 15 fit
   * in one byte, for example 15<<3 | 2 = 122.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 99
  )
  public final String moduleCode;

  /**
   * Builds a message with no unknown fields. It equals a decoded message that had the same field
   * values and no unrecognised tags.
   */
  public ProductDetails(Long id, String name, String url, String link, String moreLink,
      Integer type, Integer seq, List<ProductDetailInfos> infos, Long beginAt, Long endAt,
      Integer showName, String moreText, Integer isLogin, Integer moreIsLogin, Long startAt,
      String jsonUrl, String sceneId, String logId, String expId, String strategyId, Integer rows,
      Integer cols, Integer maxProductNum, String iconTextColor, String sectionId,
      String transparent, String searchId, String moduleCode) {
    this(id, name, url, link, moreLink, type, seq, infos, beginAt, endAt, showName, moreText,
        isLogin, moreIsLogin, startAt, jsonUrl, sceneId, logId, expId, strategyId, rows, cols,
        maxProductNum, iconTextColor, sectionId, transparent, searchId, moduleCode, ByteString.EMPTY);
  }

  public ProductDetails(Long id, String name, String url, String link, String moreLink,
      Integer type, Integer seq, List<ProductDetailInfos> infos, Long beginAt, Long endAt,
      Integer showName, String moreText, Integer isLogin, Integer moreIsLogin, Long startAt,
      String jsonUrl, String sceneId, String logId, String expId, String strategyId, Integer rows,
      Integer cols, Integer maxProductNum, String iconTextColor, String sectionId,
      String transparent, String searchId, String moduleCode, ByteString unknownFields) {
    // Passes the adapter and the retained unknown bytes to Message. unknownFields() later returns
    // these bytes, and encode and equals both use them.
    super(ADAPTER, unknownFields);
    // Scalar and string fields are stored exactly as given, null included. No default is put in
    // their place, so null keeps meaning "not present" all the way to encode.
    this.id = id;
    this.name = name;
    this.url = url;
    this.link = link;
    this.moreLink = moreLink;
    this.type = type;
    this.seq = seq;
    // infos is the only field routed through Internal's list copies. equals, hashCode, toString and the adapter
    // all dereference it without a null check, so this must leave a non-null list.
    this.infos = Internal.immutableCopyOf("infos", infos);
    this.beginAt = beginAt;
    this.endAt = endAt;
    this.showName = showName;
    this.moreText = moreText;
    this.isLogin = isLogin;
    this.moreIsLogin = moreIsLogin;
    this.startAt = startAt;
    this.jsonUrl = jsonUrl;
    this.sceneId = sceneId;
    this.logId = logId;
    this.expId = expId;
    this.strategyId = strategyId;
    this.rows = rows;
    this.cols = cols;
    this.maxProductNum = maxProductNum;
    this.iconTextColor = iconTextColor;
    this.sectionId = sectionId;
    this.transparent = transparent;
    this.searchId = searchId;
    this.moduleCode = moduleCode;
  }

  /**
   * Gives a Builder that starts as a field-for-field match of this message, including unknown
   * fields. Building it again without changes yields a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.url = url;
    builder.link = link;
    builder.moreLink = moreLink;
    builder.type = type;
    builder.seq = seq;
    // Internal.copyOf gives the builder its own list. Edits made through builder.infos, such as
    // the redaction in redact(), do not reach this message's list.
    builder.infos = Internal.copyOf("infos", infos);
    builder.beginAt = beginAt;
    builder.endAt = endAt;
    builder.showName = showName;
    builder.moreText = moreText;
    builder.isLogin = isLogin;
    builder.moreIsLogin = moreIsLogin;
    builder.startAt = startAt;
    builder.jsonUrl = jsonUrl;
    builder.sceneId = sceneId;
    builder.logId = logId;
    builder.expId = expId;
    builder.strategyId = strategyId;
    builder.rows = rows;
    builder.cols = cols;
    builder.maxProductNum = maxProductNum;
    builder.iconTextColor = iconTextColor;
    builder.sectionId = sectionId;
    builder.transparent = transparent;
    builder.searchId = searchId;
    builder.moduleCode = moduleCode;
    // Carries the unknown bytes across so a message rebuilt from this builder re-encodes them,
    // unless clearUnknownFields() is called first.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only if their unknown bytes also match. A message decoded from data
   * with an extra unrecognised tag is not equal to one built with the same known fields.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // The instanceof test also returns false for a null argument, so o below is never null.
    if (!(other instanceof ProductDetails)) return false;
    ProductDetails o = (ProductDetails) other;
    // Internal.equals is used on fields that may be null. infos can call equals directly because
    // the constructor always leaves it non-null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(url, o.url)
        && Internal.equals(link, o.link)
        && Internal.equals(moreLink, o.moreLink)
        && Internal.equals(type, o.type)
        && Internal.equals(seq, o.seq)
        && infos.equals(o.infos)
        && Internal.equals(beginAt, o.beginAt)
        && Internal.equals(endAt, o.endAt)
        && Internal.equals(showName, o.showName)
        && Internal.equals(moreText, o.moreText)
        && Internal.equals(isLogin, o.isLogin)
        && Internal.equals(moreIsLogin, o.moreIsLogin)
        && Internal.equals(startAt, o.startAt)
        && Internal.equals(jsonUrl, o.jsonUrl)
        && Internal.equals(sceneId, o.sceneId)
        && Internal.equals(logId, o.logId)
        && Internal.equals(expId, o.expId)
        && Internal.equals(strategyId, o.strategyId)
        && Internal.equals(rows, o.rows)
        && Internal.equals(cols, o.cols)
        && Internal.equals(maxProductNum, o.maxProductNum)
        && Internal.equals(iconTextColor, o.iconTextColor)
        && Internal.equals(sectionId, o.sectionId)
        && Internal.equals(transparent, o.transparent)
        && Internal.equals(searchId, o.searchId)
        && Internal.equals(moduleCode, o.moduleCode);
  }

  /**
   * Caches the result in Message's hashCode field, with 0 meaning "not yet computed". Because the
   * message is immutable, the cached value stays valid. A message whose real hash is 0 is
   * recomputed on each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies the running value by 37 and adds the next field's hash, or 0 for
      // null, and int overflow wraps silently. For example, a running value of 2 followed by id =
      // 5L (hash 5) gives 2*37+5 = 79. A null name after that gives 79*37+0 = 2923.
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (link != null ? link.hashCode() : 0);
      result = result * 37 + (moreLink != null ? moreLink.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (seq != null ? seq.hashCode() : 0);
      result = result * 37 + infos.hashCode();
      result = result * 37 + (beginAt != null ? beginAt.hashCode() : 0);
      result = result * 37 + (endAt != null ? endAt.hashCode() : 0);
      result = result * 37 + (showName != null ? showName.hashCode() : 0);
      result = result * 37 + (moreText != null ? moreText.hashCode() : 0);
      result = result * 37 + (isLogin != null ? isLogin.hashCode() : 0);
      result = result * 37 + (moreIsLogin != null ? moreIsLogin.hashCode() : 0);
      result = result * 37 + (startAt != null ? startAt.hashCode() : 0);
      result = result * 37 + (jsonUrl != null ? jsonUrl.hashCode() : 0);
      result = result * 37 + (sceneId != null ? sceneId.hashCode() : 0);
      result = result * 37 + (logId != null ? logId.hashCode() : 0);
      result = result * 37 + (expId != null ? expId.hashCode() : 0);
      result = result * 37 + (strategyId != null ? strategyId.hashCode() : 0);
      result = result * 37 + (rows != null ? rows.hashCode() : 0);
      result = result * 37 + (cols != null ? cols.hashCode() : 0);
      result = result * 37 + (maxProductNum != null ? maxProductNum.hashCode() : 0);
      result = result * 37 + (iconTextColor != null ? iconTextColor.hashCode() : 0);
      result = result * 37 + (sectionId != null ? sectionId.hashCode() : 0);
      result = result * 37 + (transparent != null ? transparent.hashCode() : 0);
      result = result * 37 + (searchId != null ? searchId.hashCode() : 0);
      result = result * 37 + (moduleCode != null ? moduleCode.hashCode() : 0);
      // Stores the value so later calls skip the 28 field steps.
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only present fields, each prefixed with ", ". String fields are appended as they are,
   * with no quoting or escaping.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    if (url != null) builder.append(", url=").append(url);
    if (link != null) builder.append(", link=").append(link);
    if (moreLink != null) builder.append(", moreLink=").append(moreLink);
    if (type != null) builder.append(", type=").append(type);
    if (seq != null) builder.append(", seq=").append(seq);
    // Since infos is never null, emptiness is the test here. An empty list is left out just as a
    // null scalar is.
    if (!infos.isEmpty()) builder.append(", infos=").append(infos);
    if (beginAt != null) builder.append(", beginAt=").append(beginAt);
    if (endAt != null) builder.append(", endAt=").append(endAt);
    if (showName != null) builder.append(", showName=").append(showName);
    if (moreText != null) builder.append(", moreText=").append(moreText);
    if (isLogin != null) builder.append(", isLogin=").append(isLogin);
    if (moreIsLogin != null) builder.append(", moreIsLogin=").append(moreIsLogin);
    if (startAt != null) builder.append(", startAt=").append(startAt);
    if (jsonUrl != null) builder.append(", jsonUrl=").append(jsonUrl);
    if (sceneId != null) builder.append(", sceneId=").append(sceneId);
    if (logId != null) builder.append(", logId=").append(logId);
    if (expId != null) builder.append(", expId=").append(expId);
    if (strategyId != null) builder.append(", strategyId=").append(strategyId);
    if (rows != null) builder.append(", rows=").append(rows);
    if (cols != null) builder.append(", cols=").append(cols);
    if (maxProductNum != null) builder.append(", maxProductNum=").append(maxProductNum);
    if (iconTextColor != null) builder.append(", iconTextColor=").append(iconTextColor);
    if (sectionId != null) builder.append(", sectionId=").append(sectionId);
    if (transparent != null) builder.append(", transparent=").append(transparent);
    if (searchId != null) builder.append(", searchId=").append(searchId);
    if (moduleCode != null) builder.append(", moduleCode=").append(moduleCode);
    // Replaces the leading ", " of the first present field with the header. For example, ", id=7,
    // name=a" becomes "ProductDetails{id=7, name=a}". If nothing is present the buffer is empty,
    // replace clamps its end to length 0, and the result is "ProductDetails{}".
    return builder.replace(0, 2, "ProductDetails{").append('}').toString();
  }

  /**
   * Holds mutable values until build(). Each setter assigns one field and returns this for
   * chaining. Fields are public, so decode and redact can reach infos directly.
   */
  public static final class Builder extends Message.Builder<ProductDetails, Builder> {
    public Long id;

    public String name;

    public String url;

    public String link;

    public String moreLink;

    public Integer type;

    public Integer seq;

    public List<ProductDetailInfos> infos;

    public Long beginAt;

    public Long endAt;

    public Integer showName;

    public String moreText;

    public Integer isLogin;

    public Integer moreIsLogin;

    public Long startAt;

    public String jsonUrl;

    public String sceneId;

    public String logId;

    public String expId;

    public String strategyId;

    public Integer rows;

    public Integer cols;

    public Integer maxProductNum;

    public String iconTextColor;

    public String sectionId;

    public String transparent;

    public String searchId;

    public String moduleCode;

    /**
     * Starts infos as an empty mutable list so decode can append to it directly. A builder that
     * never sets infos still passes a non-null list to the constructor.
     */
    public Builder() {
      infos = Internal.newMutableList();
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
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

    public Builder moreLink(String moreLink) {
      this.moreLink = moreLink;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder seq(Integer seq) {
      this.seq = seq;
      return this;
    }

    /**
     * Only this setter validates its argument: a list holding a null element is rejected here
     * rather than at build().
     */
    public Builder infos(List<ProductDetailInfos> infos) {
      Internal.checkElementsNotNull(infos);
      // Stores the caller's list reference itself. Changes the caller makes to that list before
      // build() appear in the built message, and later decode or redact steps on this builder act
      // on the caller's list.
      this.infos = infos;
      return this;
    }

    public Builder beginAt(Long beginAt) {
      this.beginAt = beginAt;
      return this;
    }

    public Builder endAt(Long endAt) {
      this.endAt = endAt;
      return this;
    }

    public Builder showName(Integer showName) {
      this.showName = showName;
      return this;
    }

    public Builder moreText(String moreText) {
      this.moreText = moreText;
      return this;
    }

    public Builder isLogin(Integer isLogin) {
      this.isLogin = isLogin;
      return this;
    }

    public Builder moreIsLogin(Integer moreIsLogin) {
      this.moreIsLogin = moreIsLogin;
      return this;
    }

    public Builder startAt(Long startAt) {
      this.startAt = startAt;
      return this;
    }

    public Builder jsonUrl(String jsonUrl) {
      this.jsonUrl = jsonUrl;
      return this;
    }

    public Builder sceneId(String sceneId) {
      this.sceneId = sceneId;
      return this;
    }

    public Builder logId(String logId) {
      this.logId = logId;
      return this;
    }

    public Builder expId(String expId) {
      this.expId = expId;
      return this;
    }

    public Builder strategyId(String strategyId) {
      this.strategyId = strategyId;
      return this;
    }

    public Builder rows(Integer rows) {
      this.rows = rows;
      return this;
    }

    public Builder cols(Integer cols) {
      this.cols = cols;
      return this;
    }

    public Builder maxProductNum(Integer maxProductNum) {
      this.maxProductNum = maxProductNum;
      return this;
    }

    public Builder iconTextColor(String iconTextColor) {
      this.iconTextColor = iconTextColor;
      return this;
    }

    public Builder sectionId(String sectionId) {
      this.sectionId = sectionId;
      return this;
    }

    public Builder transparent(String transparent) {
      this.transparent = transparent;
      return this;
    }

    public Builder searchId(String searchId) {
      this.searchId = searchId;
      return this;
    }

    public Builder moduleCode(String moduleCode) {
      this.moduleCode = moduleCode;
      return this;
    }

    /**
     * Each call makes a new message from the current builder values plus the unknown fields
     * gathered through addUnknownField or addUnknownFields. The builder stays usable afterwards.
     */
    @Override
    public ProductDetails build() {
      return new ProductDetails(id, name, url, link, moreLink, type, seq, infos, beginAt, endAt, showName, moreText, isLogin, moreIsLogin, startAt, jsonUrl, sceneId, logId, expId, strategyId, rows, cols, maxProductNum, iconTextColor, sectionId, transparent, searchId, moduleCode, super.buildUnknownFields());
    }
  }

  /**
   * Uses LENGTH_DELIMITED because a whole message, when nested in another, is written as a length
   * prefix followed by its bytes.
   */
  private static final class ProtoAdapter_ProductDetails extends ProtoAdapter<ProductDetails> {
    ProtoAdapter_ProductDetails() {
      super(FieldEncoding.LENGTH_DELIMITED, ProductDetails.class);
    }

    /**
     * Must give exactly the byte count that encode writes, since an enclosing writer uses it as
     * this message's length prefix. Null fields add 0. A present zero still counts: id = 0L adds
     * 2, one key byte plus one varint byte.
     */
    @Override
    public int encodedSize(ProductDetails value) {
      return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.url) : 0)
          + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.link) : 0)
          + (value.moreLink != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.moreLink) : 0)
          + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.type) : 0)
          + (value.seq != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.seq) : 0)
          + ProductDetailInfos.ADAPTER.asRepeated().encodedSizeWithTag(8, value.infos)
          + (value.beginAt != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.beginAt) : 0)
          + (value.endAt != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.endAt) : 0)
          + (value.showName != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.showName) : 0)
          + (value.moreText != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.moreText) : 0)
          + (value.isLogin != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.isLogin) : 0)
          + (value.moreIsLogin != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.moreIsLogin) : 0)
          + (value.startAt != null ? ProtoAdapter.INT64.encodedSizeWithTag(15, value.startAt) : 0)
          + (value.jsonUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.jsonUrl) : 0)
          + (value.sceneId != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.sceneId) : 0)
          + (value.logId != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.logId) : 0)
          + (value.expId != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.expId) : 0)
          + (value.strategyId != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.strategyId) : 0)
          + (value.rows != null ? ProtoAdapter.INT32.encodedSizeWithTag(21, value.rows) : 0)
          + (value.cols != null ? ProtoAdapter.INT32.encodedSizeWithTag(22, value.cols) : 0)
          + (value.maxProductNum != null ? ProtoAdapter.INT32.encodedSizeWithTag(23, value.maxProductNum) : 0)
          + (value.iconTextColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(24, value.iconTextColor) : 0)
          + (value.sectionId != null ? ProtoAdapter.STRING.encodedSizeWithTag(25, value.sectionId) : 0)
          + (value.transparent != null ? ProtoAdapter.STRING.encodedSizeWithTag(26, value.transparent) : 0)
          + (value.searchId != null ? ProtoAdapter.STRING.encodedSizeWithTag(27, value.searchId) : 0)
          + (value.moduleCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(99, value.moduleCode) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order, with tag 99 last among the known fields, and only when
     * non-null. A field set to its zero value is still written, unlike proto3 implicit presence.
     */
    @Override
    public void encode(ProtoWriter writer, ProductDetails value) throws IOException {
      if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.link);
      if (value.moreLink != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.moreLink);
      if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.type);
      if (value.seq != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.seq);
      // Writes one tag-8 record per element and nothing for an empty list. infos needs no null
      // check because it is never null.
      ProductDetailInfos.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.infos);
      if (value.beginAt != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.beginAt);
      if (value.endAt != null) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.endAt);
      if (value.showName != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.showName);
      if (value.moreText != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.moreText);
      if (value.isLogin != null) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.isLogin);
      if (value.moreIsLogin != null) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.moreIsLogin);
      if (value.startAt != null) ProtoAdapter.INT64.encodeWithTag(writer, 15, value.startAt);
      if (value.jsonUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.jsonUrl);
      if (value.sceneId != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.sceneId);
      if (value.logId != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.logId);
      if (value.expId != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.expId);
      if (value.strategyId != null) ProtoAdapter.STRING.encodeWithTag(writer, 20, value.strategyId);
      if (value.rows != null) ProtoAdapter.INT32.encodeWithTag(writer, 21, value.rows);
      if (value.cols != null) ProtoAdapter.INT32.encodeWithTag(writer, 22, value.cols);
      if (value.maxProductNum != null) ProtoAdapter.INT32.encodeWithTag(writer, 23, value.maxProductNum);
      if (value.iconTextColor != null) ProtoAdapter.STRING.encodeWithTag(writer, 24, value.iconTextColor);
      if (value.sectionId != null) ProtoAdapter.STRING.encodeWithTag(writer, 25, value.sectionId);
      if (value.transparent != null) ProtoAdapter.STRING.encodeWithTag(writer, 26, value.transparent);
      if (value.searchId != null) ProtoAdapter.STRING.encodeWithTag(writer, 27, value.searchId);
      if (value.moduleCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 99, value.moduleCode);
      // Unknown fields go after all known fields. A decoder that reads this back puts them into
      // the unknown fields again, so extra data survives a decode-encode pass.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag returns -1 at the end of this message's bytes. For a scalar tag
     * repeated on the wire, the setter overwrites, so the last value wins. Tag 8 appends instead.
     */
    @Override
    public ProductDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage, which pairs the two so that nested
      // messages stop reading at their own length.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.link(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.moreLink(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.seq(ProtoAdapter.INT32.decode(reader)); break;
          // Appends to the builder's list directly instead of calling infos(). Each record yields
          // one element, so three tag-8 records give a list of size three.
          case 8: builder.infos.add(ProductDetailInfos.ADAPTER.decode(reader)); break;
          case 9: builder.beginAt(ProtoAdapter.INT64.decode(reader)); break;
          case 10: builder.endAt(ProtoAdapter.INT64.decode(reader)); break;
          case 11: builder.showName(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.moreText(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.isLogin(ProtoAdapter.INT32.decode(reader)); break;
          case 14: builder.moreIsLogin(ProtoAdapter.INT32.decode(reader)); break;
          case 15: builder.startAt(ProtoAdapter.INT64.decode(reader)); break;
          case 16: builder.jsonUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.sceneId(ProtoAdapter.STRING.decode(reader)); break;
          case 18: builder.logId(ProtoAdapter.STRING.decode(reader)); break;
          case 19: builder.expId(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.strategyId(ProtoAdapter.STRING.decode(reader)); break;
          case 21: builder.rows(ProtoAdapter.INT32.decode(reader)); break;
          case 22: builder.cols(ProtoAdapter.INT32.decode(reader)); break;
          case 23: builder.maxProductNum(ProtoAdapter.INT32.decode(reader)); break;
          case 24: builder.iconTextColor(ProtoAdapter.STRING.decode(reader)); break;
          case 25: builder.sectionId(ProtoAdapter.STRING.decode(reader)); break;
          case 26: builder.transparent(ProtoAdapter.STRING.decode(reader)); break;
          case 27: builder.searchId(ProtoAdapter.STRING.decode(reader)); break;
          case 99: builder.moduleCode(ProtoAdapter.STRING.decode(reader)); break;
          // Any tag with no case here, including 28 to 98, is read with the raw adapter for its
          // wire encoding and kept by number. This stops the data from being lost.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message scope that beginMessage opened before build() runs.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Returns a copy with each infos element passed through its own adapter's redact and all
     * unknown fields removed. No field here is annotated as redacted, so every scalar and string
     * value is kept as it is.
     */
    @Override
    public ProductDetails redact(ProductDetails value) {
      Builder builder = value.newBuilder();
      // Works on the builder's copied list from newBuilder(), so the original message's elements
      // stay untouched.
      Internal.redactElements(builder.infos, ProductDetailInfos.ADAPTER);
      // Unknown fields are dropped because their content cannot be checked for values that need
      // redacting.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
