/*
 * Filter option for a product list. eName, cName and itemList are read-only. The rest is mutable
 * state set through its setters: the checked name, display and original indexes, and checked and
 * selected flags.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表筛选项
 */
public class MKItemListSelector implements Serializable {
    private String eName;
    private String cName;
    private List<String> itemList;
    /**
     * Null until a value is set or arrives in the payload.
     */
    private String checkedName;
    /**
     * A long, unlike orgIndex, which is an int. Both default to 0, so an unset index cannot be
     * told apart from position 0.
     */
    private long showIndex;
    private int orgIndex;
    /**
     * checked and selected are separate flags, each with its own setter, and neither updates the
     * other.
     */
    private boolean checked;
    private boolean selected;

    public String geteName() {
        return eName;
    }

    public String getcName() {
        return cName;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public String getCheckedName() {
        return checkedName;
    }

    public void setCheckedName(String checkedName) {
        this.checkedName = checkedName;
    }

    public long getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(long showIndex) {
        this.showIndex = showIndex;
    }

    public int getOrgIndex() {
        return orgIndex;
    }

    public void setOrgIndex(int orgIndex) {
        this.orgIndex = orgIndex;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
