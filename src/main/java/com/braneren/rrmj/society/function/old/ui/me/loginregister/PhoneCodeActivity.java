/*
 * Shows a list of rows read from the T_city table of a bundled SQLite database, grouped by their
 * NameSort value, and returns the tapped row's name and number to the calling activity. onCreate
 * has PhoneCodeDBManager copy the database file into place if it is absent, reopens it, reads
 * every row into mCityNames and closes it before the list is built. The adapter's constructor
 * fills alphaIndexer and sections, which the side letter bar's listener uses to jump the list and
 * show a floating overlay. A Handler hides that overlay 1.5 seconds after the last touch, and
 * onDestroy takes it out of the window.
 */
package com.braneren.rrmj.society.function.old.ui.me.loginregister;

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

public class PhoneCodeActivity extends BaseColorActivity {
	/**
	 * Maps each NameSort value to the list index of the first row carrying it; the CityListAdapter
	 * constructor fills it.
	 */
	private HashMap<String, Integer> alphaIndexer; //存放字母首字母和数组中存储的位置
    /**
     * Indexed by list position, with one slot per row: only the first row of each NameSort group
     * gets a value, and the other slots stay null.
     */
    private String[] sections; //存放首字母
    private ListView mCityLit; //显示数据的listview
    private LetterListView letterListView;//字母首字母
    private ArrayList<CityEntry> mCityNames; //放置数据库读取的数据
    private BaseAdapter adapter;
    private TextView overlay;//显示的首字母
    private OverlayHider overlayThread;//隐藏首字母
    private Handler handler;
    private SQLiteDatabase database;//数据库操作

    /**
     * One T_city row, with its fields copied from the CityName, NameSort and CityNum columns.
     */
    public final class CityEntry{
        String cityName;
        String nameSort;
        String cityNum;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_city);
        setContentTitle("选择手机编号");

        mCityLit=(ListView)findViewById(R.id.lv_city);
        letterListView=(LetterListView)findViewById(R.id.lv_city_letter);

        PhoneCodeDBManager dbManager = new PhoneCodeDBManager(this);
        // The file is copied from the raw resource only when it does not exist yet. The handle
        // that comes back is closed at once, because the rows are read through the separately
        // opened database field.
        dbManager.database =dbManager.openOrCopyDatabase(PhoneCodeDBManager.dbDirectory+"/phone_code.db");
        if(dbManager.database!=null&&dbManager.database.isOpen())
        	dbManager.database.close();
        // Reopens the same path that the copy step wrote. openOrCreateDatabase creates an empty
        // database file if none is there.
        database= SQLiteDatabase.openOrCreateDatabase(PhoneCodeDBManager.dbDirectory+"/phone_code.db",null);
        mCityNames=getCityNames();
        // Every row has already been copied into CityEntry objects, so the list needs no open
        // database after this point.
        database.close();
        //设置右边触摸监听
        letterListView.setOnTouchingLetterChangedListener(new LetterChangedListener());
        //初始化索引
        alphaIndexer =new HashMap<String, Integer>();
        handler=new Handler();
        overlayThread=new OverlayHider();
        // Must run before the user can touch a letter, because the letter listener writes into
        // overlay without a null check.
        initOverlay();
        setAdapter(mCityNames);
        mCityLit.setOnItemClickListener(new CityItemClickListener());
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
    }

	/**
	 * Ordering by NameSort puts equal keys next to each other, and the adapter's grouping depends
	 * on that. The database field must be open when this is called.
	 */
	private ArrayList<CityEntry> getCityNames() {
        ArrayList<CityEntry> names = new ArrayList<CityEntry>();
        String sql="SELECT * FROM T_city ORDER BY NameSort";
        Cursor cursor=database.rawQuery(sql,null);
        for(int i=0; i<cursor.getCount();i++){
            cursor.moveToPosition(i);
            CityEntry cityEntry=new CityEntry();
            cityEntry.cityName=cursor.getString(cursor.getColumnIndex("CityName"));
            cityEntry.nameSort=cursor.getString(cursor.getColumnIndex("NameSort"));
            cityEntry.cityNum=cursor.getString(cursor.getColumnIndex("CityNum"));
            names.add(cityEntry);
        }
        return names;
    }

    private void setAdapter(List<CityEntry> list) {
        if(list!=null){
            adapter=new CityListAdapter(this,list);
            mCityLit.setAdapter(adapter);
        }
    }

    private  final class CityListAdapter extends BaseAdapter{
        private LayoutInflater inflater;
        private List<CityEntry> cities;
        public CityListAdapter(Context context,List<CityEntry> list){
            this.inflater=LayoutInflater.from(context);
            this.cities=list;
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];
            // The grouping is traced on NameSort values A, A, B. At i=0 the previous value is the
            // sentinel " ", so A maps to 0 and sections[0] is "A". At i=1 the value equals the
            // previous one and is skipped. At i=2 B maps to 2 and sections[2] is "B".
            for(int i = 0; i < list.size(); i++) {
                // 当前首字母
                String currentStr = list.get(i).nameSort;
                // 上一个首字母
                String previewStr = (i - 1) >= 0 ? list.get(i - 1).nameSort: " ";
                if(!previewStr.equals(currentStr)) {
                    String name = list.get(i).nameSort;
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }
        public final int getCount() {
            return this.cities.size();
        }

        public final Object getItem(int position) {
            return this.cities.get(position);
        }

        public final long getItemId(int position) {
            return position;
        }

        /**
         * Recycles rows through the ItemViewHolder stored in the view's tag, so findViewById runs
         * only when a row is first inflated.
         */
        public final View getView(int position,View convertView,ViewGroup parent) {
        	ItemViewHolder holder=null;
        	if(convertView==null){
        		holder=new ItemViewHolder();
        		convertView=inflater.inflate(R.layout.item_listview_my_info_city, null);
        		holder.alphaView=(TextView)convertView.findViewById(R.id.alpha);
        		holder.nameView=(TextView)convertView.findViewById(R.id.name);
        		holder.numberView=(TextView)convertView.findViewById(R.id.number);
        		convertView.setTag(holder);
        	}else{
        		holder=(ItemViewHolder) convertView.getTag();
        	}
        	holder.nameView.setText(this.cities.get(position).cityName);
        	holder.numberView.setText(this.cities.get(position).cityNum);
            String currentStr=cities.get(position).nameSort;
            String previewStr=(position-1)>=0? cities.get(position-1).nameSort:" ";
            // This applies the same test as the constructor, so a header shows exactly at each
            // index that alphaIndexer holds. The else branch is needed because a recycled row may
            // still have a visible header from its earlier position.
            if(!previewStr.equals(currentStr)){
            	holder.alphaView.setVisibility(View.VISIBLE);
            	holder.alphaView.setText(currentStr);
            } else {
            	holder.alphaView.setVisibility(View.GONE);
            }
            return convertView;
        }
        private final class ItemViewHolder{
        	TextView alphaView;
        	TextView nameView;
        	TextView numberView;
        }
    }

    private final class LetterChangedListener implements LetterListView.OnTouchingLetterChangedListener{

        @Override
        public final void onTouchingLetterChanged(final String s) {
            // Letters with no matching NameSort are ignored. A letter that matches always maps to
            // a group start, so sections[position] is not null.
            if(alphaIndexer.get(s)!=null){
                int position=alphaIndexer.get(s);
                mCityLit.setSelection(position);
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Removing the pending hide first means repeated touches restart the 1.5 second
                // countdown rather than letting an earlier hide cut the overlay short.
                handler.removeCallbacks(overlayThread);
                //延迟隐藏
                handler.postDelayed(overlayThread, 1500L);
            }
        }
    }

    final class CityItemClickListener implements AdapterView.OnItemClickListener{
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position,
                                      long id) {
            // Reads mCityNames directly. The positions match because the adapter wraps this same
            // list without filtering it.
            CityEntry entry = mCityNames.get(position);
            Intent data = new Intent();
            data.putExtra("city_name", entry.cityName);
            data.putExtra("city_num", entry.cityNum);
            setResult(RESULT_OK, data);
            finish();
        }


    }
    private void initOverlay(){
        overlay=(TextView)LayoutInflater.from(this).inflate(R.layout.view_my_info_city_overlay,null);
        overlay.setVisibility(View.INVISIBLE);
        // The overlay is added as its own window, not focusable and not touchable, so touches pass
        // through it to the list and letter bar. It stays invisible until a letter is touched.
        WindowManager.LayoutParams lp=new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.TYPE_APPLICATION,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        WindowManager windowManager=(WindowManager)getSystemService(WINDOW_SERVICE);
        windowManager.addView(overlay,lp);
    }

    /**
     * 设置overlay不可见
     *
     */
    private final class OverlayHider implements Runnable{

        public final void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any queued hide so it cannot run after teardown. The overlay belongs to the
        // WindowManager rather than the activity's view tree, so it has to be removed explicitly.
        handler.removeCallbacks(overlayThread);
        if(overlay!=null&&overlay.getParent()!=null){
            ((WindowManager)getSystemService(WINDOW_SERVICE)).removeView(overlay);
        }
        super.onDestroy();
    }

    @Override
    public void refreshUI(Message msg) {

    }
}
