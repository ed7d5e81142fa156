/*
 * Serializable holder of a customer profile, carried inside MKUserInfoResponse, with a getter and
 * setter for each field. Besides the plain accessors, it maps the codes "0", "1" and "2" to
 * display labels for the user's gender and the child's gender, masks the ID-card number for
 * display, and reads the third-party-login flag. Fields keep Java defaults (null for objects, 0
 * for numbers) until a setter is called, and setters store values without checking them.
 */
package com.brilelia.lib.business.user.userInfo;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implements Serializable without a serialVersionUID, so the runtime derives one from the class's
 * shape, and adding or removing members changes it and breaks reading older serialized copies.
 */
public class MKUserInfo implements Serializable {
    /**
     * Labels returned by getGenderByCode; GENDER_SECU is also what both lookup methods return for
     * an unrecognised or null code.
     */
    public static final String GENDER_SECU = "未选择";
    public static final String GENDER_MALE = "男";
    public static final String GENDER_FEMALE = "女";

    /**
     * Child labels returned by getBabyGenderByCode for the codes "0", "1" and "2".
     */
    public static final String BABY_GENDER_UNKNOW = "孕育中";
    public static final String BABY_GENDER_MALE = "小王子";
    public static final String BABY_GENDER_FEMALE = "小公主";

    /**
     * String forms of the gender codes; both lookups compare against the literals "0", "1" and "2"
     * rather than these constants, so editing a constant here does not change the mapping.
     */
    public static final String N_GENDER_UNKNOW = "0";
    public static final String N_GENDER_MALE = "1";
    public static final String N_GENDER_FEMALE = "2";

    public static final String KEY_SELF_CODE = "selfCode";
    public static final String KEY_PRE_CODE = "preCode";

    /**
     * Flag value for shareCodeIsOpen, kept as a String like that field.
     */
    public static final String SHARE_CODE_OPEN = "1";

    private long id;
    private String customerImage;
    private String user_name;
    private String mobile;
    private long inviter_id;
    private String info_nickname;
    private String info_gender;
    private String info_birthday;
    private String info_realname;
    private String info_cardid;
    private String child_sex;
    private String child_birth;
    private String level_name;
    private String invitation_code;
    private String shareCode;
    private String shareCodeIsOpen;
    private String xcyUrl;
    private String vipUrl;
    private int subCustomerNumber;
    /**
     * String flag; isThirdPartyLogin() treats only the exact value "1" as true.
     */
    private String isThirdpartyLogin;
    private String nickName;
    /**
     * Int flags such as isSaler, isVip, isWarnVip, isOutDateVip and isShowMaterial read 0 when
     * never set, so a 0 cannot be told apart from a missing value.
     */
    private int isSaler;
    /**
     * BigDecimal keeps cash amounts exact; it is null until set, unlike the int and long fields.
     */
    private BigDecimal availableCash;
    private String bonusUrl;
    private int alreadyJoinCYLM;
    private String xcyProfit;
    private String couponPriceName;
    private String fansUrl;
    private int isVip;
    private int isWarnVip;
    private int isOutDateVip;
    private int isShowMaterial;
    private String salerNo;

    public int getIsWarnVip() {
        return isWarnVip;
    }

    public void setIsWarnVip(int isWarnVip) {
        this.isWarnVip = isWarnVip;
    }

    public int getIsOutDateVip() {
        return isOutDateVip;
    }

    public void setIsOutDateVip(int isOutDateVip) {
        this.isOutDateVip = isOutDateVip;
    }

    public String getSalerNo() {
        return salerNo;
    }

    public void setSalerNo(String salerNo) {
        this.salerNo = salerNo;
    }

    public String getIsThirdpartyLogin() {
        return isThirdpartyLogin;
    }

    public void setIsThirdpartyLogin(String isThirdpartyLogin) {
        this.isThirdpartyLogin = isThirdpartyLogin;
    }

    public int getIsShowMaterial() {
        return isShowMaterial;
    }

    public void setIsShowMaterial(int isShowMaterial) {
        this.isShowMaterial = isShowMaterial;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getCouponPriceName() {
        return couponPriceName;
    }

    public void setCouponPriceName(String couponPriceName) {
        this.couponPriceName = couponPriceName;
    }

    public String getXcyProfit() {
        return xcyProfit;
    }

    public void setXcyProfit(String xcyProfit) {
        this.xcyProfit = xcyProfit;
    }

    public int getAlreadyJoinCYLM() {
        return alreadyJoinCYLM;
    }

    public void setAlreadyJoinCYLM(int alreadyJoinCYLM) {
        this.alreadyJoinCYLM = alreadyJoinCYLM;
    }

    public String getBonusUrl() {
        return bonusUrl;
    }

    public void setBonusUrl(String bonusUrl) {
        this.bonusUrl = bonusUrl;
    }

    public String getFansUrl() {
        return fansUrl;
    }

    public void setFansUrl(String fansUrl) {
        this.fansUrl = fansUrl;
    }

    public int getIsSaler() {
        return isSaler;
    }

    public void setIsSaler(int isSaler) {
        this.isSaler = isSaler;
    }

    public BigDecimal getAvailableCash() {
        return availableCash;
    }

    public void setAvailableCash(BigDecimal availableCash) {
        this.availableCash = availableCash;
    }

    public int getSubCustomerNumber() {
        return subCustomerNumber;
    }

    public void setSubCustomerNumber(int subCustomerNumber) {
        this.subCustomerNumber = subCustomerNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getInfo_nickname() {
        return info_nickname;
    }

    public void setInfo_nickname(String info_nickname) {
        this.info_nickname = info_nickname;
    }

    public String getCustomerImage() {
        return customerImage;
    }

    public void setCustomerImage(String customerImage) {
        this.customerImage = customerImage;
    }

    /**
     * Declared among the accessors rather than with the other fields, but as a non-transient
     * instance field it is serialized like them.
     */
    private String idCardFrontSide;

    public String getIdCardFrontSide() {
        return idCardFrontSide;
    }

    public void setIdCardFrontSide(String idCardFrontSide) {
        this.idCardFrontSide = idCardFrontSide;
    }

    public String getIdCardBackSide() {
        return idCardBackSide;
    }

    public void setIdCardBackSide(String idCardBackSide) {
        this.idCardBackSide = idCardBackSide;
    }

    private String idCardBackSide;

    public String getInfo_cardid() {
        return info_cardid;
    }

    // 只显示前3位和后4位，中间以*代替
    public String getInfo_cardid_se() {
        // Starts from the raw value, so a null number is returned as null rather than masked.
        String result = info_cardid;
        if (info_cardid != null) {
            // One output character is appended per input character, so the result has the same
            // length as the input.
            StringBuffer stringBufferinfo_cardid = new StringBuffer();
            for (int i = 0; i < info_cardid.length(); i++) {
                // Keeps indices 0 to 2 and the last four (i > length - 5 means i >= length - 4).
                // For "1234567890" it keeps 123 and 7890 and masks indices 3 to 5, giving
                // "123***7890". Input of seven characters or fewer comes back unmasked, because
                // the two kept ranges then cover every index.
                if (i < 3 || i > info_cardid.length() - 5) {
                    stringBufferinfo_cardid.append(info_cardid.charAt(i));
                } else {
                    stringBufferinfo_cardid.append("*");
                }
            }
            result = stringBufferinfo_cardid.toString();
        }
        return result;
    }

    public void setInfo_cardid(String info_cardid) {
        this.info_cardid = info_cardid;
    }

    public String getInfo_realname() {
        return info_realname;
    }

    public void setInfo_realname(String info_realname) {
        this.info_realname = info_realname;
    }

    public String getChild_birth() {
        return child_birth;
    }

    public void setChild_birth(String child_birth) {
        this.child_birth = child_birth;
    }

    public String getChild_sex() {
        return child_sex;
    }

    public void setChild_sex(String child_sex) {
        this.child_sex = child_sex;
    }

    public String getInfo_birthday() {
        return info_birthday;
    }

    public void setInfo_birthday(String info_birthday) {
        this.info_birthday = info_birthday;
    }

    public String getInfo_gender() {
        return info_gender;
    }

    public void setInfo_gender(String info_gender) {
        this.info_gender = info_gender;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getInviter_id() {
        return inviter_id;
    }

    public void setInviter_id(long inviter_id) {
        this.inviter_id = inviter_id;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getShareCodeIsOpen() {
        return shareCodeIsOpen;
    }

    public void setShareCodeIsOpen(String shareCodeIsOpen) {
        this.shareCodeIsOpen = shareCodeIsOpen;
    }

    public String getXcyUrl() {
        return xcyUrl;
    }

    public void setXcyUrl(String xcyUrl) {
        this.xcyUrl = xcyUrl;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public void setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
    }

    /**
     * Maps "1" and "2" to the male and female labels; "0", any other value and null all give
     * GENDER_SECU. equals is called on the literal, so a null argument falls through to the
     * default.
     */
    public static String getGenderByCode(String gender) {
        if ("0".equals(gender)) {
            return GENDER_SECU;
        } else if ("1".equals(gender)) {
            return GENDER_MALE;
        } else if ("2".equals(gender)) {
            return GENDER_FEMALE;
        }
        return GENDER_SECU;
    }


    /**
     * Same lookup for the child: "0" gives BABY_GENDER_UNKNOW, "1" BABY_GENDER_MALE and "2"
     * BABY_GENDER_FEMALE; any other value, including null, returns GENDER_SECU from the adult
     * label set.
     */
    public static String getBabyGenderByCode(String gender) {
        if ("0".equals(gender)) {
            return BABY_GENDER_UNKNOW;
        } else if ("1".equals(gender)) {
            return BABY_GENDER_MALE;
        } else if ("2".equals(gender)) {
            return BABY_GENDER_FEMALE;
        }
        return GENDER_SECU;
    }

    //    1：第三方登录
    public boolean isThirdPartyLogin(){
        // TextUtils.equals accepts null on either side, so an unset flag returns false; values
        // such as "1 " or "true" also return false because the match is exact.
        return TextUtils.equals(isThirdpartyLogin,"1");
    }

}
