/*
 * Static entry points for two brand requests that share one flow. Each builds a parameter map from
 * ApiUtils.getCommonParams() and adds its own keys. It then adds api_sign computed from that map
 * and sends the request through MKNetworkWrap. The reply goes to the MKBusinessListener: onSuccess
 * when the code equals MKResponseCode.SUCCESS, onFail otherwise, and onError when the network
 * layer fails.
 */
package com.brilelia.lib.business.brand;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.lib.utils.JSONUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class MKBrandCenter {

	public static void getBrandTop(String brandId,final MKBusinessListener listener) {
		// A blank brandId or a null listener makes the call return quietly, with no request and no
		// callback.
		if (StringUtil.isBlank(brandId))
			return;
		if(listener == null){
			return;
		}

		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("brandId", brandId);
		param.put("isSaler", String.valueOf(BrileliaLib.getInstance().getGlobalUser().getIsSaler()));
		// The signature is computed from the map as it stands, so any key added after this line
		// would not be part of its input.
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.BRAND_TOP, param, new MKNetwork.NetworkListener() {
			
			@Override
			public void onSuccess(JSONObject jsonObject) {
				MKBrandtopResponse  response = MKBrandtopResponse.parseModel(jsonObject.toString(), MKBrandtopResponse.class);
				if (MKResponseCode.SUCCESS.equals(response.getCode())) {
					listener.onSuccess(response);
				}else {
					listener.onFail(response);
				}
			}
			
			@Override
			public void onError() {
				listener.onError();
			}
		});
		
		
	}
	
	/**
	 * Sends only the common parameters and the signature, as a GET.
	 */
	public static void getBrandList(final MKBusinessListener listener) {
		
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));
		
		MKNetworkWrap.getInstance().get(MKUrl.BRAND_LIST, param, new MKNetwork.NetworkListener() {
			
			@Override
			public void onSuccess(JSONObject jsonObject) {
				String code = jsonObject.optString("code");
				String dataJson = jsonObject.optString("data");
				// The data field is taken as a JSON string and turned into a map. The cast is
				// unchecked, so element types in the lists are not verified here.
				Map<String, List<MKBrandClassify>> data = (Map<String, List<MKBrandClassify>>) JSONUtil.jsonToMap(dataJson);
				MKBrandListResponse response = new MKBrandListResponse();
				// Copying into a TreeMap orders entries by natural String order of the keys, e.g.
				// keys "B","A" iterate as "A","B".
				response.setData(new TreeMap<String, List<MKBrandClassify>>(data));
				// The response is built before the code is checked, so onFail receives the same
				// parsed data that onSuccess would.
				if (MKResponseCode.SUCCESS.equals(code)) {
					listener.onSuccess(response);
				}else {
					listener.onFail(response);
				}
			}
			
			@Override
			public void onError() {
				listener.onError();
			}
		});
	
	}

}
