/*
 * Turns requests from the hybrid side, each given as a node id plus a JSONObject of params, into
 * calls on the UcVisitAgent singleton. The three String constants name these operations.
 * getVisitSession returns the session serialized by Gson. operateVisitChain and operateVisitNode
 * build a UcVisitChain or UcVisitNode from the params and choose between add and update. When no
 * chain id is given, the chain is looked up from the caller's node id.
 */
package com.platform.usercenter.tech.support.visit.util;

import com.google.gson.Gson;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.membersdk.visit.UcVisitAgent;
import com.platform.usercenter.tech.support.visit.entity.UcVisitChain;
import com.platform.usercenter.tech.support.visit.entity.UcVisitNode;
import com.platform.usercenter.tech.support.visit.entity.UcVisitSession;

import org.json.JSONException;
import org.json.JSONObject;

public class UcVisitHybridHelper {
    public static final String TAG = "UcVisitHybridHelper";

    public static String GET_SESSION_INFO = "getVisitSessionInfo";
    public static String OPERATE_VISIT_CHAIN = "operateVisitChain";
    public static String OPERATE_VISIT_NODE = "operateVisitNode";

    //product
    public static String PRODUCT_VIP = "vip";

    public static JSONObject getVisitSession(int node_id, JSONObject p_params) {
        // A null params object leaves the product as "", and optString also gives "" when "type"
        // is missing.
        String product = "";
        if (p_params != null) {
            product = p_params.optString("type");
        }
        UcVisitSession session = UcVisitAgent.getInstance().getSessionInfo(node_id, product);
        if (session != null) {
            JSONObject jsonData = new JSONObject();
            try {
                // The session is stored as a JSON string rather than a nested object, so the
                // reader must parse it a second time.
                jsonData.put("session", new Gson().toJson(session));
            } catch (JSONException e) {
                McLogUtil.e(TAG, e);
            }
            // If the put fails, an empty object without a "session" key is returned; null means
            // the agent had no session.
            return jsonData;
        }
        return null;
    }

    /**
     * hybrid operate chain
     */
    public static void operateVisitChain(int node_id, JSONObject p_params) {
        // -1 marks a missing chainId and triggers the lookup by node id.
        int chain_id = p_params.optInt("chainId", -1);
        String type = p_params.optString("type");//add,update
        String reqPkg = p_params.optString("reqPkg");
        String nextFromEventId = p_params.optString("nextFromEventId");
        UcVisitChain uChain = new UcVisitChain();
        uChain.reqPkg = reqPkg;
        uChain.nextFromEventId = nextFromEventId;
        if (chain_id == -1) {
            uChain.chainId = UcVisitAgent.getInstance().getChainId(node_id);
        } else {
            uChain.chainId = chain_id;
        }
        // Only the exact value "add" adds a chain; any other type, including a missing one (""),
        // updates.
        if ("add".equals(type)) {
            UcVisitAgent.getInstance().addChain(uChain);
        } else {
            UcVisitAgent.getInstance().updateChain(uChain);
        }
    }

    public static void operateVisitNode(int p_node_id, JSONObject p_params) {
        int chain_id = p_params.optInt("chainId", -1);
        int node_id = p_params.optInt("nodeId", -1);
        String sid = p_params.optString("sid");
        String pid = p_params.optString("pid");
        String fromEventId = p_params.optString("fromEventId");
        // stayTime defaults to 0 when absent.
        int startTime = p_params.optInt("stayTime", 0);
        UcVisitNode uNode = new UcVisitNode();
        uNode.node_id = node_id;
        uNode.sid = sid;
        uNode.pid = pid;
        uNode.fromEventId = fromEventId;
        uNode.stayTime = startTime;
        // Any negative chainId falls back to the lookup, not only the -1 default.
        if (chain_id < 0) {
            chain_id = UcVisitAgent.getInstance().getChainId(p_node_id);
        }
        // A positive nodeId updates an existing node. 0, a negative value or a missing id (read as
        // -1) adds a new one, so nodeId 5 updates and an absent nodeId adds.
        if (node_id > 0) {
            UcVisitAgent.getInstance().updateNode(chain_id, uNode);
        } else {
            UcVisitAgent.getInstance().addNode(chain_id, uNode);
        }
    }
}
