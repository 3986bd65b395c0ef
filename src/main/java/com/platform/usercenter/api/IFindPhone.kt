package com.platform.usercenter.api

/**
 * The find-my-phone feature a region's IDiffProvider hands out, bound to a page's lifecycle.
 */
interface IFindPhone
