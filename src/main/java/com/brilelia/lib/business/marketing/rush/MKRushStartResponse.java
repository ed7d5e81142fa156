package com.brilelia.lib.business.marketing.rush;

import com.brilelia.lib.business.base.MKBaseResponse;

/**
 * 秒杀开始
 */
public class MKRushStartResponse extends MKBaseResponse {
}
