/*
 * Stores the constructor's single string argument in a public field.
 */
package com.belmemex.eshop.event;

public class LoginOutEvent {
    public String loginOutCotext;

    public LoginOutEvent(String context){
        this.loginOutCotext = context;
    }
}
