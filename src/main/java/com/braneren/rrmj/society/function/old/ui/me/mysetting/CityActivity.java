/*
 * Shows a scrollable list of cities read from a bundled SQLite file, with a letter strip for
 * jumping and a floating letter hint, and returns the tapped city to the caller. onCreate first
 * lets CityDBManager make sure the file is in place and set its static directory path, then opens
 * the file itself and loads every row into CityInfo objects before closing it. Building
 * CityAdapter fills the shared alphaIndexer and sections from the sorted rows. The letter listener
 * reads both to scroll the list and show the overlay, and a Handler hides that overlay later.
 * Picking a row sets RESULT_OK with the city name and number and finishes.
 */
package com.braneren.rrmj.society.function.old.ui.me.mysetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.old.view.LetterListView;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityActivity extends BaseColorActivity {

    private LetterListView letterListView;
    private ListView mCityLit;
    /**
     * Rows in NameSort order; the adapter and the item click listener both index into this same
     * list by position.
     */
    private ArrayList<CityInfo> mCityNames;
    private TextView overlay;// 对话框首字母textview
    private OverlayHider overlayThread;// 隐藏首字母对话框
    private BaseAdapter adapter;
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
    private String[] sections;// 存放存在的汉语拼音首字母
    /**
     * Created on the main thread in onCreate and used only to post and cancel the delayed
     * OverlayHider.
     */
    private Handler handler;
    /**
     * Open only while onCreate reads the rows, then closed straight after.
     */
    private SQLiteDatabase database;

    /**
     * 城市
     */
    public final class CityInfo {
        /**
         * Display name; also returned to the caller as the city_name extra.
         */
        String cityName;
        /**
         * 名称排序索引（拼音首字母）
         */
        String nameSort;
        /**
         * Returned to the caller as the city_num extra; it is not shown in the list.
         */
        String cityNum;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_city);
        setContentTitle(getTitle().toString());
        mCityLit = (ListView) findViewById(R.id.lv_city);
        letterListView = (LetterListView) findViewById(R.id.lv_city_letter);
        // 数据库操作
        CityDBManager dbManager = new CityDBManager(this);
        // Copies the bundled database file into place when it is missing; the manager must be
        // built first because its constructor sets the static databaseDirPath used a few lines
        // below.
        dbManager.openDatabase();
        // The manager's own handle is not used further; the activity opens the file itself on the
        // next line.
        dbManager.closeDatabase();
        database = SQLiteDatabase.openOrCreateDatabase(CityDBManager.databaseDirPath + "/china_city_name.db", null);
        mCityNames = getCityNames();
        // Every row has already been copied into CityInfo objects, so the database is no longer
        // needed.
        database.close();
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
        // Placeholder map so the letter listener finds no entry if the adapter is never built;
        // CityAdapter replaces it.
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayHider();
        // The overlay must exist before any letter touch arrives, since the listener writes to it.
        initOverlay();
        setAdapter(mCityNames);
        mCityLit.setOnItemClickListener(new CityItemClickListener());
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
    }

    // -------------------------my code   start---------------------------------//

    /**
     * 城市名的点击事件
     */
    final class CityItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position maps straight into mCityNames because the adapter was built from this
            // same list with no extra rows added.
            CityInfo cityInfo = mCityNames.get(position);
            Intent i = new Intent();
            i.putExtra("city_name", cityInfo.cityName);
            i.putExtra("city_num", cityInfo.cityNum);
            // The caller reads city_name and city_num from this result intent.
            setResult(Activity.RESULT_OK, i);
            finish();
        }

    }

    /**
     * 获取城市数据
     */
    private ArrayList<CityInfo> getCityNames() {
        ArrayList<CityInfo> cityNames = new ArrayList<CityInfo>();
        // Sorting by NameSort keeps cities with the same initial next to each other, which the
        // adapter's first-occurrence index and header logic rely on.
        String sql = "SELECT * FROM T_city ORDER BY NameSort";
        Cursor cursor = database.rawQuery(sql, null);
        // Walks the cursor by absolute position; an empty table gives an empty list, which still
        // gets an adapter.
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            CityInfo cityInfo = new CityInfo();
            cityInfo.cityName = cursor.getString(cursor.getColumnIndex("CityName"));
            cityInfo.nameSort = cursor.getString(cursor.getColumnIndex("NameSort"));
            cityInfo.cityNum = cursor.getString(cursor.getColumnIndex("CityNum"));
            cityNames.add(cityInfo);
        }
        return cityNames;
    }

    /**
     * 设置适配器
     */
    private void setAdapter(List<CityInfo> mCityNames) {
        // Only a null list is skipped; then alphaIndexer stays the empty map from onCreate and
        // letter touches do nothing.
        if (mCityNames != null) {
            adapter = new CityAdapter(this, mCityNames);
            mCityLit.setAdapter(adapter);
        }
    }

    private final class CityAdapter extends BaseAdapter {

        private List<CityInfo> cities;
        private LayoutInflater inflater;

        public CityAdapter(Context context, List<CityInfo> cities) {
            this.inflater = LayoutInflater.from(context);
            this.cities = cities;
            // Rebuilds the activity-wide index each time an adapter is made, so it always matches
            // the list being shown.
            alphaIndexer = new HashMap<String, Integer>();
            // One slot per row, but only the first row of each initial is filled; the other slots
            // stay null and are never read, because lookups only use positions taken from
            // alphaIndexer.
            sections = new String[cities.size()];

            for (int i = 0; i < cities.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = cities.get(i).nameSort;
                // 上一个汉语拼音首字母，如果不存在为" "
                String previewStr = (i - 1) >= 0 ? cities.get(i - 1).nameSort : " ";
                // Example: nameSort values A, A, B give alphaIndexer {A=0, B=2} and sections [A,
                // null, B]; the first row always counts as new because the previous value is a
                // space.
                if (!previewStr.equals(currentStr)) {
                    String name = cities.get(i).nameSort;
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }

        @Override
        public final int getCount() {
            return cities.size();
        }

        @Override
        public final Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows carry their ViewHolder as a tag, so findViewById runs only when a row
            // is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_listview_my_info_city, null);
                holder = new ViewHolder();
                holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 设置名称
            holder.nameView.setText(cities.get(position).cityName);
            // 当前汉语拼音首字母
            String currentStr = cities.get(position).nameSort;
            // 上一个汉语拼音首字母，如果不存在为" "
            String previewStr = (position - 1) >= 0 ? cities.get(position - 1).nameSort : " ";
            // Same rule as the constructor: with A, A, B, rows 0 and 2 show a header and row 1
            // hides it; the else branch must reset recycled rows that showed one before.
            if (!previewStr.equals(currentStr)) {
                holder.alphaView.setVisibility(View.VISIBLE);
                holder.alphaView.setText(currentStr);
            } else {
                holder.alphaView.setVisibility(View.GONE);
            }
            return convertView;
        }

        private final class ViewHolder {
            TextView alphaView;
            TextView nameView;
        }
    }

    // ----------------------点击事件----------------------//

    /**
     * 字母点击监听器
     */
    private final class LetterTouchListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public final void onTouchingLetterChanged(final String str) {
            // 该字母首次出现的位置
            if (alphaIndexer.get(str) != null) {
                // Letters with no city are ignored, so the list position and the overlay stay as
                // they are.
                int position = alphaIndexer.get(str);
                mCityLit.setSelection(position);
                // sections is filled at every position stored in alphaIndexer, so this is the
                // touched letter.
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Cancels any pending hide so repeated touches keep the overlay up until 1.5
                // seconds after the last one.
                handler.removeCallbacks(overlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1500);
            }
        }
    }

    // ----------------------OverlayThread---------------- //

    /**
     * 设置overlay不可见
     */
    private final class OverlayHider implements Runnable {
        @Override
        public final void run() {
            // Runs on the main thread through handler, so changing the view here is allowed.
            overlay.setVisibility(View.GONE);
        }
    }

    // ----------------------InitOverlay---------------- //

    /**
     * 初始化汉语拼音首字母弹出提示框
     */
    private void initOverlay() {

        // Inflated with no parent because it is added as its own window below, not into the
        // activity layout.
        overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.view_my_info_city_overlay, null);
        overlay.setVisibility(View.INVISIBLE);

        // Not focusable and not touchable, so the hint floats over the list without taking key or
        // touch input; the translucent format lets it be drawn partly transparent.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The window stays attached until onDestroy removes it.
        windowManager.addView(overlay, lp);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending hide so OverlayHider cannot run after the activity is gone.
        handler.removeCallbacks(overlayThread);
        // Removing the attached overlay window before the activity ends keeps the window manager
        // from holding a view of a destroyed activity.
        if (overlay != null && overlay.getParent() != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
        }
        super.onDestroy();
    }

}
// -------------------------my code   end---------------------------------//
