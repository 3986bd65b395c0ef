/*
 * Room DAO whose one query clears all of user_info_append.
 */
package com.platform.usercenter.vip.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface UserInfoAppendDao {

    @Query("DELETE FROM user_info_append")
    void deleteAll();
}
