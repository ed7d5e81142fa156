/*
 * Holds one dialog button: a display name, an action string and a url. The url has no setter and
 * can only be set through the three-argument constructor. The no-argument constructor leaves all
 * three fields null until name and action are set.
 */
package com.brilelia.lib.business.order.add;

import java.io.Serializable;

/**
 * 弹框按钮
 */
public class ButtonAction implements Serializable {
    private String name;
    private String action;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public ButtonAction() {
    }

    public ButtonAction(String name, String action, String url) {
        this.name = name;
        this.action = action;
        this.url = url;
    }
}
