// Stand-in for the FenteNix pay/account SDK: one of the object printers the logger registers.
package com.fentenix.log.printer;

public class SecondPrinter {
}
