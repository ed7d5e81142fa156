/*
 * Response to the sub-module list request made by MKPostMessageCenter.getModulecat, whose data
 * holds a list of MKModules.
 */
package com.brilelia.lib.business.postMessage;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.io.Serializable;
import java.util.List;

public class MKPlateChooseResponse extends MKBaseResponse{
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public Data getData(){
        return data;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing MKPlateChooseResponse
     * instance.
     */
    public class Data implements Serializable {
        private List<MKModules> modules;        //版块集合

        public List<MKModules> getModules() {
            return modules;
        }

        public void setModules(List<MKModules> modules) {
            this.modules = modules;
        }
    }
}
