/*
 * Collects the properties of one exposure event and builds their JSONObject in
 * getHomeExposureJson. Callers fill the fields through the setters. Each build starts a fresh
 * object from the current values, so a later setter call does not alter JSON built earlier. Some
 * properties are always written and others only when set. The others pairs are written last.
 */
package com.heytap.store.homemodule.statistics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/**
 * The properties of one home ad/module exposure event ("storeapp_ad_exp"), under the names the
 * reports send; weight -999999 = no position weight. Extra pairs go in as they are.
 */
public class HomeExposureJson {
    private String pageId = "";
    private String module = "";
    private String module_code = "";
    private String adPosition = "";
    private String adId = "";
    private String adName = "";
    private String page_url = "";
    private String sku_id = "";
    private String code = "";
    /**
     * Written on every build, even at this default, unlike the optional ids below.
     */
    private int weight = -999999;
    private String item_type = "";
    private String item_id = "";
    private String addetail = "";
    private String attach = "";
    private String attach2 = "";
    /**
     * Sent under the lowercase key "transparent", not the field's spelling.
     */
    private String transParent = "";
    private String experiment_id = "";
    /**
     * From toolid to log_id, each is sent only when non-empty, so the default "" leaves the key
     * out.
     */
    private String toolid = "";
    private String stream_ID = "";
    private String section_id = "";
    private String scene_id = "";
    private String exp_id = "";
    private String strategy_id = "";
    private String retrieve_id = "";
    private String log_id = "";
    /**
     * Declared as Object so it can hold a non-string value. Only null or a String "" is left out,
     * so a Boolean false is still sent.
     */
    private Object is_recommendation = "";
    /**
     * Starts as the shared immutable empty list; setOthers replaces it rather than adding to it.
     */
    private List<? extends Pair<String, String>> others = Collections.emptyList();

    public String getPageId() { return pageId; }
    public void setPageId(String pageId) { this.pageId = pageId; }
    public String getModule() { return module; }
    public void setModule(String module) { this.module = module; }
    public String getModule_code() { return module_code; }
    public void setModule_code(String module_code) { this.module_code = module_code; }
    public String getAdPosition() { return adPosition; }
    public void setAdPosition(String adPosition) { this.adPosition = adPosition; }
    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
    public String getAdName() { return adName; }
    public void setAdName(String adName) { this.adName = adName; }
    public String getPage_url() { return page_url; }
    public void setPage_url(String page_url) { this.page_url = page_url; }
    public String getSku_id() { return sku_id; }
    public void setSku_id(String sku_id) { this.sku_id = sku_id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public String getItem_type() { return item_type; }
    public void setItem_type(String item_type) { this.item_type = item_type; }
    public String getItem_id() { return item_id; }
    public void setItem_id(String item_id) { this.item_id = item_id; }
    public String getAddetail() { return addetail; }
    public void setAddetail(String addetail) { this.addetail = addetail; }
    public String getAttach() { return attach; }
    public void setAttach(String attach) { this.attach = attach; }
    public String getAttach2() { return attach2; }
    public void setAttach2(String attach2) { this.attach2 = attach2; }
    public String getTransParent() { return transParent; }
    public void setTransParent(String transParent) { this.transParent = transParent; }
    public String getExperiment_id() { return experiment_id; }
    public void setExperiment_id(String experiment_id) { this.experiment_id = experiment_id; }
    public String getToolid() { return toolid; }
    public void setToolid(String toolid) { this.toolid = toolid; }
    public String getStream_ID() { return stream_ID; }
    public void setStream_ID(String stream_ID) { this.stream_ID = stream_ID; }
    /**
     * These fields from section_id down have setters only, so their values leave this class only
     * through the JSON.
     */
    public void setSection_id(String section_id) { this.section_id = section_id; }
    public void setScene_id(String scene_id) { this.scene_id = scene_id; }
    public void setExp_id(String exp_id) { this.exp_id = exp_id; }
    public void setStrategy_id(String strategy_id) { this.strategy_id = strategy_id; }
    public void setRetrieve_id(String retrieve_id) { this.retrieve_id = retrieve_id; }
    public void setLog_id(String log_id) { this.log_id = log_id; }
    public void setIs_recommendation(Object is_recommendation) { this.is_recommendation = is_recommendation; }
    public List<? extends Pair<String, String>> getOthers() { return others; }
    public void setOthers(List<? extends Pair<String, String>> others) { this.others = others; }

    /** The event's properties; the recommend ids, tool id and stream id only when set. */
    public JSONObject getHomeExposureJson() {
        // A new object on each call, as described in the overview.
        JSONObject json = new JSONObject();
        try {
            // These keys are always present, "" when never set. A null set through a setter drops
            // the key instead, because org.json's put with a null value removes the mapping.
            json.put("pageId", pageId)
                .put("module", module)
                .put("module_code", module_code)
                .put("adPosition", adPosition)
                .put("adId", adId)
                .put("adName", adName)
                .put("page_url", page_url)
                .put("sku_id", sku_id)
                .put("code", code)
                .put("weight", weight)
                .put("item_type", item_type)
                .put("addetail", addetail)
                .put("attach", attach)
                .put("attach2", attach2)
                .put("transparent", transParent)
                .put("experiment_id", experiment_id);
            // item_id is likewise always written.
            json.put("item_id", item_id);
            // For example, toolid "" gives no "toolid" key, while "t1" gives "toolid":"t1".
            putIfSet(json, "toolid", toolid);
            putIfSet(json, "stream_ID", stream_ID);
            putIfSet(json, "section_id", section_id);
            putIfSet(json, "scene_id", scene_id);
            putIfSet(json, "exp_id", exp_id);
            putIfSet(json, "strategy_id", strategy_id);
            putIfSet(json, "retrieve_id", retrieve_id);
            putIfSet(json, "log_id", log_id);
            // "".equals(...) is true only for a String equal to "", so other empty-looking values
            // such as 0 are still written.
            if (is_recommendation != null && !"".equals(is_recommendation)) {
                json.put("is_recommendation", is_recommendation);
            }
            // Put after every fixed key, so a pair named like one of them, such as "module",
            // overwrites that key's value.
            for (Pair<String, String> pair : others) {
                json.put(pair.getFirst(), pair.getSecond());
            }
        } catch (JSONException e) {
            // Keys are never null, so put does not throw here.
        }
        // If a put threw, the keys written before it stay in the returned object.
        return json;
    }

    /**
     * Treats null and "" alike: in both cases no key is written.
     */
    private static void putIfSet(JSONObject json, String key, String value) throws JSONException {
        if (value != null && !value.isEmpty()) {
            json.put(key, value);
        }
    }
}
