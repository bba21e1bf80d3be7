/*
 * Looks up drawable resource ids for category icons in two maps filled by CommonUtils, one keyed
 * by category name and one by an integer flag, and returns a default drawable when the key is
 * missing.
 */
package com.braneren.rrmj.society.common.bean;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;

import java.util.Map;

public class CategoryIconParcel {
    private Map<String, Integer> icMap;
    private Map<Integer, Integer> icMapMain;

    /**
     * isAstes picks which name map CommonUtils returns; the flag map is loaded the same way either
     * way.
     */
    public CategoryIconParcel(boolean isAstes) {
        icMap = CommonUtils.getCategory(isAstes);
        icMapMain = CommonUtils.getCategoryMain();
    }

    // 根据名字分类
    public int getIcon(String typeName) {
        // 基本的赋值操作逻辑上不可能发生的，只是防止构造的时候出现差翻的情况
        if (icMap == null) {
            // A refill here always passes false, whatever flag the constructor was given.
            icMap = CommonUtils.getCategory(false);
        }
        if (icMap.containsKey(typeName)) {
            return icMap.get(typeName);
        } else {
            return R.drawable.ic_channel_movie;
        }
    }

    /**
     * Read and written only through getFlag and setFlag; getSecondFlagIcon looks up its argument,
     * not this field.
     */
    private int secondFlag = 0;

    public int getSecondFlagIcon(int flag) {
        // 基本的赋值操作逻辑上不可能发生的，只是防止构造的时候出现差翻的情况
        if (icMapMain == null) {
            icMapMain = CommonUtils.getCategoryMain();
        }
        if (icMapMain.containsKey(flag)) {
            return icMapMain.get(flag);
        } else {
            return R.drawable.ic_pindao_moren;
        }
    }

    public int getFlag() {
        return secondFlag;
    }
    public void setFlag(int flag) {
        this.secondFlag = flag;
    }
}
