package com.heytap.store.homemodule.data.blackcard

/** The black-card member details a home module may carry; this app reads none of its fields. */
class BlackMemberDetailVo
