/*
 * Shows and edits the logged-in user's profile (nickname, signature, sex, birthday, city, avatar),
 * read from the UserConfig singleton, and submits changes to the server. onCreate finds the views
 * and calls getUserInfoData to fill them. Text watchers, choice dialogs and onActivityResult then
 * set the isChange flags, which the back button and onBackPressed check before offering a save
 * dialog. postUserInfo gathers the edited values into userInfoParcel. It either hands an
 * UploadParcel with the picked image to an upload activity, or posts directly through
 * NoHeadUpdate; a successful reply on either path writes the parcel back into UserConfig and
 * finishes. City names and numbers are translated through a SQLite city table, and pending Volley
 * requests are cancelled by tag in onDestroy.
 */
package com.braneren.rrmj.society.function.old.ui.me.myinfo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.UploadParcel;
import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.LoginOrExitEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.widget.old.view.DatePickerDialogWithCancel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.function.old.ui.me.mysetting.CityDBManager;
import com.braneren.rrmj.society.function.old.ui.picture.PhotoPicker;

import de.greenrobot.event.EventBus;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;

public class MyInfoActivity extends BaseColorActivity {
	private final String	TAG							= "MyInfoActivity";
	private static final int REQ_CODE_UPDATE_INFO_NO_AVATAR = 1007;
	/**
	 * Request code for the upload activity started when a new avatar was picked; onActivityResult
	 * parses that activity's JSON reply under this code.
	 */
	private static final int REQ_CODE_UPDATE_INFO_WITH_AVATAR = 1001;
	/**
	 * Volley tags given to queued requests so onDestroy can cancel whichever are still pending
	 * when the screen closes.
	 */
	private static final String VOLLEY_TAG_UPDATE_USERINFO = "USERINFOACTIVITY_VOLLEY_TAG_UPDATE_USERINFO";
	private static final String VOLLEY_TAG_LOG_OUT = "UserMeFragment_VOLLEY_TAG_LOG_OUT";
	private EditText ed_UserInfo_mes, ed_UserInfo_nickName;
	private TextView tv_userInfo_mes_textCount;//简介字数
	private TextView tv_userInfo_resetPassword;//重设密码

	private UserConfig mUserInfo;
	//	成员变量
	private String	sex, birthday			= "2000-01-01", city;//性别,生日,城市
	/**
	 * nickName holds the nickname text as it was just before the latest edit; the nickname watcher
	 * compares against it to set isChangeNick.
	 */
	private String	nickName	= "", signature	= "";//昵称,签名

	private Button btn_UserInfo_sex, btn_UserInfo_city; //性别按钮, 城市按钮
	private Button btn_UserInfo_birthday;
	private TextView tv_userInfo_blind;
	private ImageButton  btn_back;
	private Button btn_right;

	private UserInfoParcel userInfoParcel;

	private SimpleDraweeView imUserInfoHead;//头像

	/**
	 * Request code for the city picker, whose result carries the "city_name" and "city_num"
	 * extras.
	 */
	private final int	REQ_CODE_CHOOSE_CITY	= 1000;

	/**
	 * The month is zero-based, as Calendar and DatePickerDialog use it. getUserInfoData seeds
	 * these three fields and each date pick updates them, so the picker reopens at the last chosen
	 * date.
	 */
	private int			setYear, setMonthOfYear, setDayOfMonth;
	private String		cityNum;

	/**
	 * Dirty flags: while any of them is true, the back button and onBackPressed show the save
	 * dialog instead of leaving.
	 */
	private boolean isChangeAvatar = false;
	private boolean isChangeNick = false;
	private boolean isChangeCity = false;
	private boolean isChangeSex = false;
	private boolean isChangeSignature = false;
	private boolean isChangeBirthday = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_userinfo);

		setContentTitle(getTitle().toString());
		ed_UserInfo_mes = (EditText) findViewById(R.id.ed_userInfo_mes);
		ed_UserInfo_nickName = (EditText) findViewById(R.id.ed_userInfo_nickName);
		ed_UserInfo_nickName.setText(UserConfig.getInstance().getNickName());
		btn_UserInfo_sex = (Button) findViewById(R.id.btn_userInfo_sex);
		btn_UserInfo_birthday = (Button) findViewById(R.id.btn_userInfo_birthday);
		btn_UserInfo_city = (Button) findViewById(R.id.btn_userInfo_city);
		tv_userInfo_mes_textCount = (TextView) findViewById(R.id.tv_userInfo_mes_count);
		tv_userInfo_resetPassword = (TextView) findViewById(R.id.tv_userInfo_resetPassword);
		tv_userInfo_blind = (TextView) findViewById(R.id.tv_userInfo_blind);
		imUserInfoHead = (SimpleDraweeView) findViewById(R.id.im_userInfo_Head);
		btn_right = (Button) findViewById(R.id.ibtn_sure);
		// The title-bar save button is hidden; saving goes through the btn_user_my_save case in
		// btnClickEvent.
		btn_right.setVisibility(View.GONE);
		btn_right.setText("保存");
		// Runs before the text watchers are attached, so filling the fields with stored values
		// does not mark them as changed.
		getUserInfoData();

		ed_UserInfo_nickName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Snapshots the text before each edit so afterTextChanged can tell whether that
				// edit altered it. The flag therefore reflects only the latest edit compared with
				// the text just before it, not the stored nickname.
				nickName = ed_UserInfo_nickName.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (nickName.equals(ed_UserInfo_nickName.getText().toString())) {
					isChangeNick = false;
				} else {
					isChangeNick = true;
				}
				nickName = ed_UserInfo_nickName.getText().toString();

			}
		});


		ed_UserInfo_mes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (hasFocus) {  // 获取焦点

					// On gaining focus, the field is cleared if its hint is the default signature
					// text that getUserInfoData uses when no signature is stored.
					if (ed_UserInfo_mes.getHint().toString().equals(mActivity.getString(R.string.share_content_default))) {
						ed_UserInfo_mes.setText("");
					}


				} else { // 失去焦点
					String editStr = ed_UserInfo_mes.getText().toString();
					if (editStr.equals("")) {
						// Leaving the field empty puts the default signature hint back.
						ed_UserInfo_mes.setHint(mActivity.getString(R.string.share_content_default));
					}
				}
			}
		});

		ed_UserInfo_mes.addTextChangedListener(new TextWatcher() {
			private CharSequence text;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				text = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				// The counter shows 0/50 when the text equals the default signature string.
				// Otherwise it shows the length in chars, e.g. "hello" gives 5/50.
				if (str.equals(mActivity.getString(R.string.share_content_default))) {
					tv_userInfo_mes_textCount.setText("0/50");
				} else {
					tv_userInfo_mes_textCount.setText(s.length() + "/50");
				}
				// Unlike the nickname, the whole text is compared with the stored signature on
				// every edit; a null stored signature makes any text count as changed.
				isChangeSignature = !str.equals(UserConfig.getInstance().signature);

			}
		});

		String str = ed_UserInfo_mes.getText().toString();
		char[] tempChar = str.toCharArray();
		int count = 0;
		// Both branches add one, so count ends equal to the number of chars, e.g. "ab1" gives 3.
		for (int i = 0; i < tempChar.length; i++) {
			if ((tempChar[i] >= '0' && tempChar[i] <= '9') || ((tempChar[i] < 'a' || tempChar[i] > 'z') && (tempChar[i] < 'A' || tempChar[i] > 'Z'))) {
				count += 1;
			} else {
				count += 1;
			}
		}

		// Sets the initial counter the same way the signature watcher does, since the watcher was
		// attached after the field was filled.
		if (str.equals(mActivity.getString(R.string.share_content_default))) {
			tv_userInfo_mes_textCount.setText("0/50");
		} else {
			tv_userInfo_mes_textCount.setText(count + "/50");
		}

	}


	private void showDialog() {

		// Save calls postUserInfo, which finishes the screen only after the server reply arrives
		// (or after the upload activity returns). Cancel discards the edits by finishing at once.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("资料已修改,是否保存？");


		builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				// 设置积极方面的按钮

				postUserInfo();
				dialog.dismiss();

			}

		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// 设置消极方面的按钮

				dialog.dismiss();
				MyInfoActivity.this.finish();
			}

		});

		builder.show();


	}

	public void getUserInfoData() {
		mUserInfo = UserConfig.getInstance();
		// A stored birthday such as "1990-05-20" gives setYear 1990, setMonthOfYear 4 and
		// setDayOfMonth 20.
		birthday = mUserInfo.birthday;
		try {
			String[] parts = birthday.split("-");
			setYear = Integer.parseInt(parts[0]);
			setMonthOfYear = Integer.parseInt(parts[1]) - 1;
			setDayOfMonth = Integer.parseInt(parts[2]);
		} catch (Exception e) {
			Calendar cal = Calendar.getInstance();
			setYear = cal.get(Calendar.YEAR);
			setMonthOfYear = cal.get(Calendar.MONTH);
			setDayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
			birthday = setYear + "-" + (setMonthOfYear + 1) + "-" + setDayOfMonth;
		}
		btn_UserInfo_birthday.setText(birthday);
		ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(MyInfoActivity.this, UserConfig.getInstance().avatar, imUserInfoHead, 38, 38);
		if (mUserInfo.getNickName() == null) {
			nickName = "这个人很懒，连名字都没留";
		} else {
			nickName = mUserInfo.getNickName();
		}
		// City "1" is treated as no city; postUserInfo sends the same value when it cannot resolve
		// a city name. A number with no row in the city table yields an empty name and also shows
		// the placeholder text.
		if ((mUserInfo.city != null) && !mUserInfo.city.equals("1")) {
			if (!getCityBeanByNum(mUserInfo.city).cityName.equals("")) {
				city = getCityBeanByNum(mUserInfo.city).cityName;
			} else {
				city = "这个人很懒，连地址都没留";
			}
		} else {
			city = "这个人很懒，连地址都没留";
		}

		if ((mUserInfo.signature != null) && !mUserInfo.signature.equals("")) {
			signature = mUserInfo.signature;
		} else {
			signature = mActivity.getString(R.string.share_content_default);
		}
		// Code 0 maps to the female label and 1 to the male label; any other value shows the
		// undisclosed label.
		switch (mUserInfo.sex) {
			case 0:
				sex = "女";
				break;
			case 1:
				sex = "男";
				break;
			default:
				sex = "保密";
				break;
		}

		ed_UserInfo_nickName.setText(nickName);
		btn_UserInfo_sex.setText(sex);
		btn_UserInfo_city.setText(city);
		// The default signature goes in as a hint so the field's text stays empty and is not
		// counted or submitted as a signature.
		if (signature.equals(mActivity.getString(R.string.share_content_default))) {
			ed_UserInfo_mes.setHint(signature);
		} else {
			ed_UserInfo_mes.setText(signature);
		}
	}

	/**
	 * 修改资料后提交
	 */
	private void postUserInfo() {


		// The label on the sex button is mapped back to the server code: "1" for male, "0" for
		// female, empty for undisclosed.
		String sexInt = "";
		nickName = ed_UserInfo_nickName.getText().toString();
		sex = btn_UserInfo_sex.getText().toString();
		if (sex.equals("男")) {
			sexInt = "1";
		}
		if (sex.equals("女")) {
			sexInt = "0";
		}
		if (sex.equals("保密")) {
			sexInt = "";
		}
		birthday = btn_UserInfo_birthday.getText().toString();
		// Converts the city display name back to its number through the city table. When the name
		// matches no row, e.g. the placeholder text, cityNum is empty and "1" is sent instead.
		city = getCityBeanByName(city).cityNum;
		if (city.equals("")) {
			city = "1";
		}
		signature = ed_UserInfo_mes.getText().toString();

		// Starts from a copy of the current UserConfig values and overlays the edited fields. Sex
		// is not set here: both save paths take it from the server reply before writing the parcel
		// back.
		userInfoParcel = UserConfig.getInstance().toParcel();
		userInfoParcel.setId(mUserInfo.id);
		userInfoParcel.setNickName(nickName);
		userInfoParcel.setCity(city);
		userInfoParcel.setBirthday(birthday);
		userInfoParcel.setSign(signature);
		userInfoParcel.setConfirmInfo(mUserInfo.confirmInfo);
		userInfoParcel.setIntro(mUserInfo.intro);
		userInfoParcel.setEmail(mUserInfo.email);

		// With a new avatar, the upload activity receives every field plus PhotoPicker.photoList,
		// filled with the compressed image path in onActivityResult; its reply returns under
		// REQ_CODE_UPDATE_INFO_WITH_AVATAR.
		if (isChangeAvatar) {
			UploadParcel uploadParcel = new UploadParcel();
			uploadParcel.setId(mUserInfo.id);
			uploadParcel.setNickName(nickName);
			uploadParcel.setCity(city);
			uploadParcel.setBirthday(birthday);
			uploadParcel.setSex(sexInt);
			uploadParcel.setSign(signature);
			uploadParcel.setHeadImg(PhotoPicker.photoList);
			uploadParcel.setConfirmInfo(mUserInfo.confirmInfo);
			uploadParcel.setIntro(mUserInfo.intro);
			uploadParcel.setEmail(mUserInfo.email);
			ActivityUtils.goUploadActivityWithUploadHead(MyInfoActivity.this, uploadParcel, REQ_CODE_UPDATE_INFO_WITH_AVATAR);
		} else {
			NoHeadUpdate(nickName, sexInt, birthday, city, signature);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void refreshUI(Message msg) {
		new StringBuilder("refreshUI-").append(msg.toString());
	}

	@Override
	public void btnClickEvent(View v) {
		switch (v.getId()) {
			case R.id.ibtn_back:
				// With pending changes, the method returns before super.btnClickEvent, so the base
				// class's back handling does not run and the save dialog decides instead.
				if (isChangeAvatar || isChangeNick || isChangeCity || isChangeSex || isChangeSignature || isChangeBirthday) {
					hideKeyboard(ed_UserInfo_mes);
					showDialog();
					return;
				} else {
					hideKeyboard(ed_UserInfo_mes);
				}
				break;

			case R.id.btn_user_my_save:    //提交按钮
				// Both checks use the trimmed nickname: empty is rejected, and so is anything over
				// 16 chars, e.g. 17. Only a passing nickname reaches postUserInfo.
				if ("".equals(ed_UserInfo_nickName.getText().toString().trim())) {
					ToastUtils.showShort(this, "昵称不能为空");
				} else if (ed_UserInfo_nickName.getText().toString().trim().length() > 16) {
					ToastUtils.showShort(this, "昵称长度16以内");
				} else {
					postUserInfo();
					hideKeyboard(ed_UserInfo_mes);
				}

				break;
			case R.id.im_userInfo_Head:
				// The picked or captured image comes back through onActivityResult under request
				// code 170 or 187.
				PhotoPicker.showPhotoSourceDialog(this, 1);
				break;
			case R.id.btn_userInfo_sex:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				builder.setMessage("请选择性别");
				builder.setPositiveButton("男", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Each choice compares the new label with the current one before
						// overwriting it, so isChangeSex reflects the last choice against the one
						// before it.
						if (sex.equals("男")) {
							isChangeSex = false;
						} else {
							isChangeSex = true;
						}
						sex = "男";
						btn_UserInfo_sex.setText(sex);
					}
				});

				builder.setNeutralButton("保密", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (sex.equals("保密")) {
							isChangeSex = false;
						} else {
							isChangeSex = true;
						}
						sex = "保密";
						btn_UserInfo_sex.setText(sex);
					}
				});

				builder.setNegativeButton("女", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						if (sex.equals("女")) {
							isChangeSex = false;
						} else {
							isChangeSex = true;
						}
						sex = "女";
						btn_UserInfo_sex.setText(sex);

					}
				});

				AlertDialog alert = builder.create();
				alert.show();
				break;
			case R.id.btn_userInfo_birthday:
				DatePickerDialogWithCancel pickerDialog = new DatePickerDialogWithCancel(
                        this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The month is shown one-based. The flag compares this unpadded text with
                        // the stored birthday string.
                        btn_UserInfo_birthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        setYear = year;
                        setMonthOfYear = monthOfYear;
                        setDayOfMonth = dayOfMonth;
						if (UserConfig.getInstance().birthday.equals(btn_UserInfo_birthday.getText().toString())) {
							isChangeBirthday = false;
						} else {
							isChangeBirthday = true;
						}
                    }
                }, setYear, setMonthOfYear, setDayOfMonth);
                pickerDialog.show();


				break;
			case R.id.btn_userInfo_city:
				ActivityUtils.goCityActivity(mActivity, REQ_CODE_CHOOSE_CITY);
				break;
			default:
				break;
		}
		// Reached for every id except back-with-changes, so the base class also sees these clicks.
		super.btnClickEvent(v);
	}

	/**
	 * 退出登录
	 */
	private void logout() {
		// Posts the token to the logout endpoint. On success it removes the push alias keyed by
		// the user id under "USERID", clears UserConfig, posts LoginOrExitEvent(false) for
		// EventBus subscribers and finishes. Errors from alias removal are printed and ignored, so
		// the logout still completes.
		showProgress(true, "正在退出");
		MyVolleyRequest requestLogout = new MyVolleyRequest(mActivity, Request.Method.POST,
				RrmjApiURLConstant.getUserLogoutURL(), RrmjApiParams.getCommonWithTokenParam(UserConfig.getInstance().token),
				new VolleyResponseListener(mActivity) {
					@Override
					public void getResult(boolean isSuccess, String message, JsonObject jsonObject) {
						MyInfoActivity.this.showProgress(false);
						if (isSuccess) {
							try {
								PushAgent.getInstance(MyInfoActivity.this).removeAlias(String.valueOf(mUserInfo.id), "USERID",
										new UTrack.ICallBack() {
											@Override
											public void onMessage(boolean isSuccess, String message) {
											}
										});
							} catch (Exception e) {
								e.printStackTrace();
							}
							UserConfig.getInstance().clear();

							EventBus.getDefault().post(new LoginOrExitEvent(false));
							MyInfoActivity.this.finish();
						}
					}
				}, new VolleyErrorListener(mActivity, mHandler));
		CApplication.getInstance().addToRequestQueue(requestLogout, VOLLEY_TAG_LOG_OUT);
	}

	@Override
	public void onBackPressed() {

		// Same rule as the back button in btnClickEvent: pending changes trigger the save dialog,
		// otherwise normal back handling runs.
		if (isChangeAvatar || isChangeNick || isChangeCity || isChangeSex || isChangeSignature || isChangeBirthday) {
			showDialog();
		} else {
			super.onBackPressed();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled, so a cancelled picker or upload leaves all state and
		// flags untouched.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 170:
					// PhotoPicker.photoList is static and shared. It is emptied before the new
					// first path from the "key_string_array" extra is compressed and added, so
					// only one avatar image is held.
					if (PhotoPicker.photoList == null) {
						PhotoPicker.photoList = new ArrayList<>();
					}
					PhotoPicker.photoList.clear();
					if ((data != null) && (data.getStringArrayListExtra("key_string_array").size() > 0)) {
						PhotoPicker.photoList
								.add(ImageLoadUtils.compressPicture(this, data.getStringArrayListExtra("key_string_array").get(0)));
						if ((PhotoPicker.photoList != null) && (PhotoPicker.photoList.size() > 0)) {
							isChangeAvatar = true;
							ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(this, PhotoPicker.photoList.get(0), imUserInfoHead, 38, 38);
						}
					}
					break;
				case 187:

					if (PhotoPicker.photoList == null) {
						PhotoPicker.photoList = new ArrayList<>();
					}
					PhotoPicker.photoList.clear();
					// This result carries no list; the image path is read from the static
					// PhotoPicker.photoPath.
					PhotoPicker.photoList.add(ImageLoadUtils.compressPicture(this, PhotoPicker.photoPath));
					isChangeAvatar = true;
					ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(this, PhotoPicker.photoList.get(0), imUserInfoHead, 38, 38);
					break;
				case REQ_CODE_CHOOSE_CITY:
					// city keeps the display name, which postUserInfo turns back into a number;
					// cityNum is used only for the change check below.
					city = data.getStringExtra("city_name");
					cityNum = data.getStringExtra("city_num");
					btn_UserInfo_city.setText(city);
					// the stored city is a city number, so compare it with the chosen number
					if (UserConfig.getInstance().city.equals(cityNum)) {
						isChangeCity = false;
					} else {
						isChangeCity = true;
					}
					break;

				case REQ_CODE_UPDATE_INFO_WITH_AVATAR:
					// 图片上传成功
					PhotoPicker.photoList.clear();
					// Resets the shared picker state so a later pick starts empty.
					PhotoPicker.photoPath = "";
					String strResponse = data.getStringExtra("key_string");
					JsonParser parser = new JsonParser();
					// The reply's "user" object supplies only the new head image URL and sex.
					// Every other field comes from the parcel built in postUserInfo, with the
					// token copied from UserConfig.
					JsonObject userJsonObj = parser.parse(strResponse.toString()).getAsJsonObject();
					try {
						UserInfoParcel responseParcel = new Gson().fromJson(userJsonObj.getAsJsonObject("user"),
								new TypeToken<UserInfoParcel>() {
								}.getType());

						this.userInfoParcel.setToken(UserConfig.getInstance().token);
						this.userInfoParcel.setHeadImgUrl(responseParcel.getHeadImgUrl());
						this.userInfoParcel.setSex(responseParcel.getSex());
						UserConfig.getInstance().updateFrom(this.userInfoParcel);
						ToastUtils.showShort(this, this.getString(R.string.info_activity_modify_success));
						MyInfoActivity.this.finish();
					} catch (Exception e) {
						ToastUtils.showShort(this, this.getString(R.string.info_activity_modify_error));
					}
					break;
				default:
					break;
			}
		}
	}


	/**
	 * 用户资料提交
	 */
	private void NoHeadUpdate(String nickName, String sex, String birthday, String city, final String sign) {
		// The token travels in the URL query. On success, the reply's "user" object supplies sex,
		// the token is kept from UserConfig and the submitted sign is reapplied before the parcel
		// is written into UserConfig. On failure a toast shows the server message and the screen
		// stays open.
		showProgress(true);
		MyVolleyRequest requestUpdateUserInfo = new MyVolleyRequest(this, Request.Method.POST,
				RrmjApiURLConstant.getUserUpdateUserURL() + "?token=" + mUserInfo.token,
				RrmjApiParams.getUpdateUserParam("token", nickName, sex, birthday, city, sign),
				new VolleyResponseListener(this) {
					@Override
					public void getResult(boolean isSuccess, String message, JsonObject jsonObject) {
						MyInfoActivity.this.showProgress(false);
						if (isSuccess) {
							new StringBuilder("userinfoactivity-hoheadupdate-response:").append(jsonObject.toString());
							String tempToken = UserConfig.getInstance().token;
							UserInfoParcel userInfoParcel = new Gson().fromJson(jsonObject.get("user"),
									new TypeToken<UserInfoParcel>() {
									}.getType());
							MyInfoActivity.this.userInfoParcel.setSex(userInfoParcel.getSex());
							MyInfoActivity.this.userInfoParcel.setToken(tempToken);
							MyInfoActivity.this.userInfoParcel.setSign(sign);
							UserConfig.getInstance().updateFrom(MyInfoActivity.this.userInfoParcel);
							MyInfoActivity.this.finish();
						} else {
							ToastUtils.showShort(MyInfoActivity.this.mActivity, "保存失败：" + message);
						}
					}
				}, new VolleyErrorListener(this, mHandler));
		CApplication.getInstance().addToRequestQueue(requestUpdateUserInfo, VOLLEY_TAG_UPDATE_USERINFO);
	}

	/**
	 * Clears every dirty flag so back navigation leaves without the save prompt.
	 */
	private void setNoModifyStyle() {
		isChangeAvatar = false;
		isChangeNick = false;
		isChangeCity = false;
		isChangeSex = false;
		isChangeSignature = false;
		isChangeBirthday = false;
	}

	/**
	 * 根据城市id获取城市名字
	 *
	 * @return cityBean对象
	 */
	private CityBean getCityBeanByNum(String cityNum) {
		// Opens the city database file under CityDBManager.databaseDirPath directly. If several
		// rows share the number, the last row's values win; no match returns a bean of empty
		// strings.
		Cursor cursor = null;
		CityDBManager mCityDBManager = new CityDBManager(this);
		mCityDBManager.openDatabase();
		mCityDBManager.closeDatabase();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(CityDBManager.databaseDirPath + "/china_city_name.db", null);
		CityBean cityBean = new CityBean();
		try {
			String conditionSql = "SELECT * FROM T_city where CityNum=?";
			cursor = db.rawQuery(conditionSql, new String[]{cityNum});
			while (cursor.moveToNext()) {
				cityBean.cityName = cursor.getString(cursor.getColumnIndex("CityName"));
				cityBean.nameSort = cursor.getString(cursor.getColumnIndex("NameSort"));
				cityBean.cityNum = cursor.getString(cursor.getColumnIndex("CityNum"));
			}
		} catch (Exception e) {
			return cityBean;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return cityBean;
	}

	/**
	 * 根据城市名字获取城市bean
	 *
	 * @return cityBean对象
	 */
	private CityBean getCityBeanByName(String cityName) {
		// Same lookup as getCityBeanByNum but keyed on CityName. postUserInfo relies on the empty
		// cityNum it returns for an unknown name.
		Cursor cursor = null;
		CityDBManager mCityDBManager = new CityDBManager(this);
		mCityDBManager.openDatabase();
		mCityDBManager.closeDatabase();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(CityDBManager.databaseDirPath + "/china_city_name.db", null);
		CityBean cityBean = new CityBean();
		try {
			String conditionSql = "SELECT * FROM T_city where CityName=?";
			cursor = db.rawQuery(conditionSql, new String[]{cityName});
			while (cursor.moveToNext()) {
				cityBean.cityName = cursor.getString(cursor.getColumnIndex("CityName"));
				cityBean.nameSort = cursor.getString(cursor.getColumnIndex("NameSort"));
				cityBean.cityNum = cursor.getString(cursor.getColumnIndex("CityNum"));
			}
		} catch (Exception e) {
			return cityBean;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return cityBean;
	}

	/**
	 * 根据路径加载图片
	 */
	public static Bitmap getLoacalBitmap(String url) {
		// Returns null when the file is missing or BitmapFactory cannot decode it.
		Bitmap bitmap = null;
		try {
			FileInputStream fis = new FileInputStream(url);
			bitmap = BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 封装City数据的内部类
	 */
	public final class CityBean {
		String cityName = "";
		String nameSort = "";
		String cityNum = "";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any update or logout request still queued, so its response listener does not act
		// on a destroyed activity.
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_UPDATE_USERINFO);
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_LOG_OUT);
	}

}
