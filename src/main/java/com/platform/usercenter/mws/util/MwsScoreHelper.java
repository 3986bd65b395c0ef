package com.platform.usercenter.mws.util;

import com.heytap.store.base.core.util.app.HostDomainCenter;
import com.heytap.webpro.score.DomainScoreEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Builds domain score lists for WebProScoreManager from plain host lists. */
public class MwsScoreHelper {
    private static final int FULL_SCORE = 100;

    /** The app's local H5 whitelist (registered at start), each host trusted with the full score. */
    public static List<DomainScoreEntity> getDefaultList() {
        return parseSet2List(new ArrayList<>(HostDomainCenter.INSTANCE.getLocalWhiteList()));
    }

    /** One entry per host, with the full score for every permission type. */
    public static List<DomainScoreEntity> parseSet2List(Collection<String> hosts) {
        List<DomainScoreEntity> list = new ArrayList<>();
        if (hosts == null) {
            return list;
        }
        for (String host : hosts) {
            if (host == null || host.isEmpty()) {
                continue;
            }
            DomainScoreEntity entity = new DomainScoreEntity();
            entity.url = host;
            entity.score = FULL_SCORE;
            entity.basicInfo = FULL_SCORE;
            entity.location = FULL_SCORE;
            entity.account = FULL_SCORE;
            entity.data = FULL_SCORE;
            entity.finance = FULL_SCORE;
            list.add(entity);
        }
        return list;
    }
}
