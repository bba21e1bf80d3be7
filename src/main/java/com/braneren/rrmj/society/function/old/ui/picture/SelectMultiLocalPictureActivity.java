/*
 * Shows pictures in a grid, either for multi-selection or for browsing a passed-in list; the
 * "key_integer_one" extra picks the mode. In selection mode, a background ScanRunnable feeds an
 * ImageScanner cursor whose rows are filtered into mList, then message 170 through mHandler makes
 * refreshUI redraw the grid. Taps toggle entries in the adapter's checkedStates, keyed by position
 * in mList. setChooseNumberTitle undoes the latest check when the count passes the "key_integer"
 * limit. The confirm button returns the checked paths under "key_string_array"; in browse mode,
 * taps open the gallery screen instead.
 */
package com.braneren.rrmj.society.function.old.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore.Images.Media;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.ActivityStack;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 多选图片
 *
 */
@SuppressWarnings("deprecation")
public class SelectMultiLocalPictureActivity extends BaseActivity {
    /** 定义图片搜索类 */
    private ImageScanner mScanner;
    /**
     * The adapter reads this outer field on every call, so replacing the list in init is picked up
     * without rebuilding the adapter.
     */
    private ArrayList<String> mList = new ArrayList<String>();
    private SelectPictureAdapter imageAdapter;
    private Button btn_sure = null;// 确定按钮
    private GridView gridView = null;
    /** 一次选取图片的个数     */
    private int iNumber = 0;
    /** 定义最后选择的索引位置 */
    private int iLastChoosePosition = 0;
    /** 在相册中显示和选择图片的type */
    private int iType = TYPE_SELECT_LOCAL;
    /** 在相册中选择 */
    public static final int TYPE_SELECT_LOCAL = 0;
    /** 显示网络图片的type */
    public static final int TYPE_SHOW_PICTURE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_multi_local_picture);
        ActivityStack.addDetailActivity(this);
        // The adapter must exist before init, since init's call to setChooseNumberTitle reads its
        // checked count.
        imageAdapter = new SelectPictureAdapter(this);
        init();
    }

    @Override
    public void btnClickEvent(View v) {
        switch (v.getId()) {
        case R.id.ibtn_sure:
            SelectPictureAdapter tadapter = imageAdapter;
            ArrayList<String> path = new ArrayList<String>();
            // Walks mList in order, so the returned paths keep grid order; SparseBooleanArray.get
            // yields false for positions never touched.
            for (int i = 0; i < mList.size(); i++) {
                if (tadapter.checkedStates.get(i)) {
                    path.add(mList.get(i));
                }
            }
            // A hard cap of nine pictures, checked separately from the iNumber limit; exceeding it
            // shows a toast and keeps the screen open.
            if (path.size() > 9) {
                ToastUtils.showShort(this,getString(R.string.upload_image_number_max,path.size()));
                return;
            }
            Intent intent = new Intent();
            // The caller receives the selected paths under "key_string_array" together with
            // RESULT_OK.
            intent.putStringArrayListExtra("key_string_array", path);
            setResult(RESULT_OK, intent);
            finish();
            break;
        default:
            super.btnClickEvent(v);
        }
    }

    /**
     * 初始化组建，以及绑定适配器
     */
    private void init() {
        gridView = (GridView) findViewById(R.id.gridview);
        btn_sure = (Button) findViewById(R.id.ibtn_sure);
        if (getIntent() != null) {           
            // When the extras are absent, the defaults are a limit of 1 and selection mode.
            iNumber = getIntent().getIntExtra("key_integer", 1);// 获取可选个数
            iType = getIntent().getIntExtra("key_integer_one", 0);// 获取type
            if (iType == TYPE_SHOW_PICTURE) {
                // This list is null if the extra is missing; getCount and getCheckedCount both
                // treat null as empty.
                mList = getIntent().getStringArrayListExtra("key_string_array");
                btn_sure.setVisibility(View.INVISIBLE);
                setContentTitle("全部图片");
            } else {
                btn_sure.setVisibility(View.VISIBLE);
                btn_sure.setText(getString(R.string.control_complete));
                //扫描本地sd卡中的图片
                scannerLocal();
                // 标题显示用户选择的张数以及限制选择的张数
                setChooseNumberTitle();
            }
        }
        gridView.setAdapter(imageAdapter);// 为GridView加载适配器
        //gridView选择图片时
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Selection mode flips the tapped tile's checked state; the position is recorded
                // first because setChooseNumberTitle rolls back exactly that position when over
                // the limit.
                if (iType == TYPE_SELECT_LOCAL) {
                    if (imageAdapter != null) {
                        iLastChoosePosition = position;// 记录最新的选择项索引
                        // 设置选中
                        imageAdapter
                                .setChecked(
                                        position,
                                        imageAdapter.checkedStates
                                                .get(position) ? false : true);
                        imageAdapter.notifyDataSetChanged();
                        setChooseNumberTitle();
                    }
                } else if (iType == TYPE_SHOW_PICTURE) {
                    if (imageAdapter != null) {
                        
                       // Browse mode hands the whole list and the tapped index to the gallery
                       // screen.
                       ActivityUtils.goPictureGalleryActivity(mActivity, position, mList);
                    }
                }
            }
        });
    }
    /**
     * 扫描本地sd卡中的图片
     */
    private void scannerLocal(){
        // The listener is assigned before the scan thread starts, so the scanner already has it
        // when the cursor is ready.
        mScanner = new ImageScanner(SelectMultiLocalPictureActivity.this);
        showProgress(true,R.string.dialog_msg_loading_picture);
        mScanner.cursorListener = new ImageScanner.CursorListener() {

            @Override
            public void onCursorLoaded(Cursor c) {
                showProgress(false);
                if (c != null) {
                    while (c.moveToNext()) {
                        // Media.DATA holds the file path. Each row must pass four filters in
                        // order: non-zero size, an accepted header (isImage), decodable bounds
                        // (isValid), and a size no larger than 5*1024*1024 = 5242880 as measured
                        // by FileSizeUtils with argument 1.
                        String path = c.getString(c.getColumnIndex(Media.DATA));
                        // 判断文件大小是否可用
                        if (FileSizeUtils.getFileOrFilesSize(path,
                                1) != 0) {
                            // 判断文件是否为图片
                            if (isImage(path)) {
                                // 判断图片是否可用
                                if (isValid(path)) {
                                    // 判断图片大小是否支持
                                    if (!(FileSizeUtils.getFileOrFilesSize(path,
                                            1) > 5*1024*1024)) {
                                        mList.add(path);
                                    }
                                }
                            }
                        }
                    }
                    c.close();
                }
                // This message is sent even when the cursor was null, so refreshUI still runs and
                // shows the empty-result toast.
                mHandler.sendEmptyMessage(170);
            }
        };
        new Thread(new ScanRunnable(mScanner)).start();
    }
    /**
     * Example with iNumber 3: three tiles are checked and a fourth tap brings the count to 4,
     * which is above 3. The position in iLastChoosePosition is then unchecked and a toast is
     * shown; otherwise the title shows the checked count and the limit.
     */
    public void setChooseNumberTitle() {
        if (imageAdapter != null && imageAdapter.getCheckedCount() > iNumber) {
            imageAdapter.setChecked(iLastChoosePosition, false);
            Toast.makeText(this, "已经选择了" + iNumber + "张", Toast.LENGTH_SHORT).show();
        } else {
            setContentTitle(getString(R.string.tip_choose_picture,imageAdapter.getCheckedCount(),iNumber));
        }
    }
    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
        case 170:
            if (gridView != null) {
                // The list is empty when the scan kept no file or when no list was passed in; the
                // toast comes before the redraw.
                if (imageAdapter.getCount() <= 0) {
                    Toast.makeText(SelectMultiLocalPictureActivity.this,"没有照片", Toast.LENGTH_SHORT).show();
                }
                // 更新adapter
                imageAdapter.notifyDataSetChanged();
                // 重绘gridview
                gridView.invalidate();
            }
            break;
        }
    }

    /**
     * 适配器
     *
     */
    public final class SelectPictureAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context mContext;
        // 用来存放选中与没选中的数据
        SparseBooleanArray checkedStates;

        public SelectPictureAdapter(Context c) {
            mContext = c;
            inflater = LayoutInflater.from(mContext);
            checkedStates = new SparseBooleanArray();
        }

        /*
         * 获得被选中的个数
         * @return int型被选中的个数
         */
        public final int getCheckedCount() {
            // Counts only positions 0 to mList.size()-1, so any entries in checkedStates beyond
            // the list are ignored.
            int i = 0;
            if (mList != null) {
                for (int j = 0; j < mList.size(); j++) {
                    if (checkedStates.get(j)) {
                        i = i + 1;
                    }
                }
            }
            return i;
        }

        public final void setChecked(int position, boolean isChecked) {
            // put overwrites, so setting the same position twice keeps a single entry.
            checkedStates.put(position, isChecked);
        }

        CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Depends on the checkbox tag holding the Integer position, as getView sets it.
                iLastChoosePosition = (Integer) (buttonView.getTag());
                checkedStates.put(iLastChoosePosition, isChecked);
                imageAdapter.notifyDataSetChanged();
                setChooseNumberTitle();
            }
        };

        @Override
        public final int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(final int position, View convertView,
                ViewGroup parent) {
            // Reuses the recycled tile's holder when convertView is given, avoiding repeated
            // inflation and findViewById calls.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_gridview_select_picture, parent,false);
                holder = new ViewHolder();
                // 初始化item中的控件
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_picture);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.ckbox_choose);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageLoadUtils.showPictureWithSquarePlaceHolder(mContext, mList.get(position), holder.imageView);
            if(iType == TYPE_SELECT_LOCAL){
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setTag(position);
                // A recycled tile still shows the previous row's state, so the box is reset from
                // checkedStates. Because the listener below is an OnClickListener, this
                // programmatic setChecked does not write back into checkedStates.
                holder.checkBox.setChecked(checkedStates.get(position));
                // A new listener on each bind captures this row's position, so a recycled checkbox
                // never updates the row it showed before. The box has already toggled when onClick
                // runs, so isChecked gives the new state.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iLastChoosePosition = position;
                        checkedStates.put(iLastChoosePosition, ((CheckBox)v).isChecked());
                        imageAdapter.notifyDataSetChanged();
                        setChooseNumberTitle();
                    }
                });
            }else{
                // Browse mode hides the box but keeps its space.
                holder.checkBox.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Caches the two child views of one grid tile; it is stored as the tile's tag.
     */
    public static final class ViewHolder {
        ImageView imageView;
        CheckBox checkBox;
    }

    // 判断图片是否可用
    public boolean isValid(String path) {
        // With inJustDecodeBounds, only the header is read and no pixels are returned; decoding
        // failure sets outWidth or outHeight to -1, which marks the file invalid.
        boolean flag = true;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (options.outWidth == -1 || options.outHeight == -1) {
            flag = false;
        }
        return flag;
    }

    // 根据文件头判断是否是图片文件
    public boolean isImage(String path) {
        // Reads only the first two bytes and joins their unsigned decimal values as text; for
        // bytes 0x01 and 0x02 that is "1" + "2", which parses to 12.
        try {
            boolean flag = true;
            // 获得文件输入流
            FileInputStream is = new FileInputStream(path);
            byte[] b = new byte[2];
            // An empty file makes read return -1 and is rejected; if only one byte is read, the
            // second stays 0 and still forms part of the code.
            if (is.read(b) != -1) {
                String fileCode = "";
                for (int i = 0; i < b.length; i++) {
                    fileCode += Integer.toString(b[i] & 0xFF);
                }
                int code = Integer.parseInt(fileCode);
                // Only codes 255216 and 13780 return true; every other listed code and anything
                // else returns false.
                switch (code) {
                case 255216:
                    flag = true;
                    break;
                case 13780:
                    flag = true;
                    break;
                case 7173:
                    flag = false;
                    break;
                case 6677:
                    flag = false;
                    break;
                case 7790:
                    flag = false;
                    break;
                case 7784:
                    flag = false;
                    break;
                case 8075:
                    flag = false;
                    break;
                case 8297:
                    flag = false;
                    break;
                default:
                    flag = false;
                    break;
                }
            } else {
                flag = false;
            }
            is.close();
            return flag;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Missing or unreadable files are logged and treated as not an image.
        return false;
    }
}
