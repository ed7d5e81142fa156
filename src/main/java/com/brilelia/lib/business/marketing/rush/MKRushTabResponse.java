package com.brilelia.lib.business.marketing.rush;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 秒杀场次
 */
public class MKRushTabResponse extends MKBaseResponse {
}
