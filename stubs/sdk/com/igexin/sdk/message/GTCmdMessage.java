// Stand-in for the Getui push SDK (com.igexin.sdk.message): the result of a command sent to the push host.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
