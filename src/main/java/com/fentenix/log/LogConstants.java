/*
 * Holds the platform line separator used to split console lines, the printer classes that
 * FileLogger registers, and access to the shared printer list.
 */
package com.fentenix.log;

import com.fentenix.log.printer.FifthPrinter;
import com.fentenix.log.printer.FirstPrinter;
import com.fentenix.log.printer.FourthPrinter;
import com.fentenix.log.printer.SecondPrinter;
import com.fentenix.log.printer.SixthPrinter;
import com.fentenix.log.printer.ThirdPrinter;

import java.util.List;

public final class LogConstants
{
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
	public static final Class[] PRINTERS = { FirstPrinter.class, SecondPrinter.class, ThirdPrinter.class, FourthPrinter.class, FifthPrinter.class, SixthPrinter.class };

	public static final List getPrinters()
	{
		// Returns the config's live list itself, not a copy.
		return LogConfig.getInstance().printers;
	}
}
