// Stand-in for the MVCHelper list library (com.shizhefei): how an IAsyncDataSource hands back its result.
package com.shizhefei.mvc;

public interface ResponseSender<DATA> {

    void sendData(DATA data);

    void sendError(Exception exception);
}
