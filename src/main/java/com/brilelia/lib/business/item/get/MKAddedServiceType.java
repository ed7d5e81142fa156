/*
 * Holds one type of added service, identified by a uid and a name, together with the services
 * listed under it, all through plain getters and setters.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;
import java.util.List;

public class MKAddedServiceType implements Serializable {
    private String service_type_uid;
    private String type_name;
    /**
     * Written out with this object under Java serialization, so the list and every MkAddedService
     * in it must be serializable when non-null.
     */
    private List<MkAddedService> service_list;

    public String getService_type_uid() {
        return service_type_uid;
    }

    public void setService_type_uid(String service_type_uid) {
        this.service_type_uid = service_type_uid;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public List<MkAddedService> getService_list() {
        return service_list;
    }

    public void setService_list(List<MkAddedService> service_list) {
        this.service_list = service_list;
    }
}
