/*
 * Describes one module by its name and the list of sub-module categories under it. A list of these
 * forms the data of MKPlateChooseResponse.
 */
package com.brilelia.lib.business.postMessage;

import java.io.Serializable;
import java.util.List;

public class MKModules implements Serializable {
    private String module;                      //模块名称
    private List<MKModuleCats> moduleCats;      //版块

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<MKModuleCats> getModuleCats() {
        return moduleCats;
    }

    public void setModuleCats(List<MKModuleCats> moduleCats) {
        this.moduleCats = moduleCats;
    }
}
