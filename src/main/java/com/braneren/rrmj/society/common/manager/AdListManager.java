/*
 * Inserts ad entries into an adapter list. The lazily created singleton parses the ad
 * configuration string once, when it is first built. insertAds picks the entries for position 11,
 * orders them by sequence and adds each to the caller's list as an item of type 3. The list passed
 * in is changed in place.
 */
package com.braneren.rrmj.society.common.manager;

import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 广告管理器
 */
public final class AdListManager {
    /**
     * Built on the first getInstance and returned by every later call, so the configuration is
     * parsed only once.
     */
    private static AdListManager instance;
    private List<ADListControlParcel> adControls;

    private AdListManager() {
        adControls = loadAdControls();
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static AdListManager getInstance() {
        if (instance == null) {
            instance = new AdListManager();
        }
        return instance;
    }

    /**
     * 加载广告控件列表
     *
     * @return 广告控件列表
     */
    private static List<ADListControlParcel> loadAdControls() {
        // If parsing throws, the error is printed and the empty list is kept, so insertAds then
        // adds nothing.
        List<ADListControlParcel> adControls = new ArrayList<>();
        try {
            adControls = ParseUtils.parseList(CApplication.getAdViewString(), ADListControlParcel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adControls;
    }

    /**
     * 广告插入
     */
    public final void insertAds(List<AdapterItem> contentAdapterItems) {
        List<ADListControlParcel> positionList = new ArrayList<>();
        for (ADListControlParcel entity : adControls) {
            if (entity.getPositionId() == 11L) {
                positionList.add(entity);
            }
        }
        if (positionList.size() > 0) {
            // Ascending order matters because each insert shifts later items; with sequences 2 and
            // 5 in a 10-item list, the ads end at indexes 2 and 5 of the final 12-item list.
            Collections.sort(positionList, new Comparator<ADListControlParcel>() {
                @Override
                public int compare(ADListControlParcel lhs, ADListControlParcel rhs) {
                    return lhs.getSequence() - rhs.getSequence();
                }
            });
        }
        for (ADListControlParcel entity : positionList) {
            entity.setIsNeedRefresh(true);
            int index = entity.getSequence();
            // A sequence past the end is clamped to size - 1, or 0 for an empty list. For example,
            // 20 in a 10-item list inserts at 9, before the last item.
            if (index >= contentAdapterItems.size()) {
                index = Math.max(contentAdapterItems.size() - 1, 0);
            }
            contentAdapterItems.add(index, AdapterItem.create(3, entity));
        }
    }
}
