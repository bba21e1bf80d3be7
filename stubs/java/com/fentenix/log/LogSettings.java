// Stand-in for the FenteNix pay/account SDK: the logger's settings interface.
package com.fentenix.log;

interface LogSettings {
    LogSettings addPrinters(Class... printerClasses);
}
