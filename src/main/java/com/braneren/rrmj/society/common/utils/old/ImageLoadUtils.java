/*
 * Loads images into Android ImageViews through Glide, and downsamples and compresses local photos
 * into the app's external cache. Each show method first skips the load when the context is a
 * BaseActivity that is finishing. Otherwise it builds a Glide request from the application
 * context, usually after getB or getM rewrites the size marker in the URL. It then adds a
 * shape-specific placeholder and error drawable, optional crop, circle or blur transforms, and
 * dontAnimate. The methods share no mutable state, so they can be called in any order.
 */
package com.braneren.rrmj.society.common.utils.old;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.image.BlurTransformation;
import com.braneren.rrmj.society.common.image.CropCircleTransformation;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.io.File;

import net.bither.util.NativeUtil;

/**
 * Holds only static helpers. Implementing StorageConstants lets the class use that interface's
 * constants by simple name.
 */
public class ImageLoadUtils implements StorageConstants {

	private static final String TAG = "ImageLoadUtils";

	/**
	 * 展示头像
	 * @param context
	 * @param imageUrl
	 *            图片的资源id
	 * @param view
	 *            显示图片的view
	 */
	public static void showPictureWithAvatar(Context context, int imageUrl, 
			ImageView view) {
		// The empty branch means a finishing BaseActivity gets no request, and the view keeps
		// whatever it already shows. Any other context, including a plain Activity, always loads.
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			// Loads a drawable resource id rather than a URL. CropCircleTransformation takes its
			// bitmaps from Glide's shared pool. The default avatar is both placeholder and error
			// image, and dontAnimate shows the result without a fade.
			Glide.with(context.getApplicationContext()).load(imageUrl)
					.bitmapTransform(new CropCircleTransformation(Glide.get(context.getApplicationContext()).getBitmapPool()))
					.placeholder(R.drawable.icon_user_big)
					.error(R.drawable.icon_user_big)
					.dontAnimate()
					.into(view);
		}

	}

	/**
	 * 展示头像
	 * 
	 * @param context
	 * @param imageUrl
	 *            图片的url
	 * @param view
	 *            显示图片的view
	 */
	public static void showPictureWithAvatar(Context context, String imageUrl,
			ImageView view) {
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			// Avatars use the m variant, so "pic/o_9.jpg" becomes "pic/m_9.jpg" before loading,
			// while the poster methods below use the b variant.
			String url = getM(imageUrl);
			Glide.with(context.getApplicationContext()).load(url)
					.bitmapTransform(new CropCircleTransformation(Glide.get(context.getApplicationContext()).getBitmapPool()))
					.placeholder(R.drawable.icon_user_big)
					.error(R.drawable.icon_user_big)
					.dontAnimate()
					.into(view);
		}

	}

	/**
	 * 展示竖版海报
	 * 
	 * @param context
	 * @param imageUrl
	 *            图片的url
	 * @param view
	 *            显示图片的view
	 */
	public static void showPictureWithVerticalPlaceHolder(Context context,
			String imageUrl, ImageView view) {
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			// Posters load the b variant; for example "pic/s_9.jpg" becomes "pic/b_9.jpg". The
			// vertical placeholder is shown while loading and on failure.
			String url = getB(imageUrl);
			Glide.with(context.getApplicationContext()).load(url).centerCrop()
					.placeholder(R.drawable.ic_poster_place_holder_vertical)
					.error(R.drawable.ic_poster_place_holder_vertical)
					.dontAnimate().into(view);
		}

	}

	/**
	 * 展示竖版海报
	 * 
	 * @param context
	 * @param imageUrl
	 *            图片的url
	 * @param view
	 *            显示图片的view
	 */
	public static void showPictureWithVerticalPlaceHolder(Context context,
			String imageUrl, ImageView view, int imgWidth, int imgHeight) {
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			String url = getB(imageUrl);
			// override makes Glide decode at imgWidth by imgHeight instead of the view's measured
			// size, then centerCrop fills the view.
			Glide.with(context.getApplicationContext()).load(url).centerCrop()
					.placeholder(R.drawable.ic_poster_place_holder_vertical)
					.error(R.drawable.ic_poster_place_holder_vertical)
					.override(imgWidth, imgHeight).dontAnimate().into(view);
		}

	}

	/**
	 * 展示横版海报
	 * 
	 * @param context
	 * @param imageUrl
	 *            图片的url
	 * @param view
	 *            显示图片的view
	 */
	public static void showPictureWithHorizontalPlaceHolder(Context context,
			String imageUrl, ImageView view) {
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			String url = getB(imageUrl);
			Glide.with(context.getApplicationContext()).load(url).centerCrop()
					.placeholder(R.drawable.ic_poster_place_holder_horizontal)
					.error(R.drawable.ic_poster_place_holder_horizontal)
					.dontAnimate().into(view);
		}

	}

	/**
	 * 展示横版海报 , 不能裁剪
	 *
	 * @param context
	 * @param imageUrl
	 *            图片的url
	 * @param view
	 *            显示图片的view
	 */
	public static void showPictureWithHorizontalPlaceHolderNoCut(Context context,
													  String imageUrl, ImageView view) {
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			String url = getB(imageUrl);
			// Without centerCrop, the ImageView's own scaleType decides how the image fits, so
			// nothing is cut off by Glide.
			Glide.with(context.getApplicationContext()).load(url)
					.placeholder(R.drawable.ic_poster_place_holder_horizontal)
					.error(R.drawable.ic_poster_place_holder_horizontal)
					.dontAnimate().into(view);
		}
	}

	/**
	 * 展示横版海报
	 * 
	 * @param context
	 * @param imageUrl
	 *            图片的url
	 * @param view
	 *            显示图片的view
	 */
	public static void showPictureWithHorizontalPlaceHolder(Context context,
			String imageUrl, ImageView view, int imgWidth, int imgHeight) {
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			String url = getB(imageUrl);
			Glide.with(context.getApplicationContext()).load(url).centerCrop()
					.placeholder(R.drawable.ic_poster_place_holder_horizontal)
					.error(R.drawable.ic_poster_place_holder_horizontal)
					.dontAnimate().override(imgWidth, imgHeight).into(view);
		}

	}

	/**
	 * 展示 横版海报 , 不能裁剪
	 *
	 * @param context
	 * @param imageUrl
	 *            图片的url
	 * @param view
	 *            显示图片的view
	 */
	public static void showPictureWithHorizontalPlaceHolderNoCut(Context context,
			String imageUrl, ImageView view, int imgWidth, int imgHeight) {
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			String url = getB(imageUrl);
			Glide.with(context.getApplicationContext()).load(url)
					.placeholder(R.drawable.ic_poster_place_holder_horizontal)
					.error(R.drawable.ic_poster_place_holder_horizontal)
					.dontAnimate().override(imgWidth, imgHeight).into(view);
		}
	}

	/**
	 * 新闻加载横版
	 * 
	 * @param context
	 * @param imageUrl
	 *            图片的url
	 * @param view
	 *            显示图片的view
	 */
	public static void showNewsPictureWithHorizontalPlaceHolder(
			Context context, String imageUrl, ImageView view) {
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			String url = getB(imageUrl);
			// Same request as the no-crop horizontal variant, without a size override.
			Glide.with(context.getApplicationContext()).load(url)
					.placeholder(R.drawable.ic_poster_place_holder_horizontal)
                    .error(R.drawable.ic_poster_place_holder_horizontal)
					.dontAnimate().into(view);
		}

	}

	/**
	 * 展示正方版placeholder
	 * 
	 * @param context
	 * @param imageUrl
	 *            图片的url
	 * @param view
	 *            显示图片的view
	 */
	public static void showPictureWithSquarePlaceHolder(Context context,
			String imageUrl, ImageView view) {
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			String url = getB(imageUrl);
			Glide.with(context.getApplicationContext()).load(url).centerCrop()
					.placeholder(R.drawable.ic_poster_place_holder_square)
					.error(R.drawable.ic_poster_place_holder_square)
					.dontAnimate().into(view);
		}

	}

	/**
	 * 不做额外处理直接加载图片
	 */
	public static void showPictureNoFradeAndFitCenter(Context context,
			String imageUrl, ImageView view) {
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			// Uses the URL as given, with no size-marker rewrite, placeholder, error image or
			// dontAnimate, so Glide's default animation still applies.
			Glide.with(context.getApplicationContext()).load(imageUrl)
					.into(view);
		}

	}

	/**
	 * 电视台区域logo blur背景
	 * 
	 * @param context
	 * @param imageUrl
	 *            图片的url
	 * @param view
	 *            显示图片的view
	 */
	public static void showPictureWithTVIconBlur(Context context,
			String imageUrl, ImageView view) {
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			// The raw URL is used, and the blur strength passed to BlurTransformation is fixed at
			// 2. The TV logo drawable covers both the loading and failure states.
			Glide.with(context.getApplicationContext()).load(imageUrl)
					.centerCrop().placeholder(R.drawable.ic_tv_logo_default)
					.bitmapTransform(new BlurTransformation(context.getApplicationContext(),
							Glide.get(context.getApplicationContext()).getBitmapPool(), 2))
					.error(R.drawable.ic_tv_logo_default).dontAnimate()
					.into(view);
		}

	}

	/**
	 * 展示横版模糊背景
	 * 
	 * @param context
	 * @param imageUrl
	 *            图片的url
	 * @param view
	 *            显示图片的view
	 */
	public static void showPictureWithPosterBlurWithHorizontalPlaceHolder(
			Context context, String imageUrl, ImageView view, int blurValue) {
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			String url = getB(imageUrl);
			// Unlike the TV logo variant, the URL is rewritten to the b size, and the caller
			// chooses the blur strength.
			Glide.with(context.getApplicationContext()).load(url).centerCrop()
					.bitmapTransform(new BlurTransformation(context.getApplicationContext(),
							Glide.get(context.getApplicationContext()).getBitmapPool(), blurValue))
					.placeholder(R.drawable.ic_poster_place_holder_horizontal)
					.error(R.drawable.ic_poster_place_holder_horizontal)
					.dontAnimate().into(view);
		}
	}

	/**
	 * 展示ImageButton
	 * 
	 * @param context
	 * @param imageUrl
	 *            图片的url
	 * @param view
	 *            显示图片的view
	 */
	public static void showPicture(Context context, String imageUrl,
			ImageButton view) {
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			String url = getB(imageUrl);
			// No placeholder or error drawable is set, so the button keeps its current image until
			// the load succeeds.
			Glide.with(context.getApplicationContext()).load(url).centerCrop()
					.dontAnimate().into(view);
		}

	}

	/**
	 * 展示普通的图片
	 * 
	 * @param context
	 * @param imageUrl
	 *            图片的url
	 * @param view
	 *            显示图片的view
	 */
	public static void showPictureNoOperation(Context context,
			String imageUrl, ImageView view) {
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			String url = getB(imageUrl);
			Glide.with(context.getApplicationContext()).load(url)
					.dontAnimate().into(view);
		}

	}

	/**
	 * 展示普通的图片
	 * 
	 * @param context
	 * @param imageUrl
	 *            图片的url
	 * @param view
	 *            显示图片的view
	 */
	public static void showPictureNoOperation(Context context,
			String imageUrl, ImageButton view) {
		if (context instanceof BaseActivity
				&& ((BaseActivity) context).isFinishing()) {
		} else {
			String url = getB(imageUrl);
			Glide.with(context.getApplicationContext()).load(url)
					.dontAnimate().into(view);
		}

	}

	/**
	 * b图
	 * 
	 * @param imgUrl
	 * @return
	 */
	public static String getB(String imgUrl) {
		// A null or empty URL is returned unchanged. String.replace swaps every occurrence
		// anywhere in the string, not only the file-name prefix; for example "img/abs_1.jpg"
		// contains "s_" and becomes "img/abb_1.jpg".
		if (!TextUtils.isEmpty(imgUrl)) {
			if (imgUrl.contains("o_")) {
				// The checks run in the order o_, s_, m_. Writing "b_" never creates a new match
				// for a later check, so the result does not depend on that order.
				imgUrl = imgUrl.replace("o_", "b_");
			}
			if (imgUrl.contains("s_")) {
				imgUrl = imgUrl.replace("s_", "b_");
			}
			if (imgUrl.contains("m_")) {
				imgUrl = imgUrl.replace("m_", "b_");
			}
		}

		return imgUrl;
	}

	/**
	 * 原图
	 * 
	 * @param imgUrl
	 * @return
	 */
	public static String getO(String imgUrl) {

		// Same rules as getB, with the target "o_" and the checks run in the order b_, m_, s_.
		if (!TextUtils.isEmpty(imgUrl)) {
			if (imgUrl.contains("b_")) {
				imgUrl = imgUrl.replace("b_", "o_");
			}
			if (imgUrl.contains("m_")) {
				imgUrl = imgUrl.replace("m_", "o_");
			}
			if (imgUrl.contains("s_")) {
				imgUrl = imgUrl.replace("s_", "o_");
			}
		}
		return imgUrl;
	}

	/**
	 * m图
	 * 
	 * @param imgUrl
	 * @return
	 */
	public static String getM(String imgUrl) {

		// Same rules as getB, with the target "m_". This is the variant the String avatar loader
		// uses.
		if (!TextUtils.isEmpty(imgUrl)) {
			if (imgUrl.contains("o_")) {
				imgUrl = imgUrl.replace("o_", "m_");
			}
			if (imgUrl.contains("b_")) {
				imgUrl = imgUrl.replace("b_", "m_");
			}
			if (imgUrl.contains("s_")) {
				imgUrl = imgUrl.replace("s_", "m_");
			}
		}
		return imgUrl;
	}

	/**
	 * s图
	 * 
	 * @param imgUrl
	 * @return
	 */
	public static String getS(String imgUrl) {
		// Same rules as getB, with the target "s_".
		if (!TextUtils.isEmpty(imgUrl)) {
			if (imgUrl.contains("o_")) {
				imgUrl = imgUrl.replace("o_", "s_");
			}
			if (imgUrl.contains("b_")) {
				imgUrl = imgUrl.replace("b_", "s_");
			}
			if (imgUrl.contains("m_")) {
				imgUrl = imgUrl.replace("m_", "s_");
			}
		}
		return imgUrl;
	}

	/**
	 * Expects options filled by a bounds-only decode. Returns a power of two that keeps half of
	 * each side, divided by the result, above the request. Example: 3000 wide by 4000 high with a
	 * request of 480 by 800 gives halves of 1500 and 2000. The loop goes from 1 to 2 to 4, and
	 * stops there because 2000/4 = 500 is not above 800, so it returns 4.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// When the source fits the request, or the bounds decode failed and left the sizes
		// negative, the result stays 1.
		if (height > reqHeight || width > reqWidth) {
			// 取实际宽高的一半
			final int heightRatio = height / 2;
			final int widthRatio = width / 2;
			// 取2的幂中最大的inSampleSize，使缩放后的宽和高
			// 都仍大于目标的宽和高。
			while ((heightRatio / inSampleSize) > reqHeight
					&& (widthRatio / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/**
	 * Compares the suffix from FileUtils.getSuffix exactly against "jpeg" and "jpg", so the
	 * comparison is case-sensitive. An empty suffix gives false.
	 */
	public static boolean isJpeg(String path) {
		String type = FileUtils.getSuffix(path);
		if (!TextUtils.isEmpty(type)
				&& (type.equals("jpeg") || type.equals("jpg"))) {
			return true;
		}
		return false;
	}

	/**
	 * Writes an "orientation" column on the row at uri through the ContentResolver. Returns true
	 * only if at least one row was updated.
	 */
	public static boolean setOrientation(Uri uri, int orientation,
			Context context) {
		ContentValues values = new ContentValues();
		values.put("orientation", orientation);
		ContentResolver resolver = context.getContentResolver();
		if (resolver.update(uri, values, null, null) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 对图片进行压缩
	 * 
	 * @return
	 */
	public static String compressPicture(Activity activity, String scourcePath) {
		// An empty string is the failure result, returned both when an exception occurs and as the
		// initial value.
		String path = "";
		try {
			// Takes the text after the last slash; a path with no slash is used whole. Sources
			// with the same file name write to the same cache file.
			String fileName = scourcePath.substring(scourcePath
					.lastIndexOf("/") + 1);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first, bounds-only pass fills outWidth and outHeight without allocating pixels,
			// so the sample size can be chosen before the real decode.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(scourcePath, options);
			// Targets 480 wide by 800 high, using ImageUtil's calculation rather than the one in
			// this class.
			options.inSampleSize = ImageUtil.calculateInSampleSize(options,
					480, 800);
			// Turning off bounds-only mode is required, or the second decode would return no
			// bitmap.
			options.inJustDecodeBounds = false;
			Bitmap origin = BitmapFactory.decodeFile(scourcePath, options);
			File file = activity.getExternalCacheDir();
			// mkdirs runs only when the cache directory is known and does not yet exist.
			if (file != null && !file.exists()) {
				file.mkdirs();
			}
			File cacheFile = new File(file, fileName);
			NativeUtil.compressBitmap(origin, cacheFile.getAbsolutePath());
			// The path is recorded only after compressBitmap returns without throwing.
			path = cacheFile.getAbsolutePath();
		} catch (Exception e) {
			path = "";
		}

		return path;
	}
}
