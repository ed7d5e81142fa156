/*
 * Models the certificate list reply: getData returns a Data whose user_cert_list holds
 * MKCertificate entries.
 */
package com.brilelia.lib.business.user.certificate;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 证件列表
 */
public class MKCertificateListResponse extends MKBaseResponse {
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    public class Data {
        private List<MKCertificate> user_cert_list;

        public List<MKCertificate> getUser_cert_list() {
            return user_cert_list;
        }
    }
}
