// Stand-in for the FenteNix pay/account SDK: reply to the old-password check.
package com.fentenix.interfaces.network.protocol.response;

public class VerifyPasswordResponse extends Response {
}
