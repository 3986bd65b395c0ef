/*
 * Room DAO for the mine_service cache: insert writes a row, replacing one with the same content
 * key, queryAll reads one row and deleteAll clears it all.
 */
package com.platform.usercenter.vip.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.platform.usercenter.vip.db.entity.MineServicePo;

@Dao
public interface MineServiceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MineServicePo po);

    /**
     * LIMIT 1 with no ORDER BY; null when the table is empty.
     */
    @Query("SELECT * FROM mine_service LIMIT 1")
    MineServicePo queryAll();

    @Query("DELETE FROM mine_service")
    void deleteAll();
}
