/*
 * Models a device payload: a type string plus a list of DeviceInfo entries, each holding a
 * platform, a registration id and a phone_model value. The DeviceInfo constructors only assign
 * fields. MKJPushCenter serialises a lone DeviceInfo to JSON without wrapping it in a JPushBean.
 */
package com.brilelia.lib.business.jpush;

import java.io.Serializable;
import java.util.List;

public class JPushBean implements Serializable{

    /**
     * The fields are public as well as exposed through accessors, so they can also be changed
     * directly.
     */
    public List<DeviceInfo> device;
    public String type;

    public List<DeviceInfo> getDevice() {
        return device;
    }

    public void setDevice(List<DeviceInfo> device) {
        this.device = device;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class DeviceInfo{
        String platform;
        String jpush_registration;
        String phone_model;

        public DeviceInfo() {

        }

        /**
         * The argument order is registration id, platform, phone model, which differs from the
         * field declaration order; swapping the first two strings would still compile.
         */
        public DeviceInfo(String jpush_registration, String platform,String phone_model) {
            this.jpush_registration = jpush_registration;
            this.platform = platform;
            this.phone_model=phone_model;
        }

        public String getPhone_model() {
            return phone_model;
        }

        public void setPhone_model(String phone_model) {
            this.phone_model = phone_model;
        }

        public String getJpush_registration() {
            return jpush_registration;
        }

        public void setJpush_registration(String jpush_registration) {
            this.jpush_registration = jpush_registration;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }
    }
}
