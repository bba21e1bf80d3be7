/*
 * Abstract mapping from a relative path to a File on device storage.
 */
package com.braneren.rrmj.society.function.old.ui.picture;

import java.io.File;

/**
 * File Locator
 */
abstract class FileLocator {
	public abstract File locate(String path);
}
