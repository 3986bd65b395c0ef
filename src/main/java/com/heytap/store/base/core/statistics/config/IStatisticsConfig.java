package com.heytap.store.base.core.statistics.config;

/** Marks the settings an IStatistics channel is started with. */
public interface IStatisticsConfig {
}
