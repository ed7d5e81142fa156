// Stand-in for the Meizu push SDK, written from this project's callers.
package com.meizu.cloud.pushsdk.platform.message;

/**
 * Has no fields here, unlike the Meizu SDK's class, which carries the tag result.
 */
public class SubTagsStatus {
}
