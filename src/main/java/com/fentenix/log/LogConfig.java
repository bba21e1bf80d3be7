/*
 * Lazily created shared logging settings: enabled, console output on, minimum level 1, and a list
 * of printer instances.
 */
package com.fentenix.log;

import java.util.ArrayList;
import java.util.List;

class LogConfig implements LogSettings
{
	boolean enabled;
	boolean consoleEnabled;
	int minLevel;
	List printers;
	String tag;
	String stackFormat;
	private static LogConfig instance;

	private LogConfig()
	{
		enabled = true;
		consoleEnabled = true;
		minLevel = 1;
		printers = new ArrayList();
	}

	static LogConfig getInstance()
	{
		if (instance == null)
			synchronized (LogConfig.class)
			{
				if (instance == null)
					instance = new LogConfig();
			}
		return instance;
	}

	public final LogSettings addPrinters(Class... printerClasses)
	{
		int i = 0;
		for (int count = printerClasses.length; i < count; i++)
		{
			Class printerClass = printerClasses[i];
			try
			{
				// Inserting at index 0 reverses the given order, so PRINTERS end up Sixth first; a
				// class that fails to instantiate is printed and skipped.
				printers.add(0, printerClass.newInstance());
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
		}

		return this;
	}
}
