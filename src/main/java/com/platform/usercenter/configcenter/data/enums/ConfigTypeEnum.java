package com.platform.usercenter.configcenter.data.enums;

/**
 * The kinds of cloud config; the ordinal keys the managers' tables.
 */
public enum ConfigTypeEnum {
    BIZ_CONFIG,
    TECH_CONFIG,
    KV_UNIFORMITY,
    KV_CONDITION,
    KV_REALTIME,
    DOMAIN_WHITE_LIST,
    NORMAL_WHITE_LIST
}
