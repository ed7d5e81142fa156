package com.brilelia.lib.business.marketing.rush;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 秒杀数据
 */
public class MKRushDataResponse extends MKBaseResponse {
}
