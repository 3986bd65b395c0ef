/*
 * Holds a record of 25 optional fields, three of them repeated, as an immutable protobuf message,
 * and converts it to and from the wire format through the Wire library. A value reaches an
 * instance in one of two ways: through the Builder, whose build() calls the full constructor, or
 * through the nested adapter, whose decode() reads tags into a Builder and then builds. Encoding
 * runs the other way: encodedSize() and encode() walk the same fields in tag order, skip null
 * scalars, and then append any unknown fields kept from decoding. newBuilder() copies an instance
 * back into a Builder, and redact() uses that copy to rebuild the message with nested messages
 * redacted and unknown fields dropped.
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
 * An instance cannot change once it is built. Every field is final, and an absent scalar stays
 * null rather than taking its DEFAULT_ value. Each of the three list fields is non-null, though
 * possibly empty, because equals, hashCode and toString call methods on the lists without a null
 * check.
 */
public final class PaymentListForm extends Message<PaymentListForm, PaymentListForm.Builder> {
  /**
   * This is the single codec for the type. The constructor hands it to the Message superclass, so
   * encoding an instance on its own and encoding it nested inside another message both go through
   * this one adapter.
   */
  public static final ProtoAdapter<PaymentListForm> ADAPTER = new ProtoAdapter_PaymentListForm();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants give the zero value of each scalar field. Nothing in this class writes
   * them into fields, so a caller that needs a non-null value for an absent field has to fall back
   * to them itself.
   */
  public static final String DEFAULT_PAYMENTCODE = "";

  public static final String DEFAULT_LABEL = "";

  public static final Double DEFAULT_GROUPPAYPERCENT = 0.0d;

  public static final Double DEFAULT_AVAILABLECREDIT = 0.0d;

  public static final Double DEFAULT_AMOUNT = 0.0d;

  public static final Integer DEFAULT_PRIORITY = 0;

  public static final Double DEFAULT_FIRSTFEE = 0.0d;

  public static final String DEFAULT_SLOGAN = "";

  public static final Integer DEFAULT_TYPE = 0;

  public static final Boolean DEFAULT_SELECTED = false;

  public static final Boolean DEFAULT_ENABLE = false;

  public static final String DEFAULT_JUMPURL = "";

  public static final String DEFAULT_PAYMENTDISPLAYNAME = "";

  public static final String DEFAULT_PAYMENTDISPLAYLOGO = "";

  public static final Boolean DEFAULT_SHOWBANKINFO = false;

  public static final String DEFAULT_PARTNERID = "";

  public static final String DEFAULT_SALESPRODUCTCODE = "";

  public static final String DEFAULT_HEYTAPSTATUS = "";

  public static final String DEFAULT_ACCOUNTSTATUS = "";

  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String paymentCode;

  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String label;

  /**
   * A REPEATED field is written as one tagged entry per element and read back by appending. For
   * example, tag 3 appearing twice on the wire yields a two-element list.
   */
  @WireField(
    label = WireField.Label.REPEATED,
    tag = 3,
    adapter = "com.homestead.model.protobuf.FenQiParamsForm#ADAPTER"
  )
  public final List<FenQiParamsForm> fenQiParamsForm;

  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double groupPayPercent;

  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double availableCredit;

  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double amount;

  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer priority;

  @WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double firstFee;

  @WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String slogan;

  @WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer type;

  @WireField(
    label = WireField.Label.REPEATED,
    tag = 11,
    adapter = "com.homestead.model.protobuf.FenQiParamsForm#ADAPTER"
  )
  public final List<FenQiParamsForm> sxhParamsForm;

  @WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean selected;

  @WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable;

  @WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String jumpUrl;

  @WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String paymentDisplayName;

  @WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String paymentDisplayLogo;

  /**
   * This is a singular nested message. If tag 17 appears twice, the second value replaces the
   * first instead of merging with it, because decode calls the setter each time.
   */
  @WireField(
    tag = 17,
    adapter = "com.homestead.model.protobuf.HeytapSdkForm#ADAPTER"
  )
  public final HeytapSdkForm sdk;

  @WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean showBankInfo;

  @WireField(
    tag = 19,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String partnerId;

  @WireField(
    tag = 20,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String salesProductCode;

  @WireField(
    tag = 21,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String heytapStatus;

  @WireField(
    tag = 22,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accountStatus;

  @WireField(
    tag = 23,
    adapter = "com.homestead.model.protobuf.PaymentGroupForm#ADAPTER"
  )
  public final PaymentGroupForm group;

  @WireField(
    label = WireField.Label.REPEATED,
    tag = 24,
    adapter = "com.homestead.model.protobuf.ActivityRule#ADAPTER"
  )
  public final List<ActivityRule> activityRule;

  @WireField(
    tag = 25,
    adapter = "com.homestead.model.protobuf.Recommendation#ADAPTER"
  )
  public final Recommendation recommendation;

  /**
   * Convenience constructor for callers with no unknown fields. It passes ByteString.EMPTY, so the
   * message encodes only its 25 declared fields.
   */
  public PaymentListForm(String paymentCode, String label, List<FenQiParamsForm> fenQiParamsForm,
      Double groupPayPercent, Double availableCredit, Double amount, Integer priority,
      Double firstFee, String slogan, Integer type, List<FenQiParamsForm> sxhParamsForm,
      Boolean selected, Boolean enable, String jumpUrl, String paymentDisplayName,
      String paymentDisplayLogo, HeytapSdkForm sdk, Boolean showBankInfo, String partnerId,
      String salesProductCode, String heytapStatus, String accountStatus, PaymentGroupForm group,
      List<ActivityRule> activityRule, Recommendation recommendation) {
    this(paymentCode, label, fenQiParamsForm, groupPayPercent, availableCredit, amount, priority, firstFee, slogan, type, sxhParamsForm, selected, enable, jumpUrl, paymentDisplayName, paymentDisplayLogo, sdk, showBankInfo, partnerId, salesProductCode, heytapStatus, accountStatus, group, activityRule, recommendation, ByteString.EMPTY);
  }

  /**
   * Full constructor, used by Builder.build(). unknownFields holds the bytes of tags this class
   * does not declare, and encode() writes them back unchanged after the known fields.
   */
  public PaymentListForm(String paymentCode, String label, List<FenQiParamsForm> fenQiParamsForm,
      Double groupPayPercent, Double availableCredit, Double amount, Integer priority,
      Double firstFee, String slogan, Integer type, List<FenQiParamsForm> sxhParamsForm,
      Boolean selected, Boolean enable, String jumpUrl, String paymentDisplayName,
      String paymentDisplayLogo, HeytapSdkForm sdk, Boolean showBankInfo, String partnerId,
      String salesProductCode, String heytapStatus, String accountStatus, PaymentGroupForm group,
      List<ActivityRule> activityRule, Recommendation recommendation, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes. unknownFields() later returns those
    // bytes to equals, hashCode, encode and newBuilder.
    super(ADAPTER, unknownFields);
    this.paymentCode = paymentCode;
    this.label = label;
    // The list arguments are frozen here with Internal.immutableCopyOf, so a caller or builder
    // that later edits its own list does not change this message.
    this.fenQiParamsForm = Internal.immutableCopyOf("fenQiParamsForm", fenQiParamsForm);
    this.groupPayPercent = groupPayPercent;
    this.availableCredit = availableCredit;
    this.amount = amount;
    this.priority = priority;
    this.firstFee = firstFee;
    this.slogan = slogan;
    this.type = type;
    this.sxhParamsForm = Internal.immutableCopyOf("sxhParamsForm", sxhParamsForm);
    this.selected = selected;
    this.enable = enable;
    this.jumpUrl = jumpUrl;
    this.paymentDisplayName = paymentDisplayName;
    this.paymentDisplayLogo = paymentDisplayLogo;
    this.sdk = sdk;
    this.showBankInfo = showBankInfo;
    this.partnerId = partnerId;
    this.salesProductCode = salesProductCode;
    this.heytapStatus = heytapStatus;
    this.accountStatus = accountStatus;
    this.group = group;
    this.activityRule = Internal.immutableCopyOf("activityRule", activityRule);
    this.recommendation = recommendation;
  }

  /**
   * Returns a Builder preloaded with every field of this message and its unknown fields, so
   * calling build() on the untouched builder gives a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.paymentCode = paymentCode;
    builder.label = label;
    // Internal.copyOf gives the builder its own mutable list. Calls such as
    // builder.fenQiParamsForm.add(...) then work, and this message's frozen list is left alone.
    builder.fenQiParamsForm = Internal.copyOf("fenQiParamsForm", fenQiParamsForm);
    builder.groupPayPercent = groupPayPercent;
    builder.availableCredit = availableCredit;
    builder.amount = amount;
    builder.priority = priority;
    builder.firstFee = firstFee;
    builder.slogan = slogan;
    builder.type = type;
    builder.sxhParamsForm = Internal.copyOf("sxhParamsForm", sxhParamsForm);
    builder.selected = selected;
    builder.enable = enable;
    builder.jumpUrl = jumpUrl;
    builder.paymentDisplayName = paymentDisplayName;
    builder.paymentDisplayLogo = paymentDisplayLogo;
    builder.sdk = sdk;
    builder.showBankInfo = showBankInfo;
    builder.partnerId = partnerId;
    builder.salesProductCode = salesProductCode;
    builder.heytapStatus = heytapStatus;
    builder.accountStatus = accountStatus;
    builder.group = group;
    builder.activityRule = Internal.copyOf("activityRule", activityRule);
    builder.recommendation = recommendation;
    // Unknown fields are carried over as well. Without this line, a decode, newBuilder, build
    // round trip would silently drop the tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when all 25 fields and their unknown-field bytes match. Two
   * messages that differ only in an unknown tag are therefore unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PaymentListForm)) return false;
    PaymentListForm o = (PaymentListForm) other;
    // Unknown fields are compared first. Scalars go through Internal.equals so that two nulls
    // count as equal, while the lists are compared with List.equals directly, which only works
    // because the lists are never null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(paymentCode, o.paymentCode)
        && Internal.equals(label, o.label)
        && fenQiParamsForm.equals(o.fenQiParamsForm)
        && Internal.equals(groupPayPercent, o.groupPayPercent)
        && Internal.equals(availableCredit, o.availableCredit)
        && Internal.equals(amount, o.amount)
        && Internal.equals(priority, o.priority)
        && Internal.equals(firstFee, o.firstFee)
        && Internal.equals(slogan, o.slogan)
        && Internal.equals(type, o.type)
        && sxhParamsForm.equals(o.sxhParamsForm)
        && Internal.equals(selected, o.selected)
        && Internal.equals(enable, o.enable)
        && Internal.equals(jumpUrl, o.jumpUrl)
        && Internal.equals(paymentDisplayName, o.paymentDisplayName)
        && Internal.equals(paymentDisplayLogo, o.paymentDisplayLogo)
        && Internal.equals(sdk, o.sdk)
        && Internal.equals(showBankInfo, o.showBankInfo)
        && Internal.equals(partnerId, o.partnerId)
        && Internal.equals(salesProductCode, o.salesProductCode)
        && Internal.equals(heytapStatus, o.heytapStatus)
        && Internal.equals(accountStatus, o.accountStatus)
        && Internal.equals(group, o.group)
        && activityRule.equals(o.activityRule)
        && Internal.equals(recommendation, o.recommendation);
  }

  /**
   * Computes a multiply-by-37 hash over the unknown fields and then each field in tag order,
   * caching it in the inherited hashCode field. A null scalar contributes 0, and an empty list
   * contributes 1, the hash of an empty List.
   */
  @Override
  public int hashCode() {
    // Zero means the hash has not been computed yet, so a message whose real hash happens to be 0
    // is recomputed on every call. The fields are final, so a cached value never goes stale.
    int result = hashCode;
    if (result != 0) return result;
    // Each later line multiplies the running value by 37 before adding the next field's hash, so
    // field position matters. For example, a message with only paymentCode "x" hashes differently
    // from one with only label "x", since the hash of "x" is added at a different step.
    result = unknownFields().hashCode()*37 + (paymentCode != null ? paymentCode.hashCode() : 0);
    result = result*37 + (label != null ? label.hashCode() : 0);
    result = result*37 + fenQiParamsForm.hashCode();
    // Double.hashCode works on the bit pattern, so amounts of 0.0 and -0.0 hash differently.
    result = result*37 + (groupPayPercent != null ? groupPayPercent.hashCode() : 0);
    result = result*37 + (availableCredit != null ? availableCredit.hashCode() : 0);
    result = result*37 + (amount != null ? amount.hashCode() : 0);
    result = result*37 + (priority != null ? priority.hashCode() : 0);
    result = result*37 + (firstFee != null ? firstFee.hashCode() : 0);
    result = result*37 + (slogan != null ? slogan.hashCode() : 0);
    result = result*37 + (type != null ? type.hashCode() : 0);
    result = result*37 + sxhParamsForm.hashCode();
    result = result*37 + (selected != null ? selected.hashCode() : 0);
    result = result*37 + (enable != null ? enable.hashCode() : 0);
    result = result*37 + (jumpUrl != null ? jumpUrl.hashCode() : 0);
    result = result*37 + (paymentDisplayName != null ? paymentDisplayName.hashCode() : 0);
    result = result*37 + (paymentDisplayLogo != null ? paymentDisplayLogo.hashCode() : 0);
    result = result*37 + (sdk != null ? sdk.hashCode() : 0);
    result = result*37 + (showBankInfo != null ? showBankInfo.hashCode() : 0);
    result = result*37 + (partnerId != null ? partnerId.hashCode() : 0);
    result = result*37 + (salesProductCode != null ? salesProductCode.hashCode() : 0);
    result = result*37 + (heytapStatus != null ? heytapStatus.hashCode() : 0);
    result = result*37 + (accountStatus != null ? accountStatus.hashCode() : 0);
    result = result*37 + (group != null ? group.hashCode() : 0);
    result = result*37 + activityRule.hashCode();
    result = result*37 + (recommendation != null ? recommendation.hashCode() : 0);
    // Stores the result for later calls. Concurrent callers may each compute it, but they always
    // arrive at the same value, since the inputs are final.
    hashCode = result;
    return result;
  }

  /**
   * Builds a text form that lists only the fields that are set: scalars when non-null and lists
   * when non-empty, each prefixed by ", ".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (paymentCode != null) builder.append(", paymentCode=").append(paymentCode);
    if (label != null) builder.append(", label=").append(label);
    if (!fenQiParamsForm.isEmpty()) builder.append(", fenQiParamsForm=").append(fenQiParamsForm);
    if (groupPayPercent != null) builder.append(", groupPayPercent=").append(groupPayPercent);
    if (availableCredit != null) builder.append(", availableCredit=").append(availableCredit);
    if (amount != null) builder.append(", amount=").append(amount);
    if (priority != null) builder.append(", priority=").append(priority);
    if (firstFee != null) builder.append(", firstFee=").append(firstFee);
    if (slogan != null) builder.append(", slogan=").append(slogan);
    if (type != null) builder.append(", type=").append(type);
    if (!sxhParamsForm.isEmpty()) builder.append(", sxhParamsForm=").append(sxhParamsForm);
    if (selected != null) builder.append(", selected=").append(selected);
    if (enable != null) builder.append(", enable=").append(enable);
    if (jumpUrl != null) builder.append(", jumpUrl=").append(jumpUrl);
    if (paymentDisplayName != null) builder.append(", paymentDisplayName=").append(paymentDisplayName);
    if (paymentDisplayLogo != null) builder.append(", paymentDisplayLogo=").append(paymentDisplayLogo);
    if (sdk != null) builder.append(", sdk=").append(sdk);
    if (showBankInfo != null) builder.append(", showBankInfo=").append(showBankInfo);
    if (partnerId != null) builder.append(", partnerId=").append(partnerId);
    if (salesProductCode != null) builder.append(", salesProductCode=").append(salesProductCode);
    if (heytapStatus != null) builder.append(", heytapStatus=").append(heytapStatus);
    if (accountStatus != null) builder.append(", accountStatus=").append(accountStatus);
    if (group != null) builder.append(", group=").append(group);
    if (!activityRule.isEmpty()) builder.append(", activityRule=").append(activityRule);
    if (recommendation != null) builder.append(", recommendation=").append(recommendation);
    // replace(0, 2, ...) swaps the leading ", " for the class name and an opening brace. For
    // example, paymentCode "A" alone builds ", paymentCode=A" and then
    // PaymentListForm{paymentCode=A}. With nothing set the buffer is empty, replace clamps the end
    // to length 0, and the result is PaymentListForm{}.
    return builder.replace(0, 2, "PaymentListForm{").append('}').toString();
  }

  /**
   * Converts between PaymentListForm and the protobuf wire format.
   */
  private static final class ProtoAdapter_PaymentListForm extends ProtoAdapter<PaymentListForm> {
    ProtoAdapter_PaymentListForm() {
      // LENGTH_DELIMITED means that when an instance is nested inside another message, it is
      // written as a length prefix followed by its encoded bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PaymentListForm.class);
    }

    /**
     * Predicts the exact number of bytes encode() will write. It sums key plus payload for each
     * non-null scalar and each list element, then adds the raw unknown bytes. An enclosing message
     * uses this count as the length prefix, so any field added to encode() must be added here in
     * the same way.
     */
    @Override
    public int encodedSize(PaymentListForm value) {
      // Worked sizes: paymentCode "abc" costs 1 key byte + 1 length byte + 3 = 5. A double at tag
      // 4 costs 1 + 8 = 9. Tags 16 to 25 need a 2-byte key, because tag 16 shifted left by three
      // is already 128, so a bool at tag 18 costs 2 + 1 = 3.
      return (value.paymentCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.paymentCode) : 0)
          + (value.label != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.label) : 0)
          + FenQiParamsForm.ADAPTER.asRepeated().encodedSizeWithTag(3, value.fenQiParamsForm)
          + (value.groupPayPercent != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.groupPayPercent) : 0)
          + (value.availableCredit != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.availableCredit) : 0)
          + (value.amount != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(6, value.amount) : 0)
          + (value.priority != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.priority) : 0)
          + (value.firstFee != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(8, value.firstFee) : 0)
          + (value.slogan != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.slogan) : 0)
          + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.type) : 0)
          + FenQiParamsForm.ADAPTER.asRepeated().encodedSizeWithTag(11, value.sxhParamsForm)
          + (value.selected != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, value.selected) : 0)
          + (value.enable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(13, value.enable) : 0)
          + (value.jumpUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.jumpUrl) : 0)
          + (value.paymentDisplayName != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.paymentDisplayName) : 0)
          + (value.paymentDisplayLogo != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.paymentDisplayLogo) : 0)
          + (value.sdk != null ? HeytapSdkForm.ADAPTER.encodedSizeWithTag(17, value.sdk) : 0)
          + (value.showBankInfo != null ? ProtoAdapter.BOOL.encodedSizeWithTag(18, value.showBankInfo) : 0)
          + (value.partnerId != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.partnerId) : 0)
          + (value.salesProductCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.salesProductCode) : 0)
          + (value.heytapStatus != null ? ProtoAdapter.STRING.encodedSizeWithTag(21, value.heytapStatus) : 0)
          + (value.accountStatus != null ? ProtoAdapter.STRING.encodedSizeWithTag(22, value.accountStatus) : 0)
          + (value.group != null ? PaymentGroupForm.ADAPTER.encodedSizeWithTag(23, value.group) : 0)
          + ActivityRule.ADAPTER.asRepeated().encodedSizeWithTag(24, value.activityRule)
          + (value.recommendation != null ? Recommendation.ADAPTER.encodedSizeWithTag(25, value.recommendation) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order and skips null scalars, so absence survives a round
     * trip. A list writes one tagged entry per element and nothing when it is empty.
     */
    @Override
    public void encode(ProtoWriter writer, PaymentListForm value) throws IOException {
      if (value.paymentCode != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.paymentCode);
      }
      if (value.label != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.label);
      }
      FenQiParamsForm.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.fenQiParamsForm);
      if (value.groupPayPercent != null) {
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.groupPayPercent);
      }
      if (value.availableCredit != null) {
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.availableCredit);
      }
      if (value.amount != null) {
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 6, value.amount);
      }
      // A negative INT32 at tag 7 or tag 10 is sign-extended and takes 10 bytes on the wire under
      // protobuf's varint rule, and encodedSize counts it the same way.
      if (value.priority != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.priority);
      }
      if (value.firstFee != null) {
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, value.firstFee);
      }
      if (value.slogan != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.slogan);
      }
      if (value.type != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 10, value.type);
      }
      FenQiParamsForm.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.sxhParamsForm);
      if (value.selected != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.selected);
      }
      if (value.enable != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.enable);
      }
      if (value.jumpUrl != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 14, value.jumpUrl);
      }
      if (value.paymentDisplayName != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 15, value.paymentDisplayName);
      }
      if (value.paymentDisplayLogo != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 16, value.paymentDisplayLogo);
      }
      if (value.sdk != null) {
        HeytapSdkForm.ADAPTER.encodeWithTag(writer, 17, value.sdk);
      }
      if (value.showBankInfo != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.showBankInfo);
      }
      if (value.partnerId != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 19, value.partnerId);
      }
      if (value.salesProductCode != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 20, value.salesProductCode);
      }
      if (value.heytapStatus != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 21, value.heytapStatus);
      }
      if (value.accountStatus != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 22, value.accountStatus);
      }
      if (value.group != null) {
        PaymentGroupForm.ADAPTER.encodeWithTag(writer, 23, value.group);
      }
      ActivityRule.ADAPTER.asRepeated().encodeWithTag(writer, 24, value.activityRule);
      if (value.recommendation != null) {
        Recommendation.ADAPTER.encodeWithTag(writer, 25, value.recommendation);
      }
      // Unknown fields go last as raw bytes that already hold their own keys, so tags skipped
      // during decoding are passed through unchanged.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Loops over tags until nextTag() returns -1, sends each known tag to its adapter, and
     * collects everything else as unknown fields. It then builds through the Builder, so the
     * constructor freezes the lists here as well.
     */
    @Override
    public PaymentListForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage() marks where this message's bytes end for the reader, so it
      // must stay paired with endMessage() around the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Scalars use the setter each time, so if a tag repeats the last value wins. For
          // example, tag 6 read as 1.0 and then 2.5 leaves amount at 2.5.
          case 1: builder.paymentCode(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.label(ProtoAdapter.STRING.decode(reader)); break;
          // List tags append to the list the Builder constructor created. Three tag-3 entries give
          // a three-element fenQiParamsForm in wire order.
          case 3: builder.fenQiParamsForm.add(FenQiParamsForm.ADAPTER.decode(reader)); break;
          case 4: builder.groupPayPercent(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 5: builder.availableCredit(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 6: builder.amount(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 7: builder.priority(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.firstFee(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 9: builder.slogan(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.sxhParamsForm.add(FenQiParamsForm.ADAPTER.decode(reader)); break;
          case 12: builder.selected(ProtoAdapter.BOOL.decode(reader)); break;
          case 13: builder.enable(ProtoAdapter.BOOL.decode(reader)); break;
          case 14: builder.jumpUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.paymentDisplayName(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.paymentDisplayLogo(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.sdk(HeytapSdkForm.ADAPTER.decode(reader)); break;
          case 18: builder.showBankInfo(ProtoAdapter.BOOL.decode(reader)); break;
          case 19: builder.partnerId(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.salesProductCode(ProtoAdapter.STRING.decode(reader)); break;
          case 21: builder.heytapStatus(ProtoAdapter.STRING.decode(reader)); break;
          case 22: builder.accountStatus(ProtoAdapter.STRING.decode(reader)); break;
          case 23: builder.group(PaymentGroupForm.ADAPTER.decode(reader)); break;
          case 24: builder.activityRule.add(ActivityRule.ADAPTER.decode(reader)); break;
          case 25: builder.recommendation(Recommendation.ADAPTER.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire encoding and stored
          // together with that encoding, so encode() can write it back in the same form instead of
          // losing it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Returns a copy with each nested message and each list element passed to its own adapter's
     * redact, and with unknown fields cleared. No field here is marked redacted, so scalar values
     * are copied as they are.
     */
    @Override
    public PaymentListForm redact(PaymentListForm value) {
      // Starting from newBuilder() gives mutable copies of the lists, so the in-place element
      // redaction below does not touch value itself.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.fenQiParamsForm, FenQiParamsForm.ADAPTER);
      Internal.redactElements(builder.sxhParamsForm, FenQiParamsForm.ADAPTER);
      // An absent sdk, group or recommendation stays null, because each nested adapter is only
      // called when its message is present.
      if (builder.sdk != null) builder.sdk = HeytapSdkForm.ADAPTER.redact(builder.sdk);
      if (builder.group != null) builder.group = PaymentGroupForm.ADAPTER.redact(builder.group);
      Internal.redactElements(builder.activityRule, ActivityRule.ADAPTER);
      if (builder.recommendation != null) builder.recommendation = Recommendation.ADAPTER.redact(builder.recommendation);
      // Unknown bytes are dropped whole, since this class has no adapter for their content that
      // could redact it.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging area for a PaymentListForm. Public fields and chained setters fill it, and
   * build() hands everything, plus the gathered unknown fields, to the full constructor. Because
   * the constructor freezes its own copy of the lists, each message built from the same builder
   * keeps its own lists.
   */
  public static final class Builder extends Message.Builder<PaymentListForm, Builder> {
    public String paymentCode;

    public String label;

    public List<FenQiParamsForm> fenQiParamsForm;

    public Double groupPayPercent;

    public Double availableCredit;

    public Double amount;

    public Integer priority;

    public Double firstFee;

    public String slogan;

    public Integer type;

    public List<FenQiParamsForm> sxhParamsForm;

    public Boolean selected;

    public Boolean enable;

    public String jumpUrl;

    public String paymentDisplayName;

    public String paymentDisplayLogo;

    public HeytapSdkForm sdk;

    public Boolean showBankInfo;

    public String partnerId;

    public String salesProductCode;

    public String heytapStatus;

    public String accountStatus;

    public PaymentGroupForm group;

    public List<ActivityRule> activityRule;

    public Recommendation recommendation;

    /**
     * The lists start empty and non-null, so decode() can append to them directly and build()
     * never passes a null list.
     */
    public Builder() {
      fenQiParamsForm = Internal.newMutableList();
      sxhParamsForm = Internal.newMutableList();
      activityRule = Internal.newMutableList();
    }

    /**
     * Scalar setters accept null, which clears the field so that encode() skips its tag. Each
     * setter returns this so calls can be chained.
     */
    public Builder paymentCode(String paymentCode) {
      this.paymentCode = paymentCode;
      return this;
    }

    public Builder label(String label) {
      this.label = label;
      return this;
    }

    /**
     * Rejects a list that contains null elements before storing it. The list is kept by reference,
     * not copied, so any change the caller makes to it before build() shows up in the built
     * message.
     */
    public Builder fenQiParamsForm(List<FenQiParamsForm> fenQiParamsForm) {
      Internal.checkElementsNotNull(fenQiParamsForm);
      this.fenQiParamsForm = fenQiParamsForm;
      return this;
    }

    public Builder groupPayPercent(Double groupPayPercent) {
      this.groupPayPercent = groupPayPercent;
      return this;
    }

    public Builder availableCredit(Double availableCredit) {
      this.availableCredit = availableCredit;
      return this;
    }

    public Builder amount(Double amount) {
      this.amount = amount;
      return this;
    }

    public Builder priority(Integer priority) {
      this.priority = priority;
      return this;
    }

    public Builder firstFee(Double firstFee) {
      this.firstFee = firstFee;
      return this;
    }

    public Builder slogan(String slogan) {
      this.slogan = slogan;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder sxhParamsForm(List<FenQiParamsForm> sxhParamsForm) {
      Internal.checkElementsNotNull(sxhParamsForm);
      this.sxhParamsForm = sxhParamsForm;
      return this;
    }

    public Builder selected(Boolean selected) {
      this.selected = selected;
      return this;
    }

    public Builder enable(Boolean enable) {
      this.enable = enable;
      return this;
    }

    public Builder jumpUrl(String jumpUrl) {
      this.jumpUrl = jumpUrl;
      return this;
    }

    public Builder paymentDisplayName(String paymentDisplayName) {
      this.paymentDisplayName = paymentDisplayName;
      return this;
    }

    public Builder paymentDisplayLogo(String paymentDisplayLogo) {
      this.paymentDisplayLogo = paymentDisplayLogo;
      return this;
    }

    public Builder sdk(HeytapSdkForm sdk) {
      this.sdk = sdk;
      return this;
    }

    public Builder showBankInfo(Boolean showBankInfo) {
      this.showBankInfo = showBankInfo;
      return this;
    }

    public Builder partnerId(String partnerId) {
      this.partnerId = partnerId;
      return this;
    }

    public Builder salesProductCode(String salesProductCode) {
      this.salesProductCode = salesProductCode;
      return this;
    }

    public Builder heytapStatus(String heytapStatus) {
      this.heytapStatus = heytapStatus;
      return this;
    }

    public Builder accountStatus(String accountStatus) {
      this.accountStatus = accountStatus;
      return this;
    }

    public Builder group(PaymentGroupForm group) {
      this.group = group;
      return this;
    }

    public Builder activityRule(List<ActivityRule> activityRule) {
      Internal.checkElementsNotNull(activityRule);
      this.activityRule = activityRule;
      return this;
    }

    public Builder recommendation(Recommendation recommendation) {
      this.recommendation = recommendation;
      return this;
    }

    /**
     * Each call creates a new message. super.buildUnknownFields() supplies the unknown tags
     * gathered by addUnknownField during decoding or copied in by newBuilder().
     */
    @Override
    public PaymentListForm build() {
      return new PaymentListForm(paymentCode, label, fenQiParamsForm, groupPayPercent, availableCredit, amount, priority, firstFee, slogan, type, sxhParamsForm, selected, enable, jumpUrl, paymentDisplayName, paymentDisplayLogo, sdk, showBankInfo, partnerId, salesProductCode, heytapStatus, accountStatus, group, activityRule, recommendation, super.buildUnknownFields());
    }
  }
}
