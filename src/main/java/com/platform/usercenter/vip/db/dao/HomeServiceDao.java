/*
 * Room DAO over home_service, read as a single row either at once or as LiveData, and cleared in
 * full.
 */
package com.platform.usercenter.vip.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.platform.usercenter.vip.db.entity.HomeServiceDbEntity;

@Dao
public interface HomeServiceDao {

    /**
     * Blocking read that returns null when the table is empty.
     */
    @Query("SELECT * FROM home_service LIMIT 1")
    HomeServiceDbEntity loadHomeServices();

    @Query("SELECT * FROM home_service LIMIT 1")
    LiveData<HomeServiceDbEntity> loadHomeServicesV2();

    @Query("DELETE FROM home_service")
    void deleteAll();
}
