/*
 * Declares no members of its own; it only implements StorageConstants.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view;

import com.braneren.rrmj.society.common.config.log.StorageConstants;

public final class GoogleInterstitialAd implements StorageConstants{
}
