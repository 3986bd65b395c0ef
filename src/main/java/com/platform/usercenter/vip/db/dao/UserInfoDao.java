/*
 * Room DAO whose one query clears all of user_profile_info.
 */
package com.platform.usercenter.vip.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface UserInfoDao {

    @Query("DELETE FROM user_profile_info")
    void deleteAll();
}
