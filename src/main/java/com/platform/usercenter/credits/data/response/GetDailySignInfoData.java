package com.platform.usercenter.credits.data.response;

import java.util.List;

/**
 * The sign page's information: whether the user signed in today, the days of this month signed
 * in on, and the rules (credits per run of days).
 */
public class GetDailySignInfoData {
    public boolean todaySigned;
    public List<Integer> signedDays;
    public List<RuleEntity> ruleList;

    /** One rule: the run of days it covers, the credits it gives and the text the credits go into (a format with one %s). */
    public static class RuleEntity {
        public String daysRangeDesc;
        public String creditsDesc;
        public String unitDescTemplate;
    }
}
