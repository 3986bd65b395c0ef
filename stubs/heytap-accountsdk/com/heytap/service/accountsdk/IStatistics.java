/*
 * Stand-in for the account SDK's statistics hook (com.heytap.service.accountsdk.IStatistics), which no registry serves:
 * the type AccountAgentInterface.init takes; the tree calls none of its members.
 */
package com.heytap.service.accountsdk;

public interface IStatistics {
}
