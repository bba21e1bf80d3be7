// Stand-in for the dranero SSP ad SDK's missing parts: base of every SSP server answer.
package com.dranero.sspsdk.bean;

/**
 * Base of every response the SSP servers send back; NetworkRequester parses each into a subclass.
 */
public class BasicRequestBean {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BasicRequestBean{" +
                "status='" + status + '\'' +
                '}';
    }
}
