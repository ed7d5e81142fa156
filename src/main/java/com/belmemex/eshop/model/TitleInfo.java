/*
 * Serializable pair of left and right links, each a target and a display name, stored as strings
 * with plain getters and setters.
 */
package com.belmemex.eshop.model;

import java.io.Serializable;

public class TitleInfo implements Serializable {
   /**
    * These fields carry no access modifier, so classes in this package can read or set them
    * directly as well as through the accessors.
    */
   String left_href_name;
   String left_href;
   String right_href ;
   String right_href_name;

    public String getLeft_href() {
        return left_href;
    }

    public void setLeft_href(String left_href) {
        this.left_href = left_href;
    }

    public String getLeft_href_name() {
        return left_href_name;
    }

    public void setLeft_href_name(String left_href_name) {
        this.left_href_name = left_href_name;
    }

    public String getRight_href() {
        return right_href;
    }

    public void setRight_href(String right_href) {
        this.right_href = right_href;
    }

    public String getRight_href_name() {
        return right_href_name;
    }

    public void setRight_href_name(String right_href_name) {
        this.right_href_name = right_href_name;
    }
}
