// Stand-in for the Getui push SDK (com.igexin.sdk.message): a notification shown by the push host.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
