/*
 * Acts as a static gateway from app screens to the user and account endpoints. Each public method
 * builds a string parameter map, sends it through the MKNetworkWrap singleton and reports back
 * through one MKBusinessListener. Every request starts from ApiUtils.getCommonParams(), adds its
 * own fields and signs the map under api_sign. Replies are parsed into a response type and routed
 * to onSuccess when the code equals MKResponseCode.SUCCESS, to onFail otherwise, and to onError on
 * transport failure. The login, register and password-reset paths write access_token and
 * refresh_token into MKStorage, which isLogin, getAccessToken and clearToken then read or reset.
 * The Alipay path fits together by type: getAliAuthInfo fetches auth info, loginByAlipay runs the
 * SDK with an auth info string and returns an AuthResult, and getAliLogin sends an AuthResult to
 * the server.
 */
package com.brilelia.lib.business.user;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.AuthTask;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseResponse;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.base.MKResponseCode;
import com.brilelia.lib.business.base.MKUrl;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.business.order.add.MKCheckOrderDetailMarketingResponse;
import com.brilelia.lib.business.order.statistic.MKOrderStatisticResponse;
import com.brilelia.lib.business.user.authInfo.MKAuthInfo;
import com.brilelia.lib.business.user.certificate.MKCertificate;
import com.brilelia.lib.business.user.certificate.MKCertificateListResponse;
import com.brilelia.lib.business.user.coupon.MKAppAdPageResponse;
import com.brilelia.lib.business.user.coupon.MKAppHomePageResponse;
import com.brilelia.lib.business.user.coupon.MKCouponResponse;
import com.brilelia.lib.business.user.coupon.MKExchangeCouponResponse;
import com.brilelia.lib.business.user.userInfo.MKUserInfo;
import com.brilelia.lib.business.user.userInfo.MKUserInfoResponse;
import com.brilelia.lib.business.wrap.MKNetworkWrap;
import com.brilelia.lib.foundation.alipay.AuthResult;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.lib.utils.ApiUtils;
import com.brilelia.lib.utils.JSONUtil;
import com.brilelia.lib.utils.L;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

/**
 * Every member is static and the class holds no fields, so the only state these calls share is
 * what they write to MKStorage and to BrileliaLib.needLoginFromMineFragment.
 */
public class MKUserCenter {

	/**
	 * Selects the third-party platform in loginByPlatform and getTypeName. WXMOMENT has no case of
	 * its own in either switch, so it falls to the default branch there: the SinaWeibo platform in
	 * one and an empty name in the other.
	 */
	public static enum Type {
		QQ, WEIXIN, SINA,WXMOMENT
	}

	/**
	 * Password login. loginType is sent as its decimal string under login_type with no range
	 * check. On a success code the tokens are stored before the listener runs, so the listener
	 * already sees isLogin() return true.
	 */
	public static void login(String name, String password, int loginType,
			final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		// Common params go in first, so a method-specific key of the same name put afterwards
		// replaces the common value and not the other way round.
		param.putAll(ApiUtils.getCommonParams());
		param.put("login_type", String.valueOf(loginType));
		param.put("login_name", name);
		param.put("password", password);
		// The sign is computed from the map as it stands at this point, so api_sign has to be the
		// last put; any key added after this line would not be part of the signed values.
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.USER_LOGIN, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKUserResponse mkUserResponse = MKUserResponse
								.parseModel(jsonObject.toString(),
										MKUserResponse.class);
						// SUCCESS.equals(code) is written constant-first, so a reply whose code is
						// null goes to onFail instead of throwing.
						if (MKResponseCode.SUCCESS.equals(mkUserResponse
								.getCode())) {
							// On a success code getData() must be non-null, since both tokens are
							// read from it without a check.
							MKStorage.setStringValue("access_token",
									mkUserResponse.getData().getAccess_token());
							MKStorage
									.setStringValue("refresh_token",
											mkUserResponse.getData()
													.getRefresh_token());
							// This flag is cleared here, in getAliLogin and in loginByThird, but
							// not in register, forgetPassword or loginByPlatform, even though
							// those also store tokens.
							BrileliaLib.needLoginFromMineFragment = false;

							mkBusinessListener.onSuccess(mkUserResponse);
						} else {
							mkBusinessListener.onFail(mkUserResponse);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}
	/**
	 * Sends an Alipay AuthResult to the server and, on success, stores the tokens and clears
	 * needLoginFromMineFragment, as login does. channelCode, countly_deviceId, mobile and
	 * verfy_code are optional: jsoup's StringUtil.isBlank treats null, empty and whitespace-only
	 * strings as blank, and blank ones are left out of the map.
	 */
	public static void getAliLogin(AuthResult authResult,String channelCode,String countly_deviceId,String mobile,String verfy_code,final MKBusinessListener mkBusinessListener){
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());

		param.put("auth_code",authResult.getAuthCode());
		param.put("alipay_open_id",authResult.getAlipayOpenId());
		// authResult.getResult() must be non-null, since it is split directly.
		String resultStr = authResult.getResult();
		// The result is an ampersand-separated list, and the item starting with user_id= supplies
		// ali_user_id. Example: a=1&user_id=42&b=2 splits into a=1, user_id=42 and b=2, and the
		// text after the first equals sign of the matching item, 42, is kept. If several items
		// match, the last one wins.
		String[] split = resultStr.split("&");
		String ali_user_id=null;
		for (String string : split) {
			if (string.startsWith("user_id=")) {
				ali_user_id = string.substring(string.indexOf("=")+1,string.length());
			}
		}
		// When no item matches, ali_user_id is left out of the request rather than sent as null.
		if (ali_user_id!=null) {
			param.put("ali_user_id",ali_user_id);
		}
		if( !StringUtil.isBlank(channelCode) )
			param.put("channelCode",channelCode);
		if( !StringUtil.isBlank(countly_deviceId) )
			param.put("countly_deviceId",countly_deviceId);
		if( !StringUtil.isBlank(mobile) )
			param.put("mobile",mobile);
		if( !StringUtil.isBlank(verfy_code) )
			param.put("verfy_code",verfy_code);
		param.put("api_sign", ApiUtils.getApiSign(param));

		// This login goes out through get, while login, loginByThird and register use post.
		MKNetworkWrap.getInstance().get(MKUrl.USER_ALILOGIN, param,new MKNetwork.NetworkListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				MKUserResponse mkUserResponse = MKUserResponse
						.parseModel(jsonObject.toString(),
								MKUserResponse.class);
				if (MKResponseCode.SUCCESS.equals(mkUserResponse
						.getCode())) {
					MKStorage.setStringValue("access_token",
							mkUserResponse.getData().getAccess_token());
					MKStorage
							.setStringValue("refresh_token",
									mkUserResponse.getData()
											.getRefresh_token());
					BrileliaLib.needLoginFromMineFragment = false;
					mkBusinessListener.onSuccess(mkUserResponse);
				} else {
					mkBusinessListener.onFail(mkUserResponse);
				}
			}

			@Override
			public void onError() {
				mkBusinessListener.onError();
			}
		});
	}
	/**
	 * Fetches the Alipay auth info with a null parameter map. Unlike every other request here, it
	 * therefore carries neither the common params nor an api_sign.
	 */
	public static void getAliAuthInfo(final MKBusinessListener mkBusinessListener){
		MKNetworkWrap.getInstance().get(MKUrl.AUTH_ALIAUTH_INFOSTR, null,new MKNetwork.NetworkListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				MKAliAuthInfoResponse mkUserResponse = MKAliAuthInfoResponse
						.parseModel(jsonObject.toString(),
								MKAliAuthInfoResponse.class);
				if (MKResponseCode.SUCCESS.equals(mkUserResponse
						.getCode())) {
					mkBusinessListener.onSuccess(mkUserResponse);
				} else {
					mkBusinessListener.onFail(mkUserResponse);
				}
			}

			@Override
			public void onError() {
				mkBusinessListener.onError();
			}
		});
	}

	/**
	 * Runs the Alipay SDK authorization on a separate thread and brings the result back through a
	 * Handler. new Handler() binds to the Looper of the calling thread, so this must be called
	 * from a thread that has one, such as the main thread. Otherwise the constructor throws, the
	 * catch below prints the exception and the listener is never called.
	 */
	public static void loginByAlipay(final Activity activity,
									 final String authInfo, final MKBusinessListener mkBusinessListener) {
		try {
            // handleMessage runs on the calling thread's Looper and wraps the SDK result map in an
            // AuthResult before handing it to the listener.
            Handler handler = new Handler() {
                @SuppressWarnings("unused")
                public void handleMessage(Message msg) {

                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj,
                            true);
                    String resultStatus = authResult.getResultStatus();
                    // The listener gets onSuccess whatever the result status, including cancelled
                    // or failed authorizations. The outcome has to be read from the AuthResult
                    // inside MKAliAuthResultResponse, which is what getAliLogin takes.
                    MKAliAuthResultResponse mKAliAuthResultResponse =	new MKAliAuthResultResponse();
                    mKAliAuthResultResponse.setAuthResult(authResult);
                    mkBusinessListener.onSuccess(mKAliAuthResultResponse);
                }
            };

            // authV2 returns its result map synchronously, so it runs on its own thread and the
            // map travels back to the handler inside a Message.
            Thread authThread = new Thread() {
                @Override
                public void run() {
                    // 构造AuthTask 对象
                    AuthTask authTask = new AuthTask(activity);
                    // 调用授权接口，获取授权结果
                    Map<String, String> result = authTask.authV2(authInfo, true);

                    Message msg = new Message();
                    // handleMessage does not look at what; only obj, the SDK result map, is read
                    // there.
                    msg.what = 2;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };
            authThread.start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

	}

	/**
	 * Authorizes with a ShareSDK platform, then exchanges that platform's user id and token for
	 * app tokens at OPENID_LOGIN. The platform starts as SinaWeibo, so WXMOMENT, which has no
	 * case, still ends up with a non-null SinaWeibo platform. QQ is looked up by the literal name.
	 */
	public static void loginByPlatform(final Activity activity, final Type type,
			final MKBusinessListener mkBusinessListener) {
		Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
		switch (type) {
		case SINA:
			platform = ShareSDK.getPlatform(SinaWeibo.NAME);
			break;
		case WEIXIN:
			platform = ShareSDK.getPlatform(Wechat.NAME);
			break;
		case QQ:
			platform = ShareSDK.getPlatform("QQ");
			break;
		default:
			break;
		}

		final Platform tmpPlatform = platform;
		// The listener has to be set before authorize() below, or the callbacks from that
		// authorization would not reach it. Cancel and error both map to onError, so callers can't
		// tell them apart.
		tmpPlatform.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onCancel(Platform arg0, int arg1) {
				mkBusinessListener.onError();
			}

			@Override
			public void onComplete(final Platform platform, int arg1,
					HashMap<String, Object> arg2) {
				// The request is built and sent from the activity's UI thread through
				// runOnUiThread, not from the thread that delivered onComplete, so the activity
				// must still be able to run it.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						HashMap<String, String> param = new HashMap<String, String>();
						param.putAll(ApiUtils.getCommonParams());
						// open_id and outer_access_token come from the platform's stored data
						// after authorization, and open_type is a fixed value.
						param.put("open_id", platform.getDb().getUserId());
						param.put("open_type", "1");
						param.put("outer_access_token", platform.getDb()
								.getToken());
						param.put("api_sign", ApiUtils.getApiSign(param));
						// only the keys are logged so the access token stays out of the log
						L.d("platform login param: "
								+ param.keySet());

						MKNetworkWrap.getInstance().post(MKUrl.OPENID_LOGIN,
								param, new MKNetwork.NetworkListener() {

									@Override
									public void onError() {
										mkBusinessListener.onError();
									}

									@Override
									public void onSuccess(JSONObject jsonObject) {
										MKUserResponse mkUserResponse = MKUserResponse
												.parseModel(
														jsonObject.toString(),
														MKUserResponse.class);
										if (MKResponseCode.SUCCESS
												.equals(mkUserResponse
														.getCode())) {
											// Here user_name comes from the platform's own data,
											// while register stores the mobile under the same key.
											MKStorage
													.setStringValue(
															"user_name",
															platform.getDb()
																	.getUserName());
											MKStorage
													.setStringValue(
															"access_token",
															mkUserResponse
																	.getData()
																	.getAccess_token());
											MKStorage
													.setStringValue(
															"refresh_token",
															mkUserResponse
																	.getData()
																	.getRefresh_token());
											mkBusinessListener
													.onSuccess(mkUserResponse);
										} else {
											mkBusinessListener
													.onFail(mkUserResponse);
										}
									}
								});
					}
				});
			}

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
				mkBusinessListener.onError();
			}
		});
		tmpPlatform.authorize();
	}

	/**
	 * Logs in with third-party data gathered by the caller. Wechat becomes thirdType 1 and QQ
	 * becomes 2, and any other name is sent unchanged. A switch on a String throws
	 * NullPointerException for null, so platformF must not be null.
	 */
	public static void loginByThird(final String salerCustomerId,String platformF, HashMap<String, Object> res,String channelCode,String countly_deviceId,String mobile,
			String verfy_code,final MKBusinessListener mkBusinessListener) {

		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		switch (platformF) {
		case "Wechat":
			platformF = "1";
			break;
		case "QQ":
			platformF = "2";
			break;
		default:
			break;
		}
		param.put("thirdType", platformF);
		// Each entry of res is copied with toString(), so every value must be non-null. These puts
		// come after the common params and thirdType, so a res key of the same name replaces them,
		// while the optional fields below come later still and replace res. Example: a res holding
		// thirdType=x sends x, not 1.
		for (String key : res.keySet()) {
			param.put(key, res.get(key).toString());
		}
		// Blank optional fields are left out entirely rather than sent as empty values.
		if( !StringUtil.isBlank(channelCode) )
			param.put("channelCode",channelCode);
		if( !StringUtil.isBlank(salerCustomerId) )
			param.put("salerCustomerId",salerCustomerId);
		if( !StringUtil.isBlank(countly_deviceId) )
			param.put("countly_deviceId",countly_deviceId);
		if( !StringUtil.isBlank(mobile) )
			param.put("mobile",mobile);
		if( !StringUtil.isBlank(verfy_code) )
			param.put("verfy_code",verfy_code);
		// Signed last, so the sign covers the res entries and the optional fields, and this put
		// replaces any api_sign key that res carried.
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.OPENID_LOGIN, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKUserResponse mkUserResponse = MKUserResponse
								.parseModel(jsonObject.toString(),
										MKUserResponse.class);
						if (MKResponseCode.SUCCESS.equals(mkUserResponse
								.getCode())) {
							MKStorage
									.setStringValue("access_token",
											mkUserResponse.getData()
													.getAccess_token());
							MKStorage
									.setStringValue("refresh_token",
											mkUserResponse.getData()
													.getRefresh_token());
							BrileliaLib.needLoginFromMineFragment = false;

							mkBusinessListener.onSuccess(mkUserResponse);
						} else {
							mkBusinessListener.onFail(mkUserResponse);
						}
					}
				});
	}

	/**
	 * Asks the server about a mobile number. The reply is parsed as MKUserResponse, but no tokens
	 * are stored whatever the code.
	 */
	public static void checkMobile(String mobile,
			final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("mobile", mobile);
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().get(MKUrl.CHECK_MOBILE, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKUserResponse mkUserResponse = MKUserResponse
								.parseModel(jsonObject.toString(),
										MKUserResponse.class);
						if (MKResponseCode.SUCCESS.equals(mkUserResponse
								.getCode())) {
							mkBusinessListener.onSuccess(mkUserResponse);
						} else {
							mkBusinessListener.onFail(mkUserResponse);
						}
					}
				});
	}

	/**
	 * Registers a mobile account, with saleNo going out under the key salerNo. The optional fields
	 * are tested with TextUtils.isEmpty, which skips only null and empty strings. A
	 * whitespace-only channelCode is therefore sent, unlike with the StringUtil.isBlank checks
	 * used elsewhere in this class.
	 */
	public static void register(String saleNo,String saleCustomerId,final String mobile, String password,
			String verify_code,String channelCode,String countly_deviceId,
			final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("mobile", mobile);
		param.put("verify_code", verify_code);
		if (!TextUtils.isEmpty(channelCode)) {
			param.put("channelCode", channelCode);
		}
		if (!TextUtils.isEmpty(countly_deviceId)) {
			param.put("countly_deviceId", countly_deviceId);
		}
		if (!TextUtils.isEmpty(saleNo)) {
			param.put("salerNo", saleNo);
		}
		if (!TextUtils.isEmpty(saleCustomerId)) {
			param.put("salerCustomerId", saleCustomerId);
		}
		param.put("password", password);
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.USER_REGISTER, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKUserResponse mkUserResponse = MKUserResponse
								.parseModel(jsonObject.toString(),
										MKUserResponse.class);
						if (MKResponseCode.SUCCESS.equals(mkUserResponse
								.getCode())) {
							// user_name is set to the registered mobile, so it sits in storage
							// alongside the new tokens.
							MKStorage.setStringValue("user_name", mobile);
							MKStorage
									.setStringValue("access_token",
											mkUserResponse.getData()
													.getAccess_token());
							MKStorage
									.setStringValue("refresh_token",
											mkUserResponse.getData()
													.getRefresh_token());
							mkBusinessListener.onSuccess(mkUserResponse);
						} else {
							mkBusinessListener.onFail(mkUserResponse);
						}
					}
				});
	}

	/**
	 * Tells the server to log out. Nothing here touches MKStorage, so the stored tokens and
	 * isLogin() stay as they were until clearToken is called.
	 */
	public static void logout(final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.USER_LOGOUT, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse mkUserResponse = MKBaseResponse
								.parseModel(jsonObject.toString(),
										MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(mkUserResponse
								.getCode())) {
							mkBusinessListener.onSuccess(mkUserResponse);
						} else {
							mkBusinessListener.onFail(mkUserResponse);
						}
					}
				});
	}

	/**
	 * Requests an SMS for mobile. type is passed through as given, and the reply carries only a
	 * code.
	 */
	public static void sendMsg(String mobile, String type,
			final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("mobile", mobile);
		param.put("type", type);
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.USER_SEND_SMS, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse mkUserResponse = MKBaseResponse
								.parseModel(jsonObject.toString(),
										MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(mkUserResponse
								.getCode())) {
							mkBusinessListener.onSuccess(mkUserResponse);
						} else {
							mkBusinessListener.onFail(mkUserResponse);
						}
					}
				});
	}

	/**
	 * 验证当前用户是否能够换绑手机号
	 * @param mkBusinessListener
	 */
	public static void canBindMobileCheck(final MKBusinessListener mkBusinessListener) {
		// Only the common params and the sign are sent, and the answer is carried entirely by
		// whether the code is a success.
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());

		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.CAN_BIND_MOBILE_CHECK, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse mkUserResponse = MKBaseResponse
								.parseModel(jsonObject.toString(),
										MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(mkUserResponse
								.getCode())) {
							mkBusinessListener.onSuccess(mkUserResponse);
						} else {
							mkBusinessListener.onFail(mkUserResponse);
						}
					}
				});
	}
	/**
	 * Verifies an SMS code. This endpoint takes the keys phone and phone_code, while register,
	 * bind and forgetPassword send mobile and verify_code.
	 */
	public static void checkMsg(String phone, String phone_code,
			final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("phone", phone);
		param.put("phone_code", phone_code);
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.CHECK_CODE, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse mkUserResponse = MKBaseResponse
								.parseModel(jsonObject.toString(),
										MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(mkUserResponse
								.getCode())) {
							mkBusinessListener.onSuccess(mkUserResponse);
						} else {
							mkBusinessListener.onFail(mkUserResponse);
						}
					}
				});
	}
	
	/**
	 * new_phone and new_phone_code are always sent, while old_phone, old_phone_code and
	 * is_third_login are sent only when not blank. Passing null or empty for any of those three
	 * leaves it out of the request.
	 */
	public static void phoneReplace(String new_phone, String new_phone_code,
			String old_phone, String old_phone_code, String is_third_login,
			final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("new_phone", new_phone);
		param.put("new_phone_code", new_phone_code);
		if( !StringUtil.isBlank(old_phone) )
			param.put("old_phone", old_phone);
		if( !StringUtil.isBlank(old_phone_code) )
			param.put("old_phone_code", old_phone_code);
		if( !StringUtil.isBlank(is_third_login) )
			param.put("is_third_login", is_third_login);
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.PHONE_REPLACE, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse mkUserResponse = MKBaseResponse
								.parseModel(jsonObject.toString(),
										MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(mkUserResponse
								.getCode())) {
							mkBusinessListener.onSuccess(mkUserResponse);
						} else {
							mkBusinessListener.onFail(mkUserResponse);
						}
					}
				});
		
	}
	
	/**
	 * url1 is sent as idcardBackSide and url2 as idcardFrontSide, each only when not blank.
	 * verify_code and sign_type use a null check instead, so an empty string for either is still
	 * sent.
	 */
	public static void verifiedUpdate(String url1, String url2,
			String info_cardid, String info_realname, String verify_code,
			String sign_type, final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		if( !StringUtil.isBlank(url1) )
			param.put("idcardBackSide", url1);
		if( !StringUtil.isBlank(url2) )
			param.put("idcardFrontSide", url2);
		param.put("info_cardid", info_cardid);
		param.put("info_realname", info_realname);
		if( verify_code != null)
			param.put("verify_code", verify_code);
		if( sign_type != null)
			param.put("sign_type", sign_type);
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.VERIFIED_UPDATE, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse mkUserResponse = MKBaseResponse
								.parseModel(jsonObject.toString(),
										MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(mkUserResponse
								.getCode())) {
							mkBusinessListener.onSuccess(mkUserResponse);
						} else {
							mkBusinessListener.onFail(mkUserResponse);
						}
					}
				});
	}

	/**
	 * Resets the password with an SMS code. On success it stores the returned tokens, so isLogin()
	 * is true afterwards.
	 */
	public static void forgetPassword(String mobile, String verify_code,
			String password, final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("mobile", mobile);
		param.put("verify_code", verify_code);
		param.put("password", password);
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.USER_FORGET_PASSWORD, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKUserResponse mkUserResponse = MKUserResponse
								.parseModel(jsonObject.toString(),
										MKUserResponse.class);
						if (MKResponseCode.SUCCESS.equals(mkUserResponse
								.getCode())) {
							MKStorage
									.setStringValue("access_token",
											mkUserResponse.getData()
													.getAccess_token());
							MKStorage
									.setStringValue("refresh_token",
											mkUserResponse.getData()
													.getRefresh_token());
							mkBusinessListener.onSuccess(mkUserResponse);
						} else {
							mkBusinessListener.onFail(mkUserResponse);
						}
					}
				});
	}

	/**
	 * Argument order matters here: password2 is sent as new_password and password1 as
	 * old_password.
	 */
	public static void modifyPassword(String phone, String password2,
			String password1, final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("mobile", phone);
		param.put("new_password", password2);
		param.put("old_password", password1);
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.USER_CHANGE_PASSWORD, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse mkBaseResponse = MKBaseResponse
								.parseModel(jsonObject.toString(),
										MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(mkBaseResponse
								.getCode())) {
							mkBusinessListener.onSuccess(mkBaseResponse);
						} else {
							mkBusinessListener.onFail(mkBaseResponse);
						}
					}
				});
	}

	/**
	 * Pages through collections by offset and count. Both are sent as decimal strings without
	 * range checks, and the reply is parsed as MKItemListResponse.
	 */
	public static void getCollectionList(long offset, int count,
			final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("offset", String.valueOf(offset));
		param.put("count", String.valueOf(count));
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().get(MKUrl.USER_GET_COLLECTION, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKItemListResponse mkResponse = MKItemListResponse
								.parseModel(jsonObject.toString(),
										MKItemListResponse.class);
						if (MKResponseCode.SUCCESS.equals(mkResponse.getCode())) {
							mkBusinessListener.onSuccess(mkResponse);
						} else {
							mkBusinessListener.onFail(mkResponse);
						}
					}
				});
	}

	/**
	 * status, offset and count are sent as decimal strings with no range checks.
	 */
	public static void getCouponList(int status, long offset, int count,
			final MKBusinessListener listener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("status", String.valueOf(status));
		param.put("offset", String.valueOf(offset));
		param.put("count", String.valueOf(count));
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().get(MKUrl.GET_COUPON_LIST, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						listener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKCouponResponse couponResponse = MKCouponResponse
								.parseModel(jsonObject.toString(),
										MKCouponResponse.class);
						// Success also requires getData() to be non-null, so a success code with
						// no data goes to onFail; no other call here checks its data this way.
						if (MKResponseCode.SUCCESS.equals(couponResponse
								.getCode()) && couponResponse.getData() != null) {
							listener.onSuccess(couponResponse);
						} else {
							listener.onFail(couponResponse);
						}
					}
				});
	}
	
	/**
	 * String.valueOf on a null Long returns the text null, so a null coupon_id is sent as that
	 * four-letter string rather than left out. salt is optional and skipped when blank.
	 */
	public static void getCouponListById(Long coupon_id, String salt, final MKBusinessListener listener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("coupon_id", String.valueOf(coupon_id));
		if( !StringUtil.isBlank(salt) )
			param.put("salt", salt);
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().get(MKUrl.GET_COUPON_LIST_BY_ID, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						listener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse couponResponse = MKBaseResponse
								.parseModel(jsonObject.toString(),
										MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(couponResponse.getCode())) {
							listener.onSuccess(couponResponse);
						} else {
							listener.onFail(couponResponse);
						}
					}
				});
	}
	
	/**
	 * Here salt is put unconditionally, unlike in getCouponListById, so a null salt goes into the
	 * map as a null value.
	 */
	public static void getCouponPackageById(String coupon_package_id,
			String salt, final MKBusinessListener listener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("coupon_package_id", coupon_package_id);
		param.put("salt", salt);
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().get(MKUrl.GET_COUPON_PACKAGE_BY_ID, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						listener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse couponResponse = MKBaseResponse
								.parseModel(jsonObject.toString(),
										MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(couponResponse
								.getCode())) {
							listener.onSuccess(couponResponse);
						} else {
							listener.onFail(couponResponse);
						}
					}
				});
	}

	/**
	 * Works like getCouponListById with babybirth added, which is sent as given. Mind the
	 * parameter order: salt comes first here but second in getCouponListById.
	 */
	public static void getCouponListByIdOneMilk(String salt, Long coupon_id,
			String babybirth, final MKBusinessListener listener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("coupon_id", String.valueOf(coupon_id));
		param.put("babybirth", babybirth);
		if( !StringUtil.isBlank(salt) )
			param.put("salt", salt);
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().get(MKUrl.GET_COUPON_LIST_BY_ID_ONE_MILK,
				param, new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						listener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse couponResponse = MKBaseResponse
								.parseModel(jsonObject.toString(),
										MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(couponResponse
								.getCode())) {
							listener.onSuccess(couponResponse);
						} else {
							listener.onFail(couponResponse);
						}
					}
				});
	}

	/**
	 * user_cert is serialized to JSON by JSONUtil and sent as one string field. coupon_id is
	 * already a String, and String.valueOf turns a null one into the text null.
	 */
	public static void couponActivate(String coupon_id, String coupon_code,
			MKCertificate user_cert,final MKBusinessListener listener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("coupon_id", String.valueOf(coupon_id));
		param.put("coupon_code", coupon_code);
		param.put("user_cert", JSONUtil.objectToJson(user_cert));
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().get(MKUrl.COUPON_ACTIVATE, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onError() {
						listener.onError();
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse couponResponse = MKBaseResponse
								.parseModel(jsonObject.toString(),
										MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(couponResponse
								.getCode())) {
							listener.onSuccess(couponResponse);
						} else {
							listener.onFail(couponResponse);
						}
					}
				});
	}

	/**
	 * Binds a mobile with an SMS code. invitation_code is put even when null. The reply is parsed
	 * as MKUserResponse, but no tokens are stored here.
	 */
	public static void bind(String mobile, String verify_code, String invitation_code, final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("mobile", mobile);
		param.put("verify_code", verify_code);
		param.put("invitation_code",invitation_code);
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.USER_BIND, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						Log.d("json bind--->", jsonObject.toString());
						MKUserResponse mkUserResponse = MKUserResponse
								.parseModel(jsonObject.toString(),
										MKUserResponse.class);
						if (MKResponseCode.SUCCESS.equals(mkUserResponse
								.getCode())) {
							mkBusinessListener.onSuccess(mkUserResponse);
						} else {
							mkBusinessListener.onFail(mkUserResponse);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * Maps a Type to the short name sina, wx or qq. WXMOMENT returns the empty string, not null.
	 */
	private static String getTypeName(Type type) {
		String typeName = "";
		switch (type) {
		case SINA:
			typeName = "sina";
			break;
		case WEIXIN:
			typeName = "wx";
			break;
		case QQ:
			typeName = "qq";
			break;
		default:
			break;
		}
		return typeName;
	}


	/**
	 * Login state is only whether a non-empty access_token is stored; the token is not checked
	 * against the server. Example: after clearToken writes the empty string, this returns false.
	 */
	public static boolean isLogin() {
		return !TextUtils.isEmpty(MKStorage.getStringValue("access_token", ""));
	}
	
	public static String getAccessToken() {
		return MKStorage.getStringValue("access_token", "");
	}
	
	/**
	 * Writes empty strings instead of removing the keys. isLogin and getAccessToken, which default
	 * to the empty string, treat that the same as no token.
	 */
	public static void clearToken() {
		MKStorage.setStringValue("access_token", "");
		MKStorage.setStringValue("refresh_token", "");
	}
	/**
	 * 上传用户认证信息
	 */
	public static void addUserAuthInfo(MKAuthInfo authInfo, final MKBusinessListener listener) {
		// The whole MKAuthInfo is serialized to one JSON string under auth_info. TextUtils.equals
		// is null-safe on both sides, so a missing code goes to onFail, just as with the
		// constant-first equals used elsewhere.
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("auth_info", JSONUtil.objectToJson(authInfo));
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.USER_ADD_AUTH_INFO, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
						if (TextUtils.equals(MKResponseCode.SUCCESS, response.getCode())) {
							listener.onSuccess(response);
						} else {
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
	 * 获取用户订单信息统计数字
	 * @param listener
	 */
	public static void getOrderNumber(final MKBusinessListener listener) {
		// No fields beyond the common params are sent, and the counts come back in
		// MKOrderStatisticResponse.
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().get(MKUrl.GET_ORDER_NUMBER, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKOrderStatisticResponse response = MKOrderStatisticResponse.parseModel(jsonObject.toString(), MKOrderStatisticResponse.class);
						if (TextUtils.equals(MKResponseCode.SUCCESS, response.getCode())) {
							listener.onSuccess(response);
						} else {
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
	 * 获取用户信息
	 * @param listener
	 */
	public static void getUserInfo(final MKBusinessListener listener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().get(MKUrl.GET_USER_INFO, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKUserInfoResponse response = MKUserInfoResponse.parseModel(jsonObject.toString(), MKUserInfoResponse.class);
						if (TextUtils.equals(MKResponseCode.SUCCESS, response.getCode())) {
							// Successful user info is cached through BrileliaLib and the saler pop
							// tip is stored before the listener runs, so the listener can read
							// either.
							BrileliaLib.getInstance().saveUserInfo(response.getData().getUser());
							// On a success code getData() must be non-null, since both the user
							// and salerPopTip are read from it without a check.
							MKStorage.setStringValue("salerPopTip", response.getData().getSalerPopTip());
							listener.onSuccess(response);
						} else {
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
	 * 提现验证用户信息
	 * @param listener
	 */
	public static void getWithDrawIdentifyInfo(final MKBusinessListener listener) {
		// Reads the saved withdrawal identity info into MKSaleUserIdentifyResponse, sending only
		// the common params.
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().get(MKUrl.SALE_USER_IDENTIFY_INFO, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKSaleUserIdentifyResponse response = MKSaleUserIdentifyResponse.parseModel(jsonObject.toString(), MKSaleUserIdentifyResponse.class);
						if (TextUtils.equals(MKResponseCode.SUCCESS, response.getCode())) {
							listener.onSuccess(response);
						} else {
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
	 * 删除提现验证用户信息
	 * @param listener
	 */
	public static void deleteWithDrawIdentifyInfo(String saleUserId, final MKBusinessListener listener) {
		// saleUserId is put as given, even when null, and the delete goes through
		// MKNetworkWrap.get rather than post.
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("saleUserId", saleUserId);
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().get(MKUrl.DEL_USER_IDENTIFY_INFO, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
						if (TextUtils.equals(MKResponseCode.SUCCESS, response.getCode())) {
							listener.onSuccess(response);
						} else {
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
	 * 保存提现验证用户信息
	 * @param listener
	 */
	public static void saveWithDrawIdentifyInfo(String saleUserId, String realName, String infoIdcard, String idcardFrontSide,
												String idcardBackSide, final MKBusinessListener listener) {
		// All five fields are put unconditionally, with no blank checks, and the set goes through
		// MKNetworkWrap.get rather than post.
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("saleUserId", saleUserId);
		param.put("realName", realName);
		param.put("infoIdcard", infoIdcard);
		param.put("idcardFrontSide", idcardFrontSide);
		param.put("idcardBackSide", idcardBackSide);
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.SAVE_USER_IDENTIFY_INFO, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {

						MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
						if (TextUtils.equals(MKResponseCode.SUCCESS, response.getCode())) {
							listener.onSuccess(response);
						} else {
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
	 * 查询用户是否是会员
	 * @param listener
	 */
	public static void checkUserVip(final MKBusinessListener listener) {
		// The answer sits in MKCheckUserVipResponse; the code decides only between onSuccess and
		// onFail.
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());

		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().get(MKUrl.CHECK_USER_VIP, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {

						MKCheckUserVipResponse response = MKCheckUserVipResponse.parseModel(jsonObject.toString(), MKCheckUserVipResponse.class);
						if (TextUtils.equals(MKResponseCode.SUCCESS, response.getCode())) {
							listener.onSuccess(response);
						} else {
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
	 * 获取环信用户信息
	 * @param listener
	 */
	public static void getEasemobUserInfo(final MKBusinessListener listener) {
		// The code check uses the MKUserInfoResponse parse, but the credentials are then read
		// again from the raw JSON.
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().get(MKUrl.EASEMOB_USERINFO, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKUserInfoResponse response = MKUserInfoResponse.parseModel(jsonObject.toString(), MKUserInfoResponse.class);
						if (TextUtils.equals(MKResponseCode.SUCCESS, response.getCode())) {
							try {
								// data.username and data.password must both be JSON strings, since
								// they are cast to String.
								String easemob_name = (String)jsonObject.getJSONObject("data").get("username");
								String easemob_pwd = (String)jsonObject.getJSONObject("data").get("password");
								// Both credentials are stored before onSuccess, so the listener
								// can read them from MKStorage.
								MKStorage.setStringValue("easemob_name", easemob_name );
								MKStorage.setStringValue("easemob_pwd", easemob_pwd);
								listener.onSuccess(response);
							} catch (JSONException e) {
								// If data or either key is missing, getJSONObject or get throws
								// JSONException. It is printed here, and the listener then
								// receives no callback at all.
								e.printStackTrace();
							}
						} else {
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
	 * 优惠券兑换
	 * @param salt
	 * @param coupon_code
	 * @param birthday
	 * @param listener
	 */
	public static void exchangeCoupon(String salt, String coupon_code,
			String birthday, final MKBusinessListener listener) {
		// coupon_code is always sent, while birthday and salt are sent only when not blank. The
		// request is posted and the reply is parsed as MKExchangeCouponResponse.
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("coupon_code", coupon_code);
		if( !StringUtil.isBlank(birthday) )
			param.put("birthday", birthday);
		if( !StringUtil.isBlank(salt) )
			param.put("salt", salt);
		param.put("api_sign", ApiUtils.getApiSign(param));

		MKNetworkWrap.getInstance().post(MKUrl.EXCHANGE_COUPON, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKExchangeCouponResponse response = MKExchangeCouponResponse.parseModel(jsonObject.toString(), MKExchangeCouponResponse.class);
						if (TextUtils.equals(MKResponseCode.SUCCESS, response.getCode())) {
							listener.onSuccess(response);
						} else {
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
	 * 添加用户反馈信息
	 * @param content
	 * @param mkBusinessListener
	 */
	public static void addFeedback(String content, final MKBusinessListener mkBusinessListener) {
		// content is sent as given through get, with no length or blank check here.
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("content", content);
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.FEEDBACK_USER, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * Only non-blank fields of info are put, so this call can never send an empty value for a
	 * field; a blank one is simply absent. getCustomerImage goes out under the key info_icon.
	 */
	public static void updateUserInfo(MKUserInfo info, final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		if( !StringUtil.isBlank(info.getChild_birth()) )
            param.put("child_birth", info.getChild_birth());
		if( !StringUtil.isBlank(info.getChild_sex()) )
            param.put("child_sex", info.getChild_sex());
		if( !StringUtil.isBlank(info.getInfo_birthday()) )
            param.put("info_birthday", info.getInfo_birthday());
		if( !StringUtil.isBlank(info.getInfo_gender()) )
            param.put("info_gender", info.getInfo_gender());
		if( !StringUtil.isBlank(info.getCustomerImage()) )
            param.put("info_icon", info.getCustomerImage());
		if( !StringUtil.isBlank(info.getInfo_nickname()) )
            param.put("info_nickname", info.getInfo_nickname());
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.UPDATE_USER_INFO, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}
	
	/**
	 * Lists the user's certificates into MKCertificateListResponse, sending only the common
	 * params.
	 */
	public static void certList(final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.CERT_LIST, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKCertificateListResponse response = MKCertificateListResponse.parseModel(jsonObject.toString(), MKCertificateListResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * The certificate is serialized to JSON under user_cert, the same key couponActivate uses, and
	 * posted.
	 */
	public static void certInsert(MKCertificate cert, final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("user_cert", JSONUtil.objectToJson(cert));
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().post(MKUrl.CERT_INSERT, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * Works like certInsert but targets CERT_UPDATE. No separate id parameter is added, so
	 * everything sent comes from the serialized certificate.
	 */
	public static void certUpdate(MKCertificate cert, final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("user_cert", JSONUtil.objectToJson(cert));
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().post(MKUrl.CERT_UPDATE, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}
	
	/**
	 * cert_id alone identifies the record to delete, and it is sent through get.
	 */
	public static void certDelete(String cert_id, final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("cert_id", cert_id);
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.CERT_DELETE, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKBaseResponse response = MKBaseResponse.parseModel(jsonObject.toString(), MKBaseResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * Sends only the common params and parses the reply as MKAppHomePageResponse.
	 */
	public static void getAppHomePage( final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.GET_APP_HOMEPAGE, param,
				new MKNetwork.NetworkListener() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKAppHomePageResponse response = MKAppHomePageResponse.parseModel(jsonObject.toString(), MKAppHomePageResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * Sends only the common params and parses the reply as MKAppAdPageResponse.
	 */
	public static void getAppAdPage( final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.GET_APP_ADPAGE, param,
				new MKNetwork.NetworkListener() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKAppAdPageResponse response = MKAppAdPageResponse.parseModel(jsonObject.toString(), MKAppAdPageResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * The reply is parsed with the order marketing type MKCheckOrderDetailMarketingResponse, so
	 * the endpoint's data has to fit that class.
	 */
	public static void getUserCouponPop(final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.USER_COUPON_POP, param,
				new MKNetwork.NetworkListener() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKCheckOrderDetailMarketingResponse response = MKCheckOrderDetailMarketingResponse.parseModel(jsonObject.toString(), MKCheckOrderDetailMarketingResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * Maps Wechat to 1, QQ to 2 and Alipay to 3, one more case than loginByThird has. Any other
	 * value is sent unchanged, and a null thirdType throws from the String switch.
	 */
	public static void needBindingMobile(String thirdType,String openid, final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		switch (thirdType) {
		case "Wechat":
			thirdType = "1";
			break;
		case "QQ":
			thirdType = "2";
			break;
		case "Alipay":
			thirdType = "3";
			break;
		}
		param.put("thirdType", thirdType);
		param.put("openid", openid);
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.NEED_BINDING_MOBILE, param,
				new MKNetwork.NetworkListener() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKNeedBindingMobileResponse response = MKNeedBindingMobileResponse.parseModel(jsonObject.toString(), MKNeedBindingMobileResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * Uses the same mapping as needBindingMobile and adds the mobile to check. The verdict comes
	 * back in MKCanBindingMobileResponse.
	 */
	public static void canBindingMobile(String thirdType,String openid,String mobile, final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		switch (thirdType) {
		case "Wechat":
			thirdType = "1";
			break;
		case "QQ":
			thirdType = "2";
			break;
		case "Alipay":
			thirdType = "3";
			break;
		}
		param.put("thirdType", thirdType);
		param.put("openid", openid);
		param.put("mobile", mobile);
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.CAN_BINDING_MOBILE, param,
				new MKNetwork.NetworkListener() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKCanBindingMobileResponse response = MKCanBindingMobileResponse.parseModel(jsonObject.toString(), MKCanBindingMobileResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}


	/**
	 * Sends only the common params and parses the reply as MKXcyTabResponse, the type
	 * requestHotRecommends and requestMaterialCircleTab also use.
	 */
	public static void requestXcyTab(final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.USER_XCY_TAB, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKXcyTabResponse response = MKXcyTabResponse.parseModel(jsonObject.toString(), MKXcyTabResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * Targets a different endpoint but parses the reply with the same MKXcyTabResponse as
	 * requestXcyTab.
	 */
	public static void requestHotRecommends(final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.USER_HOT_RECOMMENDS, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKXcyTabResponse response = MKXcyTabResponse.parseModel(jsonObject.toString(), MKXcyTabResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * Requests USER_VIP_TAB and parses the reply as MKXcyTabResponse, like the two methods above.
	 */
	public static void requestMaterialCircleTab(final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.USER_VIP_TAB, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKXcyTabResponse response = MKXcyTabResponse.parseModel(jsonObject.toString(), MKXcyTabResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * Sends only the common params and parses the reply as MKXcyStatResponse.
	 */
	public static void requestXcyStat(final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.USER_XCY_STAT, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKXcyStatResponse response = MKXcyStatResponse.parseModel(jsonObject.toString(), MKXcyStatResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * pageNo is sent as its decimal string with no range check.
	 */
	public static void requestXcySpreadCoupon(int pageNo, final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("pageNo", String.valueOf(pageNo));
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.USER_XCY_SPREADCOUPON, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKXcySpreadCouponResponse response = MKXcySpreadCouponResponse.parseModel(jsonObject.toString(), MKXcySpreadCouponResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * pageIndex and pageSize are always sent. placardTypeId is sent only when positive: 3 is sent
	 * as the string 3, while 0 or -1 leaves the key out entirely.
	 */
	public static void requestPlacardPage(int pageIndex, int pageSize, int placardTypeId, final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("pageIndex", String.valueOf(pageIndex));
		param.put("pageSize", String.valueOf(pageSize));
		if (placardTypeId > 0) {
			param.put("placardTypeId", String.valueOf(placardTypeId));
		}
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.PLACARD_PAGE, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKPlacardPageResponse response = MKPlacardPageResponse.parseModel(jsonObject.toString(), MKPlacardPageResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * Sends only the common params and parses the reply as MKPlacardTypeResponse.
	 */
	public static void requestPlacardType(final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.PLACARD_TYPE, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKPlacardTypeResponse response = MKPlacardTypeResponse.parseModel(jsonObject.toString(), MKPlacardTypeResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * Sends only the common params and parses the reply as MKPlacardMainResponse.
	 */
	public static void requestPlacardMain(final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.PLACARD_MAIN, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKPlacardMainResponse response = MKPlacardMainResponse.parseModel(jsonObject.toString(), MKPlacardMainResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * Unlike in needBindingMobile, thirdType is sent exactly as given, with no Wechat, QQ or
	 * Alipay mapping, and both fields are optional.
	 */
	public static void getSalerNoNeedShow(String thirdType, String openid, final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		if (!StringUtil.isBlank(thirdType)) {
			param.put("thirdType", thirdType);
		}
		if (!StringUtil.isBlank(openid)) {
			param.put("openid", openid);
		}
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.USER_GET_SALEERNO_NEED_SHOW, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKGetSalernoNeedShowResponse response = MKGetSalernoNeedShowResponse.parseModel(jsonObject.toString(), MKGetSalernoNeedShowResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * salerNo and mobile are both optional, so when both are blank the request carries only the
	 * common params and the sign.
	 */
	public static void checkSalerNo(String mobile,String salerNo, final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());

		if( !StringUtil.isBlank(salerNo) )
			param.put("salerNo", salerNo);
		if( !StringUtil.isBlank(mobile) )
			param.put("mobile", mobile);
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.USER_CHECK_SALERNO, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKCheckSalerNoResponse response = MKCheckSalerNoResponse.parseModel(jsonObject.toString(), MKCheckSalerNoResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}

	/**
	 * Sends only the common params and parses the reply as MKSaleUserMainInfoResponse.
	 */
	public static void getSaleUserMainInfo(final MKBusinessListener mkBusinessListener) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.putAll(ApiUtils.getCommonParams());
		param.put("api_sign", ApiUtils.getApiSign(param));
		MKNetworkWrap.getInstance().get(MKUrl.SALE_USER_MAIN_INFO, param,
				new MKNetwork.NetworkListener() {

					@Override
					public void onSuccess(JSONObject jsonObject) {
						MKSaleUserMainInfoResponse response = MKSaleUserMainInfoResponse.parseModel(jsonObject.toString(), MKSaleUserMainInfoResponse.class);
						if (MKResponseCode.SUCCESS.equals(response.getCode())) {
							mkBusinessListener.onSuccess(response);
						} else {
							mkBusinessListener.onFail(response);
						}
					}

					@Override
					public void onError() {
						mkBusinessListener.onError();
					}
				});
	}


}
