/*
 * Enumerates three title display modes, each carrying a fixed integer code.
 */
package com.sobot.chat.api.display;

/**
 * 类描述：标题显示类型
 */

public enum TitleType {
      Default(0), ShowFixedText(1), ShowCompanyName(2);
      public int code;
      TitleType(int code) {
          this.code = code;
      }

}
