/*
 * Looks up the storage DNS endpoint for the device's region. getDNS fills the common device
 * headers and a JSON body holding the region mark and the isExp flag. It posts them through
 * FileSyncModel.post to the DNS host path and, on HTTP 200, fromJson reads data.ostorageUrlDNS
 * from the reply. A missing response, a non-200 code, or an empty or malformed body makes it
 * return null rather than throw, and getDNS closes any response it received.
 */
package com.heytap.cloud.sdk.cloudstorage.http;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.cloud.sdk.cloudstorage.utils.CloudDeviceInfo;
import com.heytap.cloud.sdk.cloudstorage.utils.CloudStorageLogUtil;
import com.heytap.cloud.sdk.cloudstorage.utils.StringMap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DnsModel {
    private static final String TAG = "DnsModel";

    private static final String IS_OS_EXP = "isOPPOExp";
    private static final String REGION_CODE = "regionCode";

    private static final String OSTORAGE_URL_DNS = "ostorageUrlDNS";

    /**
     * Fills the given map in place. OCLOUD-LOCATION and OCLOUD-LANG both carry the same
     * getLanguage() value, and the timestamp is in milliseconds since the epoch, taken at call
     * time.
     */
    public static void addCommonHeader(Context mContext, StringMap headers) {
        String auth = CloudDeviceInfo.getEncryptDeviceIMEI(mContext);
        String timestamp = Long.toString(System.currentTimeMillis());
        String location = CloudDeviceInfo.getLanguage();
        headers.put("OCLOUD-IMEI", auth);
        headers.put("OCLOUD-TIMESTAMP", timestamp);
        headers.put("OCLOUD-LOCATION", location);
        headers.put("OCLOUD-LANG", location);
        headers.put("OCLOUD-VERSION", CloudDeviceInfo.getAPPVersion(mContext));
        headers.put("OCLOUD-MODEL", CloudDeviceInfo.getDeviceMarketNameByURLEncoder(mContext));
        headers.put("OCLOUD-COLOROS", CloudDeviceInfo.getOSVersion(mContext));
        headers.put("OCLOUD-REGION-MARK", CloudDeviceInfo.getOSRegionMark(mContext));
        headers.put("OCLOUD-REGION", CloudDeviceInfo.getCurRegion(mContext));
        // The OTA version is added, URL-encoded as UTF-8, only when it is non-empty; getOtaVersion
        // is called once for the check and again for the value.
        if (!TextUtils.isEmpty(CloudDeviceInfo.getOtaVersion(mContext))) {
            try {
                headers.put("OCLOUD-OTA-VERSION", URLEncoder.encode(CloudDeviceInfo.getOtaVersion(mContext), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the response or its body is null, the body text is empty, or any parse
     * step throws. Otherwise it returns the string under data.ostorageUrlDNS.
     */
    private static String fromJson(Response response) {
        String ostorageUrlDNS = null;
        if (response == null) {
            CloudStorageLogUtil.e(TAG, "fromJson response == null");
            return ostorageUrlDNS;
        }
        try {
            ResponseBody body = response.body();
            if (body == null) {
                CloudStorageLogUtil.w(TAG, "fromJson response body == null");
                return ostorageUrlDNS;
            }
            // string() reads the whole body into memory and consumes it, so the body cannot be
            // read a second time.
            String res = body.string();
            // The raw body is logged only when isQeAssert() is true.
            if (CloudStorageLogUtil.isQeAssert()) {
                CloudStorageLogUtil.d(TAG, "fromJson response body= " + res);
            }
            JSONObject json = null;
            if (!TextUtils.isEmpty(res)) {
                json = new JSONObject(res);
            }
            if (json != null) {
                JSONObject object = json.getJSONObject("data");
                if (object != null) {
                    ostorageUrlDNS = object.getString(OSTORAGE_URL_DNS);
                }
            }
        } catch (IllegalStateException e) {
            // IllegalStateException gets its own error log. Every other exception, including the
            // JSONException thrown when the "data" or "ostorageUrlDNS" key is missing, only prints
            // a stack trace, and null is returned in both cases.
            CloudStorageLogUtil.e(TAG, "onResult response exception:" + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ostorageUrlDNS;
    }

    public static String getDNS(Context context) {
        StringMap headers = new StringMap();
        addCommonHeader(context, headers);

        // If a put fails, the request is still sent with whatever fields were set.
        JSONObject json = new JSONObject();
        try {
            json.put(REGION_CODE, CloudDeviceInfo.getOSRegionMark(context));
            json.put(IS_OS_EXP, CloudDeviceInfo.isExp(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // post may return null, which falls through to the final null return.
        Response response = FileSyncModel.post(null, getDnsUrl(), json, "application/json", headers);
        String ostorageUrlDNS = null;
        if (response != null) {
            int respCode = response.code();
            if (CloudStorageLogUtil.isQeAssert()) {
                CloudStorageLogUtil.d(TAG, "getDNS() response code = " + respCode);
            }
            // Only 200 counts as success; any other code, even another 2xx, closes the response
            // and yields null.
            if (respCode == 200) {
                ostorageUrlDNS = fromJson(response);
                response.close();
                return ostorageUrlDNS;
            } else {
                response.close();
            }
        }
        return ostorageUrlDNS;
    }

    private static String getDnsUrl() {
        // The fixed path is appended directly to the host string, so the host is expected to have
        // no trailing slash.
        return HostProvider.getDnsHost() + "/httpdns/v1/get_region_dns";
    }
}
