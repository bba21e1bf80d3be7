/*
 * Holds a fixed, process-wide set of search categories, built once in the static initializer and
 * kept both in insertion order and indexed by id; it starts with two entries, ids "-2" and "-1".
 */
package com.braneren.rrmj.society.function.old.ui.main.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类数据
 *
 */
public final class SearchCategories {

    public static List<Category> categories = new ArrayList<Category>();
    public static Map<String, Category> categoriesById = new HashMap<String, Category>();

    static {
        addCategory(new Category("-2", "推荐"));
        addCategory(new Category("-1", "美剧"));
    }

    /**
     * Writes to both collections so they stay in step; a repeated id would add a second list entry
     * but replace the map entry.
     */
    private static void addCategory(Category category) {
        categories.add(category);
        categoriesById.put(category.id, category);

    }

    public static final class Category {

        public String id;
        public String name;

        public Category(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString() {
            // Returns only the name, so string-based displays show the category's label.
            return name;
        }
    }
}
