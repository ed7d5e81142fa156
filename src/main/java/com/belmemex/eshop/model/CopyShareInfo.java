/*
 * Holds share copy as one text and a list of image strings, with plain getters and setters on top
 * of its JSONModel parent.
 */
package com.belmemex.eshop.model;

import com.belmemex.eshop.utils.JSONModel;

import java.util.List;

public class CopyShareInfo extends JSONModel {
    private String copytext;
    private List<String> copyimages;


    public String getCopytext() {
        return copytext;
    }

    public void setCopytext(String copytext) {
        this.copytext = copytext;
    }

    public List<String> getCopyimages() {
        return copyimages;
    }

    public void setCopyimages(List<String> copyimages) {
        this.copyimages = copyimages;
    }
}
