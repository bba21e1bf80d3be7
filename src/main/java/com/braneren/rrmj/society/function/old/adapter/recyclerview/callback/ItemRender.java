/*
 * Contract for one item type: make its holder, set up its view once, then bind it per position.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.callback;

public interface ItemRender<T> {

    /** 创建一个Holder */
    T createHolder();

    /** 初始化ItemView */
    void setup();

    /** 绑定数据更新ItemView */
    void bind(int position);

}
