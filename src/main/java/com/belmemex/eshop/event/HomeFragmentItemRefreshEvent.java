/*
 * Declares no fields, so the instance's type is its only information.
 */
package com.belmemex.eshop.event;

public class HomeFragmentItemRefreshEvent {
}
