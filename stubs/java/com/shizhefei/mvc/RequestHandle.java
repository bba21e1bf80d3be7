// Stand-in for the MVCHelper list library (com.shizhefei): a running request of a data source.
package com.shizhefei.mvc;

public interface RequestHandle {

    void cancel();

    boolean isRunning();
}
