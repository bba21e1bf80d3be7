/*
 * Hosts a single TVCategoryFragment for the media kind named by the key_string_two intent extra:
 * movies, US, Japanese or Thai dramas. onCreate builds two option rows, sort orders first and
 * genres second. It works out which entry in each row starts selected, using the key_integer_one
 * position and the key_string genre id. Movie genres come from the key_parcel_list extra and are
 * matched by numeric id, with a built-in list as fallback. The drama kinds use a fixed genre list
 * matched by code. The right image button opens TV search.
 */
package com.braneren.rrmj.society.function.old.ui.TV.category;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryItem;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryTypeActivity extends BaseActivity {
    /**
     * Starting indices into categoryItem1List and categoryItem2List for the fragment. clickPos1
     * resets to 0 when it is out of range, and clickPos2 resets to 0 when no genre id was given.
     */
    private int clickPos1, clickPos2;
    private List<CategoryItem> categoryItem1List = new ArrayList<>();
    private List<CategoryItem> categoryItem2List = new ArrayList<>();
    private String clickId2 = "";
    public static final String TYPE_MOVIE = "MOVIE", TYPE_USK = "USK", TYPE_JP = "JP", TYPE_TH = "TH";
    private String type = TYPE_MOVIE;  //电影、美剧、日剧或泰剧

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        setRightImageButtonSrc(R.drawable.ic_search);
        if (getIntent() != null) {
            type = getIntent().getStringExtra("key_string_two");
            clickPos1 = getIntent().getIntExtra("key_integer_one", 0);
            clickId2 = getIntent().getStringExtra("key_string");
        }

        // An unknown type matches no case and leaves both lists empty. clickPos1 is then reset to
        // 0 below, because any value is at least the size 0.
        switch (type) {
            case TYPE_MOVIE:
                setContentTitle("电影");
                categoryItem2List = getIntent().getParcelableArrayListExtra("key_parcel_list");
                categoryItem1List = new ArrayList<>();
                // Each sort entry pairs a label with a sort key. Movies use newest and likest,
                // where the drama kinds use lastUpdate and score.
                categoryItem1List.add(new CategoryItem("最多播放", "playCount"));
                categoryItem1List.add(new CategoryItem("最近更新", "newest"));
                categoryItem1List.add(new CategoryItem("最多喜欢", "likest"));
                // The fallback list is used when the extra is absent or empty. Its entries carry
                // numeric ids 200 to 211.
                if (categoryItem2List == null || categoryItem2List.size() == 0) {
                    if (categoryItem2List == null) {
                        categoryItem2List = new ArrayList<>();
                    }
                    categoryItem2List.add(new CategoryItem("剧情", 200L));
                    categoryItem2List.add(new CategoryItem("喜剧", 201L));
                    categoryItem2List.add(new CategoryItem("动作", 202L));
                    categoryItem2List.add(new CategoryItem("爱情", 203L));
                    categoryItem2List.add(new CategoryItem("犯罪", 204L));
                    categoryItem2List.add(new CategoryItem("冒险", 205L));
                    categoryItem2List.add(new CategoryItem("战争", 206L));
                    categoryItem2List.add(new CategoryItem("悬疑", 207L));
                    categoryItem2List.add(new CategoryItem("恐怖", 208L));
                    categoryItem2List.add(new CategoryItem("科幻", 209L));
                    categoryItem2List.add(new CategoryItem("家庭", 210L));
                    categoryItem2List.add(new CategoryItem("伦理", 211L));
                }
                if (categoryItem2List != null && categoryItem2List.size() != 0) {
                    for (int i = 0; i < categoryItem2List.size(); i++) {
                        // Ids are compared as strings. With the fallback list, a clickId2 of "203"
                        // selects index 3. The loop does not stop at a match, so the last match
                        // wins, and with no match clickPos2 keeps its default of 0.
                        if (clickId2.equals(categoryItem2List.get(i).getId() + "")) {
                            clickPos2 = i;
                        }
                    }
                }
                break;
            case TYPE_USK:
                setContentTitle("美剧");
                categoryItem1List = new ArrayList<>();
                categoryItem1List.add(new CategoryItem("最多播放", "playCount"));
                categoryItem1List.add(new CategoryItem("最近更新", "lastUpdate"));
                categoryItem1List.add(new CategoryItem("最受好评", "score"));
                // US dramas alone get the currentSeasonNew order, which gives them four sort
                // options against three for JP and TH.
                categoryItem1List.add(new CategoryItem("本季新剧", "currentSeasonNew"));
                setSecondCategory();
                break;
            case TYPE_JP:
                setContentTitle("日剧");
                categoryItem1List = new ArrayList<>();
                categoryItem1List.add(new CategoryItem("最多播放", "playCount"));
                categoryItem1List.add(new CategoryItem("最近更新", "lastUpdate"));
                categoryItem1List.add(new CategoryItem("最受好评", "score"));
                setSecondCategory();
                break;
            case TYPE_TH:
                setContentTitle("泰剧");
                categoryItem1List = new ArrayList<>();
                categoryItem1List.add(new CategoryItem("最多播放", "playCount"));
                categoryItem1List.add(new CategoryItem("最近更新", "lastUpdate"));
                categoryItem1List.add(new CategoryItem("最受好评", "score"));
                setSecondCategory();
                break;
        }
        // With no genre id given, the first genre entry is selected.
        if (TextUtils.isEmpty(clickId2)) {
            clickPos2 = 0;
        }
        // An out-of-range sort position from the intent falls back to the first option. For
        // example, position 3 on the three-entry JP list becomes 0.
        if (clickPos1 >= categoryItem1List.size()) {
            clickPos1 = 0;
        }

        // After recreation the fragment manager restores the earlier fragment into the container.
        // Adding only when the container is empty avoids a second copy.
        if (fragmentManager.findFragmentById(R.id.id_fragment_container) == null) {
            TVCategoryFragment moreFragment = TVCategoryFragment.newInstance(type, categoryItem1List, clickPos1, categoryItem2List, clickPos2);
            fragmentManager.beginTransaction().add(R.id.id_fragment_container, moreFragment).commit();
        }
    }

    /**
     * Appends the fixed drama genre list, whose ids and codes equal the labels and whose first
     * entry is the all-types choice. It then selects the entry whose code equals clickId2. Because
     * it appends, it relies on categoryItem2List still being empty, which holds because each drama
     * case calls it once.
     */
    private void setSecondCategory() {
        categoryItem2List.add(new CategoryItem("全部类型", "全部类型"));
        categoryItem2List.add(new CategoryItem("爱情", "爱情"));
        categoryItem2List.add(new CategoryItem("剧情", "剧情"));
        categoryItem2List.add(new CategoryItem("喜剧", "喜剧"));
        categoryItem2List.add(new CategoryItem("科幻", "科幻"));
        categoryItem2List.add(new CategoryItem("动作", "动作"));
        categoryItem2List.add(new CategoryItem("犯罪", "犯罪"));
        categoryItem2List.add(new CategoryItem("冒险", "冒险"));
        categoryItem2List.add(new CategoryItem("家庭", "家庭"));
        categoryItem2List.add(new CategoryItem("战争", "战争"));
        categoryItem2List.add(new CategoryItem("悬疑", "悬疑"));
        categoryItem2List.add(new CategoryItem("恐怖", "恐怖"));
        categoryItem2List.add(new CategoryItem("历史", "历史"));
        categoryItem2List.add(new CategoryItem("伦理", "伦理"));
        if (categoryItem2List != null && categoryItem2List.size() != 0) {
            for (int i = 0; i < categoryItem2List.size(); i++) {
                if (clickId2.equals(categoryItem2List.get(i).getCode())) {
                    clickPos2 = i;
                }
            }
        }
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_sure:
                ActivityUtils.goTVSearchActivity(mActivity);
                break;
        }
    }
}
