package com.platform.usercenter.vip.repository.local;

import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.db.VipDatabase;
import com.platform.usercenter.vip.db.entity.MineServicePo;

/**
 * Local store of the mine page: the card list row in VipDatabase, and the cached user profile rows.
 */
public class VipMineLocalDataSource {
    private final VipDatabase vipDatabase;

    @Local
    public VipMineLocalDataSource(VipDatabase database) {
        this.vipDatabase = database;
    }

    public void deleteAllUserProInfo() {
        vipDatabase.getUserProInfoDao().deleteAll();
    }

    public void deleteAllMineListData() {
        vipDatabase.getMineServiceDao().deleteAll();
    }

    public void insertMineListData(MineServicePo po) {
        vipDatabase.getMineServiceDao().insert(po);
    }

    public MineServicePo queryAllMineListData() {
        return vipDatabase.getMineServiceDao().queryAll();
    }
}
