/*
 * Response shape for the mine page: an untyped card list and a list of function items, held as
 * public fields.
 */
package com.platform.usercenter.vip.net.entity.mine;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.vip.data.vo.FunctionItemVo;

import java.util.List;

/**
 * 我的页面服务响应
 */
@Keep
public class MineServiceDto {
    public List<Object> cardList;
    public List<FunctionItemVo> functionItems;
}
