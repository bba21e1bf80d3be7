/*
 * Empty marker interface that ShareHelper implements and SharePresenter stores it through.
 */
package com.braneren.rrmj.society.common.share.helper;

public interface ShareHandler {

}
