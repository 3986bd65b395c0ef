/*
 * Holds one immutable protobuf message with thirty-two single-valued fields and one repeated list
 * of ProductDetailInfos, and converts it to and from wire bytes through the Wire runtime. A
 * message is built in one of three ways: from the nested Builder, from newBuilder on an existing
 * message, or by the adapter's decode, which fills a fresh Builder tag by tag and then calls
 * build. Each message also keeps the bytes of fields it does not recognise. equals, hashCode,
 * encode and encodedSize all take these bytes into account. The adapter's decode, encode and
 * encodedSize walk the same fields under the same tags as the field annotations. A field change
 * therefore has to be made in all four places, and in the Builder.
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
import java.util.List;

import okio.ByteString;

public final class ProductDetails extends Message<ProductDetails, ProductDetails.Builder> {
    /**
     * Empty-string default for algorithmId; each DEFAULT_ string below follows the same pattern,
     * one per string field. decode never copies these into the builder, so a string absent from
     * the input is null in the message, not empty, and toString and encode then skip it.
     */
    public static final String DEFAULT_ALGORITHMID = "";
    public static final String DEFAULT_CONTENTTRANSPARENT = "";
    public static final String DEFAULT_EXPID = "";
    public static final String DEFAULT_ICONTEXTCOLOR = "";
    public static final String DEFAULT_JSONURL = "";
    public static final String DEFAULT_LINK = "";
    public static final String DEFAULT_LOGID = "";
    public static final String DEFAULT_MODULECODE = "";
    public static final String DEFAULT_MORELINK = "";
    public static final String DEFAULT_MORETEXT = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_SCENEID = "";
    public static final String DEFAULT_SEARCHID = "";
    public static final String DEFAULT_SEARCHTRANSPARENT = "";
    public static final String DEFAULT_SECTIONID = "";
    public static final String DEFAULT_STRATEGYID = "";
    public static final String DEFAULT_TRANSPARENT = "";
    public static final String DEFAULT_URL = "";
    private static final long serialVersionUID = 0;
    /**
     * This single adapter instance is handed to every message through the constructor's super call
     * and serves encode, decode, encodedSize and redact. It is created before the static block
     * assigns the numeric defaults. Its constructor reads none of those defaults, so the earlier
     * position causes no null read.
     */
    public static final ProtoAdapter<ProductDetails> ADAPTER = new ProtoAdapter_ProductDetails();
    /**
     * The numeric and boolean defaults are blank finals. They are assigned in the static block
     * further down, not at their declarations.
     */
    public static final Long DEFAULT_ID;
    public static final Integer DEFAULT_TYPE;
    public static final Integer DEFAULT_SEQ;
    public static final Long DEFAULT_BEGINAT;
    public static final Long DEFAULT_ENDAT;
    public static final Integer DEFAULT_SHOWNAME;
    public static final Integer DEFAULT_ISLOGIN;
    public static final Integer DEFAULT_MOREISLOGIN;
    public static final Long DEFAULT_STARTAT;
    public static final Integer DEFAULT_ROWS;
    public static final Integer DEFAULT_COLS;
    public static final Integer DEFAULT_MAXPRODUCTNUM;
    public static final Integer DEFAULT_INTERENVECOUNT;
    public static final Boolean DEFAULT_RECOMMENDATION;

    /**
     * Each field's annotation tag must agree with the case that reads it in decode and the tag
     * passed to encodeWithTag and encodedSizeWithTag; for algorithmId that is 28 in all four
     * places. Every single-valued field is nullable, and null means the field was not set and is
     * left out of the encoded bytes.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 28
    )
    public final String algorithmId;

    /**
     * INT64 is written as a plain varint, so a small non-negative value takes one or two bytes,
     * while any negative value always takes ten.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 9
    )
    public final Long beginAt;

    /**
     * INT32 also uses a varint. A value from 0 to 127 fits in one byte after the key, while a
     * negative value is sign-extended and takes ten bytes.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 22
    )
    public final Integer cols;

    /**
     * Tags 99, 100 and 101 sit apart from the run of 1 to 30 used by the other fields. decode
     * reaches them only through the nested switch under its default branch. Because the tag is
     * above 15, the key costs two bytes on the wire.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 101
    )
    public final String contentTransparent;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 10
    )
    public final Long endAt;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 19
    )
    public final String expId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 24
    )
    public final String iconTextColor;

    /**
     * encode emits fields in ascending tag order, so id is written first. Tags 1 to 15, this one
     * included, fit their key into a single byte.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 1
    )
    public final Long id;

    /**
     * This is the only repeated field. Every tag-8 record in the input appends one decoded
     * element, and encode writes one tag-8 record per element. List order is therefore kept on a
     * round trip, and an empty list writes nothing.
     */
    @WireField(
            adapter = "com.homestead.model.protobuf.ProductDetailInfos#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 8
    )
    public final List<ProductDetailInfos> infos;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 29
    )
    public final Integer interenveCount;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 13
    )
    public final Integer isLogin;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 16
    )
    public final String jsonUrl;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String link;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 18
    )
    public final String logId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 23
    )
    public final Integer maxProductNum;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 99
    )
    public final String moduleCode;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 14
    )
    public final Integer moreIsLogin;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String moreLink;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 12
    )
    public final String moreText;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String name;

    /**
     * BOOL writes a one-byte value after a two-byte key, since tag 30 is above 15. false is still
     * written when non-null, because encode tests for null, not for the default value.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 30
    )
    public final Boolean recommendation;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 21
    )
    public final Integer rows;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 17
    )
    public final String sceneId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 27
    )
    public final String searchId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 100
    )
    public final String searchTransparent;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 25
    )
    public final String sectionId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 7
    )
    public final Integer seq;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 11
    )
    public final Integer showName;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 15
    )
    public final Long startAt;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 20
    )
    public final String strategyId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 26
    )
    public final String transparent;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 6
    )
    public final Integer type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String url;

    static {
        // Each default after the first of its type is taken from the one assigned just before it,
        // so all nine Integer defaults hold one boxed zero and all four Long defaults hold one
        // boxed 0L. Every right-hand side must already be assigned when its line runs, or the
        // definite-assignment check on these blank finals fails to compile. Lines can only move in
        // ways that keep that chain order.
        DEFAULT_ID = 0L;
        DEFAULT_TYPE = 0;
        DEFAULT_SEQ = DEFAULT_TYPE;
        DEFAULT_BEGINAT = DEFAULT_ID;
        DEFAULT_ENDAT = DEFAULT_BEGINAT;
        DEFAULT_SHOWNAME = DEFAULT_SEQ;
        DEFAULT_ISLOGIN = DEFAULT_SHOWNAME;
        DEFAULT_MOREISLOGIN = DEFAULT_ISLOGIN;
        DEFAULT_STARTAT = DEFAULT_ENDAT;
        DEFAULT_ROWS = DEFAULT_MOREISLOGIN;
        DEFAULT_COLS = DEFAULT_ROWS;
        DEFAULT_MAXPRODUCTNUM = DEFAULT_COLS;
        DEFAULT_INTERENVECOUNT = DEFAULT_MAXPRODUCTNUM;
        // The single boolean default stands outside both chains and is set from the shared Boolean
        // constant.
        DEFAULT_RECOMMENDATION = Boolean.FALSE;
    }

    /**
     * This constructor serves callers that have no unknown field bytes. It forwards every argument
     * to the full constructor together with an empty ByteString, so the message brings no extra
     * bytes into encode, equals or hashCode.
     */
    public ProductDetails(Long id, String name, String url, String link, String moreLink, Integer type, Integer seq, List<ProductDetailInfos> infos, Long beginAt, Long endAt, Integer showName, String moreText, Integer isLogin, Integer moreIsLogin, Long startAt, String jsonUrl, String sceneId, String logId, String expId, String strategyId, Integer rows, Integer cols, Integer maxProductNum, String iconTextColor, String sectionId, String transparent, String searchId, String algorithmId, Integer interenveCount, Boolean recommendation, String moduleCode, String searchTransparent, String contentTransparent) {
        this(id, name, url,
                link, moreLink, type, seq, infos, beginAt, endAt, showName, moreText, isLogin, moreIsLogin, startAt,
                jsonUrl, sceneId, logId, expId, strategyId, rows, cols, maxProductNum, iconTextColor, sectionId, transparent,
                searchId, algorithmId, interenveCount, recommendation, moduleCode, searchTransparent, contentTransparent, ByteString.EMPTY);
    }

    /**
     * Every field is stored as given, null included, except infos, which goes through
     * Internal.immutableCopyOf under the name "infos". The other methods read infos without null
     * checks, so that call must leave it non-null.
     */
    public ProductDetails(Long id, String name, String url, String link, String moreLink, Integer type, Integer seq, List<ProductDetailInfos> infos, Long beginAt, Long endAt, Integer showName, String moreText, Integer isLogin, Integer moreIsLogin, Long startAt, String jsonUrl, String sceneId, String logId, String expId, String strategyId, Integer rows, Integer cols, Integer maxProductNum, String iconTextColor, String sectionId, String transparent, String searchId, String algorithmId, Integer interenveCount, Boolean recommendation, String moduleCode, String searchTransparent, String contentTransparent, ByteString unknownFields) {
        // The parent class keeps ADAPTER and the unknown bytes. unknownFields() later hands those
        // bytes to equals, hashCode, newBuilder, encode and encodedSize.
        super(ADAPTER, unknownFields);
        this.id = id;
        this.name = name;
        this.url = url;
        this.link = link;
        this.moreLink = moreLink;
        this.type = type;
        this.seq = seq;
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
        this.algorithmId = algorithmId;
        this.interenveCount = interenveCount;
        this.recommendation = recommendation;
        this.moduleCode = moduleCode;
        this.searchTransparent = searchTransparent;
        this.contentTransparent = contentTransparent;
    }

    /**
     * Copies every field into a fresh Builder. infos is passed through Internal.copyOf, since
     * decode and callers may add to the builder's list.
     */
    public ProductDetails.Builder newBuilder() {
        ProductDetails.Builder builder = new ProductDetails.Builder();
        builder.id = this.id;
        builder.name = this.name;
        builder.url = this.url;
        builder.link = this.link;
        builder.moreLink = this.moreLink;
        builder.type = this.type;
        builder.seq = this.seq;
        builder.infos = Internal.copyOf("infos", this.infos);
        builder.beginAt = this.beginAt;
        builder.endAt = this.endAt;
        builder.showName = this.showName;
        builder.moreText = this.moreText;
        builder.isLogin = this.isLogin;
        builder.moreIsLogin = this.moreIsLogin;
        builder.startAt = this.startAt;
        builder.jsonUrl = this.jsonUrl;
        builder.sceneId = this.sceneId;
        builder.logId = this.logId;
        builder.expId = this.expId;
        builder.strategyId = this.strategyId;
        builder.rows = this.rows;
        builder.cols = this.cols;
        builder.maxProductNum = this.maxProductNum;
        builder.iconTextColor = this.iconTextColor;
        builder.sectionId = this.sectionId;
        builder.transparent = this.transparent;
        builder.searchId = this.searchId;
        builder.algorithmId = this.algorithmId;
        builder.interenveCount = this.interenveCount;
        builder.recommendation = this.recommendation;
        builder.moduleCode = this.moduleCode;
        builder.searchTransparent = this.searchTransparent;
        builder.contentTransparent = this.contentTransparent;
        // Without this step a message rebuilt from its builder would lose every tag it did not
        // recognise. redact depends on this copy being present and clears it explicitly
        // afterwards.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when their unknown bytes and all thirty-three fields match.
     * Internal.equals treats two nulls as equal and a null against a value as unequal, so an unset
     * id and an id of 0 make two messages differ. infos is compared with List.equals, which means
     * element by element and in order.
     */
    public boolean equals(Object other) {
        // This identity check skips the long field comparison when a message is compared with
        // itself.
        if (other == this) {
            return true;
        } else if (!(other instanceof ProductDetails)) {
            // This branch is reached both for null and for any other type, because instanceof is
            // false for null. equals(null) therefore returns false rather than throwing.
            return false;
        } else {
            ProductDetails details = (ProductDetails) other;
            // The unknown bytes are compared first, then the fields in the same order hashCode
            // uses. The order has no effect on the result; it only decides how soon a mismatch
            // ends the chain of checks.
            return this.unknownFields().equals(details.unknownFields()) && Internal.equals(this.id, details.id) && Internal.equals(this.name, details.name) && Internal.equals(this.url, details.url) && Internal.equals(this.link, details.link) && Internal.equals(this.moreLink, details.moreLink) && Internal.equals(this.type, details.type) && Internal.equals(this.seq, details.seq) && this.infos.equals(details.infos) && Internal.equals(this.beginAt, details.beginAt) && Internal.equals(this.endAt, details.endAt) && Internal.equals(this.showName, details.showName) && Internal.equals(this.moreText, details.moreText) && Internal.equals(this.isLogin, details.isLogin) && Internal.equals(this.moreIsLogin, details.moreIsLogin) && Internal.equals(this.startAt, details.startAt) && Internal.equals(this.jsonUrl, details.jsonUrl) && Internal.equals(this.sceneId, details.sceneId) && Internal.equals(this.logId, details.logId) && Internal.equals(this.expId, details.expId) && Internal.equals(this.strategyId, details.strategyId) && Internal.equals(this.rows, details.rows) && Internal.equals(this.cols, details.cols) && Internal.equals(this.maxProductNum, details.maxProductNum) && Internal.equals(this.iconTextColor, details.iconTextColor) && Internal.equals(this.sectionId, details.sectionId) && Internal.equals(this.transparent, details.transparent) && Internal.equals(this.searchId, details.searchId) && Internal.equals(this.algorithmId, details.algorithmId) && Internal.equals(this.interenveCount, details.interenveCount) && Internal.equals(this.recommendation, details.recommendation) && Internal.equals(this.moduleCode, details.moduleCode) && Internal.equals(this.searchTransparent, details.searchTransparent) && Internal.equals(this.contentTransparent, details.contentTransparent);
        }
    }

    /**
     * The hash is computed once and cached in the inherited hashCode field, with 0 marking a hash
     * not yet computed. A message whose hash really is 0 therefore recomputes it on every call.
     * Caching holds because every field is final.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // The unknown bytes seed the hash. Each later step adds one field's hash, using 0 for
            // null, and multiplies by 37, so the result depends on field order. For example, a
            // running value of 2 followed by a null id gives (2 + 0) * 37 = 74.
            result = this.unknownFields().hashCode() * 37;
            Long idValue = this.id;
            // emptyHash is the value the final step uses for contentTransparent when that field is
            // null.
            int emptyHash = 0;
            int fieldHash;
            if (idValue != null) {
                fieldHash = idValue.hashCode();
            } else {
                fieldHash = 0;
            }

            // int multiplication here may overflow and wrap around. The result still depends only
            // on the field values, so equal messages always get equal hashes.
            result = (result + fieldHash) * 37;
            // String.hashCode depends only on the characters, so equal strings from different
            // sources give the same contribution.
            String text = this.name;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.url;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.link;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.moreLink;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            // Integer.hashCode is the int value itself, so type = 3 adds exactly 3 before the
            // multiply.
            Integer number = this.type;
            if (number != null) {
                fieldHash = number.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            number = this.seq;
            if (number != null) {
                fieldHash = number.hashCode();
            } else {
                fieldHash = 0;
            }

            // Together with the next line this computes ((result + seq hash) * 37 + infos hash) *
            // 37, the same add-then-multiply step every other field takes. List.hashCode combines
            // the element hashes in order.
            result = (result + fieldHash) * 37 + this.infos.hashCode();
            result *= 37;
            // Long.hashCode folds the high and low 32 bits together with XOR. beginAt = 5L
            // therefore contributes 5, and values beyond the int range still mix in their upper
            // half.
            Long time = this.beginAt;
            if (time != null) {
                fieldHash = time.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            time = this.endAt;
            if (time != null) {
                fieldHash = time.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            number = this.showName;
            if (number != null) {
                fieldHash = number.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.moreText;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            number = this.isLogin;
            if (number != null) {
                fieldHash = number.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            number = this.moreIsLogin;
            if (number != null) {
                fieldHash = number.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            time = this.startAt;
            if (time != null) {
                fieldHash = time.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.jsonUrl;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.sceneId;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.logId;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.expId;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.strategyId;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            number = this.rows;
            if (number != null) {
                fieldHash = number.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            number = this.cols;
            if (number != null) {
                fieldHash = number.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            number = this.maxProductNum;
            if (number != null) {
                fieldHash = number.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.iconTextColor;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.sectionId;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.transparent;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.searchId;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.algorithmId;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            number = this.interenveCount;
            if (number != null) {
                fieldHash = number.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            // Boolean.hashCode is 1231 for true and 1237 for false. An unset recommendation, which
            // contributes 0, and false therefore differ here just as they do in equals.
            Boolean flag = this.recommendation;
            if (flag != null) {
                fieldHash = flag.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.moduleCode;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (result + fieldHash) * 37;
            text = this.searchTransparent;
            if (text != null) {
                fieldHash = text.hashCode();
            } else {
                fieldHash = 0;
            }

            // The last step is written differently but gives the usual value. fieldHash takes the
            // running total times 37, result is reused for contentTransparent's hash (emptyHash
            // when null), and their sum is stored. With a running total of 5 and both
            // searchTransparent and contentTransparent null, the stored value is (5 + 0) * 37 + 0
            // = 185.
            fieldHash = (result + fieldHash) * 37;
            text = this.contentTransparent;
            result = emptyHash;
            if (text != null) {
                result = text.hashCode();
            }

            // Two threads that both miss the cache compute and store the same number, since every
            // input is final. A stored 0 sends the next call through the computation again.
            this.hashCode = result + fieldHash;
        }

        return this.hashCode;
    }

    /**
     * The text lists only the fields that are set, each preceded by ", ", and then replaces the
     * first two characters with the class-name prefix. With only id = 7 set, the buffer holds ",
     * id=7" and the result is "ProductDetails{id=7}". The unknown bytes are not shown.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Values are appended as they are, without quotes or escaping. A string holding ", " or
        // "}" therefore reads like extra fields, so the output is meant for reading and not for
        // parsing back.
        if (this.id != null) {
            builder.append(", id=");
            builder.append(this.id);
        }

        if (this.name != null) {
            builder.append(", name=");
            builder.append(this.name);
        }

        if (this.url != null) {
            builder.append(", url=");
            builder.append(this.url);
        }

        if (this.link != null) {
            builder.append(", link=");
            builder.append(this.link);
        }

        if (this.moreLink != null) {
            builder.append(", moreLink=");
            builder.append(this.moreLink);
        }

        if (this.type != null) {
            builder.append(", type=");
            builder.append(this.type);
        }

        if (this.seq != null) {
            builder.append(", seq=");
            builder.append(this.seq);
        }

        // infos appears only when it has elements, so an empty list prints the same as an unset
        // field. A non-empty list prints through the list's own toString.
        if (!this.infos.isEmpty()) {
            builder.append(", infos=");
            builder.append(this.infos);
        }

        if (this.beginAt != null) {
            builder.append(", beginAt=");
            builder.append(this.beginAt);
        }

        if (this.endAt != null) {
            builder.append(", endAt=");
            builder.append(this.endAt);
        }

        if (this.showName != null) {
            builder.append(", showName=");
            builder.append(this.showName);
        }

        if (this.moreText != null) {
            builder.append(", moreText=");
            builder.append(this.moreText);
        }

        if (this.isLogin != null) {
            builder.append(", isLogin=");
            builder.append(this.isLogin);
        }

        if (this.moreIsLogin != null) {
            builder.append(", moreIsLogin=");
            builder.append(this.moreIsLogin);
        }

        if (this.startAt != null) {
            builder.append(", startAt=");
            builder.append(this.startAt);
        }

        if (this.jsonUrl != null) {
            builder.append(", jsonUrl=");
            builder.append(this.jsonUrl);
        }

        if (this.sceneId != null) {
            builder.append(", sceneId=");
            builder.append(this.sceneId);
        }

        if (this.logId != null) {
            builder.append(", logId=");
            builder.append(this.logId);
        }

        if (this.expId != null) {
            builder.append(", expId=");
            builder.append(this.expId);
        }

        if (this.strategyId != null) {
            builder.append(", strategyId=");
            builder.append(this.strategyId);
        }

        if (this.rows != null) {
            builder.append(", rows=");
            builder.append(this.rows);
        }

        if (this.cols != null) {
            builder.append(", cols=");
            builder.append(this.cols);
        }

        if (this.maxProductNum != null) {
            builder.append(", maxProductNum=");
            builder.append(this.maxProductNum);
        }

        if (this.iconTextColor != null) {
            builder.append(", iconTextColor=");
            builder.append(this.iconTextColor);
        }

        if (this.sectionId != null) {
            builder.append(", sectionId=");
            builder.append(this.sectionId);
        }

        if (this.transparent != null) {
            builder.append(", transparent=");
            builder.append(this.transparent);
        }

        if (this.searchId != null) {
            builder.append(", searchId=");
            builder.append(this.searchId);
        }

        if (this.algorithmId != null) {
            builder.append(", algorithmId=");
            builder.append(this.algorithmId);
        }

        if (this.interenveCount != null) {
            builder.append(", interenveCount=");
            builder.append(this.interenveCount);
        }

        if (this.recommendation != null) {
            builder.append(", recommendation=");
            builder.append(this.recommendation);
        }

        if (this.moduleCode != null) {
            builder.append(", moduleCode=");
            builder.append(this.moduleCode);
        }

        if (this.searchTransparent != null) {
            builder.append(", searchTransparent=");
            builder.append(this.searchTransparent);
        }

        if (this.contentTransparent != null) {
            builder.append(", contentTransparent=");
            builder.append(this.contentTransparent);
        }

        // When nothing was appended the buffer is empty. replace clamps its end index to the
        // length, so the result is "ProductDetails{}" rather than an exception. Otherwise this
        // step removes the leading ", " of the first listed field.
        builder.replace(0, 2, "ProductDetails{");
        builder.append('}');
        return builder.toString();
    }

    /**
     * A mutable staging area with no synchronisation. Every field is public and starts null except
     * infos, and each setter returns this so calls can be chained. build() may be called more than
     * once, and each call makes a new message from the current values.
     */
    public static final class Builder extends Message.Builder<ProductDetails, ProductDetails.Builder> {
        /**
         * The field set mirrors the message's fields one for one. A field added to the message
         * also needs a slot here, a setter, an argument in build(), and a line in newBuilder.
         */
        public String algorithmId;
        public Long beginAt;
        public Integer cols;
        public String contentTransparent;
        public Long endAt;
        public String expId;
        public String iconTextColor;
        public Long id;
        public List<ProductDetailInfos> infos;
        public Integer interenveCount;
        public Integer isLogin;
        public String jsonUrl;
        public String link;
        public String logId;
        public Integer maxProductNum;
        public String moduleCode;
        public Integer moreIsLogin;
        public String moreLink;
        public String moreText;
        public String name;
        public Boolean recommendation;
        public Integer rows;
        public String sceneId;
        public String searchId;
        public String searchTransparent;
        public String sectionId;
        public Integer seq;
        public Integer showName;
        public Long startAt;
        public String strategyId;
        public String transparent;
        public Integer type;
        public String url;

        /**
         * Starting with a mutable list lets decode append to infos directly, one element per tag-8
         * record, without going through the infos setter.
         */
        public Builder() {
            this.infos = Internal.newMutableList();
        }

        public ProductDetails build() {
            // Every field goes to the full constructor unchanged, nulls included. The constructor,
            // not build(), turns infos into the form the message keeps. super.buildUnknownFields()
            // supplies the bytes gathered through addUnknownField and addUnknownFields.
            return new ProductDetails(id, name, url, link, moreLink, type, seq, infos, beginAt, endAt, showName, moreText, isLogin, moreIsLogin, startAt, jsonUrl, sceneId, logId, expId, strategyId, rows, cols, maxProductNum, iconTextColor, sectionId, transparent, searchId, algorithmId, interenveCount, recommendation, moduleCode, searchTransparent, contentTransparent, super.buildUnknownFields());
        }

        /**
         * The single-valued setters store the value as given, with no range or null checks.
         * Passing null unsets the field, so encode leaves it out.
         */
        public ProductDetails.Builder algorithmId(String algorithmId) {
            this.algorithmId = algorithmId;
            return this;
        }

        public ProductDetails.Builder beginAt(Long beginAt) {
            this.beginAt = beginAt;
            return this;
        }

        public ProductDetails.Builder cols(Integer cols) {
            this.cols = cols;
            return this;
        }

        public ProductDetails.Builder contentTransparent(String contentTransparent) {
            this.contentTransparent = contentTransparent;
            return this;
        }

        public ProductDetails.Builder endAt(Long endAt) {
            this.endAt = endAt;
            return this;
        }

        public ProductDetails.Builder expId(String expId) {
            this.expId = expId;
            return this;
        }

        public ProductDetails.Builder iconTextColor(String iconTextColor) {
            this.iconTextColor = iconTextColor;
            return this;
        }

        public ProductDetails.Builder id(Long id) {
            this.id = id;
            return this;
        }

        /**
         * Unlike the other setters, this one passes the list through
         * Internal.checkElementsNotNull, which rejects null elements. It then keeps the caller's
         * list object itself, so changes the caller makes to that list before build() reach the
         * message.
         */
        public ProductDetails.Builder infos(List<ProductDetailInfos> infos) {
            Internal.checkElementsNotNull(infos);
            this.infos = infos;
            return this;
        }

        public ProductDetails.Builder interenveCount(Integer interenveCount) {
            this.interenveCount = interenveCount;
            return this;
        }

        public ProductDetails.Builder isLogin(Integer isLogin) {
            this.isLogin = isLogin;
            return this;
        }

        public ProductDetails.Builder jsonUrl(String jsonUrl) {
            this.jsonUrl = jsonUrl;
            return this;
        }

        public ProductDetails.Builder link(String link) {
            this.link = link;
            return this;
        }

        public ProductDetails.Builder logId(String logId) {
            this.logId = logId;
            return this;
        }

        public ProductDetails.Builder maxProductNum(Integer maxProductNum) {
            this.maxProductNum = maxProductNum;
            return this;
        }

        public ProductDetails.Builder moduleCode(String moduleCode) {
            this.moduleCode = moduleCode;
            return this;
        }

        public ProductDetails.Builder moreIsLogin(Integer moreIsLogin) {
            this.moreIsLogin = moreIsLogin;
            return this;
        }

        public ProductDetails.Builder moreLink(String moreLink) {
            this.moreLink = moreLink;
            return this;
        }

        public ProductDetails.Builder moreText(String moreText) {
            this.moreText = moreText;
            return this;
        }

        public ProductDetails.Builder name(String name) {
            this.name = name;
            return this;
        }

        public ProductDetails.Builder recommendation(Boolean recommendation) {
            this.recommendation = recommendation;
            return this;
        }

        public ProductDetails.Builder rows(Integer rows) {
            this.rows = rows;
            return this;
        }

        public ProductDetails.Builder sceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public ProductDetails.Builder searchId(String searchId) {
            this.searchId = searchId;
            return this;
        }

        public ProductDetails.Builder searchTransparent(String searchTransparent) {
            this.searchTransparent = searchTransparent;
            return this;
        }

        public ProductDetails.Builder sectionId(String sectionId) {
            this.sectionId = sectionId;
            return this;
        }

        public ProductDetails.Builder seq(Integer seq) {
            this.seq = seq;
            return this;
        }

        public ProductDetails.Builder showName(Integer showName) {
            this.showName = showName;
            return this;
        }

        public ProductDetails.Builder startAt(Long startAt) {
            this.startAt = startAt;
            return this;
        }

        public ProductDetails.Builder strategyId(String strategyId) {
            this.strategyId = strategyId;
            return this;
        }

        public ProductDetails.Builder transparent(String transparent) {
            this.transparent = transparent;
            return this;
        }

        public ProductDetails.Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public ProductDetails.Builder url(String url) {
            this.url = url;
            return this;
        }
    }

    /**
     * Converts messages to and from protobuf bytes. The adapter holds no state of its own, so the
     * one instance in ADAPTER is shared by every message.
     */
    private static final class ProtoAdapter_ProductDetails extends ProtoAdapter<ProductDetails> {
        ProtoAdapter_ProductDetails() {
            // LENGTH_DELIMITED is the wire type for an embedded message. When this message sits
            // inside another, it is written as a length prefix followed by the bytes encode
            // produces.
            super(FieldEncoding.LENGTH_DELIMITED, ProductDetails.class);
        }

        /**
         * Reads one message into a fresh Builder and builds it when the reader reports the end. A
         * single-valued tag seen twice keeps its last value, because each case simply calls the
         * setter again, while a repeated tag 8 appends. A tag with no case is kept as an unknown
         * field rather than dropped.
         */
        public ProductDetails decode(ProtoReader reader) throws IOException {
            ProductDetails.Builder builder = new ProductDetails.Builder();
            // The token from beginMessage marks where this message ends. nextTag returns -1 once
            // the reader reaches that point, and endMessage must receive the same token. This is
            // what lets nested ProductDetailInfos records decode inside the same reader.
            long token = reader.beginMessage();

            while (true) {
                // nextTag consumes the record's key, so each case's decode call starts at the
                // value bytes.
                int tag = reader.nextTag();
                if (tag == -1) {
                    // Closing with the token before build() returns the reader to the enclosing
                    // context, such as the remainder of a parent message.
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // INT64 reads a varint of up to ten bytes into a Long. Tags 9, 10 and 15
                        // use the same adapter.
                        builder.id(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        // STRING reads a length prefix and then that many bytes as UTF-8.
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.link(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.moreLink(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 7:
                        builder.seq(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 8:
                        // Each tag-8 record carries one length-delimited element, which its own
                        // adapter decodes and which is then appended, so elements keep their input
                        // order.
                        builder.infos.add(ProductDetailInfos.ADAPTER.decode(reader));
                        break;
                    case 9:
                        builder.beginAt(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 10:
                        builder.endAt(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 11:
                        builder.showName(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 12:
                        builder.moreText(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 13:
                        builder.isLogin(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 14:
                        builder.moreIsLogin(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 15:
                        builder.startAt(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 16:
                        builder.jsonUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 17:
                        builder.sceneId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 18:
                        builder.logId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 19:
                        builder.expId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 20:
                        builder.strategyId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 21:
                        builder.rows(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 22:
                        builder.cols(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 23:
                        builder.maxProductNum(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 24:
                        builder.iconTextColor(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 25:
                        builder.sectionId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 26:
                        builder.transparent(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 27:
                        builder.searchId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 28:
                        builder.algorithmId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 29:
                        builder.interenveCount(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 30:
                        builder.recommendation(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Tags above 30 land here. Only 99, 100 and 101 are known, so anything
                        // else, such as a record with tag 45, falls through to the unknown-field
                        // branch.
                        switch (tag) {
                            case 99:
                                builder.moduleCode(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 100:
                                builder.searchTransparent(ProtoAdapter.STRING.decode(reader));
                                break;
                            case 101:
                                builder.contentTransparent(ProtoAdapter.STRING.decode(reader));
                                break;
                            default:
                                // peekFieldEncoding reports the record's wire type, and that
                                // type's raw adapter reads the value in that form. A decode
                                // followed by encode keeps the record, though it is placed after
                                // all known fields rather than in its original position.
                                FieldEncoding encoding = reader.peekFieldEncoding();
                                builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        }
                }
            }
        }

        /**
         * Writes fields in ascending tag order, each only when non-null, and then the unknown
         * bytes. The number of bytes written must equal encodedSize for the same message, since a
         * parent message writes that size as this message's length prefix.
         */
        public void encode(ProtoWriter writer, ProductDetails details) throws IOException {
            // A field set to its default is still written, because the test is for null. id = 0
            // costs two bytes: the key and a zero varint.
            if (details.id != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, details.id);
            }

            if (details.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, details.name);
            }

            if (details.url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, details.url);
            }

            if (details.link != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, details.link);
            }

            if (details.moreLink != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, details.moreLink);
            }

            if (details.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, details.type);
            }

            if (details.seq != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, details.seq);
            }

            // This call has no null guard. The repeated adapter writes one tag-8 record per
            // element and nothing at all for an empty list.
            ProductDetailInfos.ADAPTER.asRepeated().encodeWithTag(writer, 8, details.infos);
            if (details.beginAt != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 9, details.beginAt);
            }

            if (details.endAt != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 10, details.endAt);
            }

            if (details.showName != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 11, details.showName);
            }

            if (details.moreText != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, details.moreText);
            }

            if (details.isLogin != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 13, details.isLogin);
            }

            if (details.moreIsLogin != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 14, details.moreIsLogin);
            }

            if (details.startAt != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 15, details.startAt);
            }

            if (details.jsonUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 16, details.jsonUrl);
            }

            if (details.sceneId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 17, details.sceneId);
            }

            if (details.logId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 18, details.logId);
            }

            if (details.expId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 19, details.expId);
            }

            if (details.strategyId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 20, details.strategyId);
            }

            if (details.rows != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 21, details.rows);
            }

            if (details.cols != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 22, details.cols);
            }

            if (details.maxProductNum != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 23, details.maxProductNum);
            }

            if (details.iconTextColor != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 24, details.iconTextColor);
            }

            if (details.sectionId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 25, details.sectionId);
            }

            if (details.transparent != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 26, details.transparent);
            }

            if (details.searchId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 27, details.searchId);
            }

            if (details.algorithmId != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 28, details.algorithmId);
            }

            if (details.interenveCount != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 29, details.interenveCount);
            }

            if (details.recommendation != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 30, details.recommendation);
            }

            if (details.moduleCode != null) {
                // Tags 99 to 101 each take a two-byte key, since only tags 1 to 15 fit their key
                // into one byte.
                ProtoAdapter.STRING.encodeWithTag(writer, 99, details.moduleCode);
            }

            if (details.searchTransparent != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 100, details.searchTransparent);
            }

            if (details.contentTransparent != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 101, details.contentTransparent);
            }

            // The unknown bytes already carry their own keys, so they are written out raw after
            // every known field, whatever their tag numbers.
            writer.writeBytes(details.unknownFields());
        }

        /**
         * Adds up the size of each present field with its key, in the same order and under the
         * same null tests as encode, then the unknown bytes. The three locals size, total and sum
         * only carry the running sum from step to step; which one holds it at a given point has no
         * meaning. A message with only id = 1 set gives 2 bytes for the id record, 0 for the empty
         * infos and 0 for unknown bytes, 2 in all.
         */
        public int encodedSize(ProductDetails details) {
            int size;
            // A null id adds nothing. id = 300 adds 3 bytes: one key byte and a two-byte varint,
            // since 300 is above 127.
            if (details.id != null) {
                size = ProtoAdapter.INT64.encodedSizeWithTag(1, details.id);
            } else {
                size = 0;
            }

            int total = size;
            if (details.name != null) {
                // name = "ab" adds 4 bytes: one key byte for tag 2, one length byte and two UTF-8
                // bytes.
                total = size + ProtoAdapter.STRING.encodedSizeWithTag(2, details.name);
            }

            size = total;
            if (details.url != null) {
                size = total + ProtoAdapter.STRING.encodedSizeWithTag(3, details.url);
            }

            total = size;
            if (details.link != null) {
                total = size + ProtoAdapter.STRING.encodedSizeWithTag(4, details.link);
            }

            size = total;
            if (details.moreLink != null) {
                size = total + ProtoAdapter.STRING.encodedSizeWithTag(5, details.moreLink);
            }

            total = size;
            if (details.type != null) {
                total = size + ProtoAdapter.INT32.encodedSizeWithTag(6, details.type);
            }

            int sum = total;
            if (details.seq != null) {
                sum = total + ProtoAdapter.INT32.encodedSizeWithTag(7, details.seq);
            }

            // An empty infos list contributes 0. Otherwise each element adds a key byte, a length
            // prefix and its own encoded size.
            size = sum + ProductDetailInfos.ADAPTER.asRepeated().encodedSizeWithTag(8, details.infos);
            total = size;
            if (details.beginAt != null) {
                total = size + ProtoAdapter.INT64.encodedSizeWithTag(9, details.beginAt);
            }

            size = total;
            if (details.endAt != null) {
                size = total + ProtoAdapter.INT64.encodedSizeWithTag(10, details.endAt);
            }

            total = size;
            if (details.showName != null) {
                total = size + ProtoAdapter.INT32.encodedSizeWithTag(11, details.showName);
            }

            sum = total;
            if (details.moreText != null) {
                sum = total + ProtoAdapter.STRING.encodedSizeWithTag(12, details.moreText);
            }

            total = sum;
            if (details.isLogin != null) {
                total = sum + ProtoAdapter.INT32.encodedSizeWithTag(13, details.isLogin);
            }

            sum = total;
            if (details.moreIsLogin != null) {
                sum = total + ProtoAdapter.INT32.encodedSizeWithTag(14, details.moreIsLogin);
            }

            size = sum;
            if (details.startAt != null) {
                size = sum + ProtoAdapter.INT64.encodedSizeWithTag(15, details.startAt);
            }

            sum = size;
            if (details.jsonUrl != null) {
                sum = size + ProtoAdapter.STRING.encodedSizeWithTag(16, details.jsonUrl);
            }

            size = sum;
            if (details.sceneId != null) {
                size = sum + ProtoAdapter.STRING.encodedSizeWithTag(17, details.sceneId);
            }

            total = size;
            if (details.logId != null) {
                total = size + ProtoAdapter.STRING.encodedSizeWithTag(18, details.logId);
            }

            sum = total;
            if (details.expId != null) {
                sum = total + ProtoAdapter.STRING.encodedSizeWithTag(19, details.expId);
            }

            total = sum;
            if (details.strategyId != null) {
                total = sum + ProtoAdapter.STRING.encodedSizeWithTag(20, details.strategyId);
            }

            size = total;
            if (details.rows != null) {
                size = total + ProtoAdapter.INT32.encodedSizeWithTag(21, details.rows);
            }

            total = size;
            if (details.cols != null) {
                total = size + ProtoAdapter.INT32.encodedSizeWithTag(22, details.cols);
            }

            size = total;
            if (details.maxProductNum != null) {
                size = total + ProtoAdapter.INT32.encodedSizeWithTag(23, details.maxProductNum);
            }

            sum = size;
            if (details.iconTextColor != null) {
                sum = size + ProtoAdapter.STRING.encodedSizeWithTag(24, details.iconTextColor);
            }

            size = sum;
            if (details.sectionId != null) {
                size = sum + ProtoAdapter.STRING.encodedSizeWithTag(25, details.sectionId);
            }

            total = size;
            if (details.transparent != null) {
                total = size + ProtoAdapter.STRING.encodedSizeWithTag(26, details.transparent);
            }

            size = total;
            if (details.searchId != null) {
                size = total + ProtoAdapter.STRING.encodedSizeWithTag(27, details.searchId);
            }

            total = size;
            if (details.algorithmId != null) {
                total = size + ProtoAdapter.STRING.encodedSizeWithTag(28, details.algorithmId);
            }

            sum = total;
            if (details.interenveCount != null) {
                sum = total + ProtoAdapter.INT32.encodedSizeWithTag(29, details.interenveCount);
            }

            total = sum;
            if (details.recommendation != null) {
                // recommendation adds 3 bytes whenever it is non-null, whether true or false: two
                // key bytes for tag 30 and one value byte.
                total = sum + ProtoAdapter.BOOL.encodedSizeWithTag(30, details.recommendation);
            }

            sum = total;
            if (details.moduleCode != null) {
                // The last three known fields each add at least three bytes when set, even to an
                // empty string: two key bytes and a length byte of 0.
                sum = total + ProtoAdapter.STRING.encodedSizeWithTag(99, details.moduleCode);
            }

            total = sum;
            if (details.searchTransparent != null) {
                total = sum + ProtoAdapter.STRING.encodedSizeWithTag(100, details.searchTransparent);
            }

            size = total;
            if (details.contentTransparent != null) {
                size = total + ProtoAdapter.STRING.encodedSizeWithTag(101, details.contentTransparent);
            }

            // The unknown bytes count at their raw length, matching encode, which writes them
            // unchanged.
            return size + details.unknownFields().size();
        }

        /**
         * Returns a copy with its nested infos elements redacted by their own adapter and its
         * unknown bytes removed. No field of this message is marked as redacted in its annotation,
         * so every single-valued field comes through unchanged.
         */
        public ProductDetails redact(ProductDetails details) {
            ProductDetails.Builder builder = details.newBuilder();
            // redactElements replaces each element in the builder's list with its redacted form
            // from ProductDetailInfos.ADAPTER. The list's length and order stay the same.
            Internal.redactElements(builder.infos, ProductDetailInfos.ADAPTER);
            // newBuilder copied the unknown bytes into the builder. They must be cleared here, or
            // build() would put them back into the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
