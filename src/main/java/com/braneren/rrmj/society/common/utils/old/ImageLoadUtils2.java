/*
 * Loads images into views through two libraries and provides a few bitmap and MediaStore helpers.
 * Fresco handles SimpleDraweeView targets and Glide handles ImageView and ImageButton targets.
 * Every showPicture method first returns early when the context is a BaseActivity that is
 * finishing. It then usually turns a null URL into "" and rewrites the size marker with getB or
 * getM. The URL then goes either to showThumb, which builds a Fresco request resized to
 * dip-converted pixels, or to a Glide chain bound to the application context. The only mutable
 * shared state is one lazily built hierarchy in a static field.
 */
package com.braneren.rrmj.society.common.utils.old;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.image.BlurTransformation;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.io.File;

import net.bither.util.NativeUtil;

public class ImageLoadUtils2 implements StorageConstants {

	private static final String TAG = "ImageLoadUtils";

	/**
	 * Built once by getHierarchy and reused by every later caller, so it carries the resources of
	 * whichever context reached getHierarchy first.
	 */
	private static GenericDraweeHierarchy hierarchy;

	/**
	 * Circular avatar look: the user icon is both placeholder and failure image, and all three
	 * layers are center-cropped.
	 */
	private static GenericDraweeHierarchy getHierarchyWithAvatarHolderWithCenterInsideWithCorrners(Context context) {
		GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources()).setFadeDuration(300)
				.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
				.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
				.setPlaceholderImage(R.drawable.icon_user_big).setFailureImage(R.drawable.icon_user_big).build();
		RoundingParams params = RoundingParams.fromCornersRadius(5f);
		// Round-as-circle takes precedence over the 5-pixel corner radius created on the line
		// above, so the image is clipped to a circle.
		params.setRoundAsCircle(true);
		hierarchy.setRoundingParams(params);
		return hierarchy;
	}

	/**
	 * Portrait poster look with center-cropped layers; showPictureWithVerticalPlaceHolder installs
	 * it only on a view that has no hierarchy yet.
	 */
	private static GenericDraweeHierarchy getHierarchyWithVerticalHolderWithCenterInside(Context context) {
		GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources()).setFadeDuration(300)
				.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).setPlaceholderImage(R.drawable.ic_poster_place_holder_vertical)
				.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
				.setFailureImage(R.drawable.ic_poster_place_holder_vertical).build();

		return hierarchy;
	}

	private static GenericDraweeHierarchy getHierarchyWithHorizontalHolderWithCenterInside(Context context) {
		GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources()).setFadeDuration(300)
				.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
				.setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).setPlaceholderImage(R.drawable.ic_poster_place_holder_horizontal)
				.setFailureImage(R.drawable.ic_poster_place_holder_horizontal).build();

		return hierarchy;
	}

	/**
	 * Unlike the other builders this sets no scale types, so Fresco's defaults apply to the image
	 * and placeholder layers.
	 */
	private static GenericDraweeHierarchy getHierarchyWithHorizontalHolder(Context context) {
		GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources()).setFadeDuration(300)
				.setPlaceholderImage(R.drawable.ic_poster_place_holder_horizontal).setFailureImage(R.drawable.ic_poster_place_holder_horizontal)
				.build();

		return hierarchy;
	}

	private static GenericDraweeHierarchy getHierarchyWithSquareHolderWithCenterInside(Context context) {
		GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources()).setFadeDuration(300)
				.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
				.setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).setPlaceholderImage(R.drawable.ic_poster_place_holder_square)
				.setFailureImage(R.drawable.ic_poster_place_holder_square).build();

		return hierarchy;
	}

	/**
	 * @return shared hierarchy with fade only, created on first use
	 */
	private static GenericDraweeHierarchy getHierarchy(Context context) {
		// Lazy creation; later calls ignore their context argument and return the cached instance.
		if (hierarchy == null) {
			hierarchy = new GenericDraweeHierarchyBuilder(context.getResources()).setFadeDuration(300).build();
		}
		return hierarchy;
	}


	/**
	 * Shows a drawable resource rather than a remote URL, always requesting a 60 by 60 dp decode.
	 */
	public static void showPictureWithAvatar(final Context context, int lastpic,
                                             SimpleDraweeView simpleDraweeView) {
		// The finishing guard applies only to BaseActivity contexts; application or other contexts
		// always proceed to load.
		if (context instanceof BaseActivity) {
			if (((BaseActivity)context).isFinishing()) {
				return;
			}
		}
		showThumb(simpleDraweeView, "res:///" + lastpic, context, 60, 60);
	}

	public static void showPictureWithAvatar(final Context context, String urluser,
                                             SimpleDraweeView simpleDraweeView, int iwidth, int iheight) {
		if (context instanceof BaseActivity) {
			if (((BaseActivity)context).isFinishing()) {
				return;
			}
		}
		// Null becomes "" so that getM and the Uri.parse in showThumb never receive null.
		urluser = TextUtils.isEmpty(urluser) ? "" : urluser;
		// Avatars ask for the m_ variant, for example ".../b_face.jpg" becomes ".../m_face.jpg".
		showThumb(simpleDraweeView, getM(urluser), context, iwidth, iheight);
	}

	public static void showPictureWithVerticalPlaceHolder(final Context context, String url,
                                                          SimpleDraweeView simpleDraweeView, int iwidth, int iheight) {
		if (context instanceof BaseActivity) {
			if (((BaseActivity)context).isFinishing()) {
				return;
			}
		}
		url = TextUtils.isEmpty(url) ? "" : url;
		String realUrl = getB(url);
		// A hierarchy the view already has, such as one from layout attributes, is kept untouched.
		if (!simpleDraweeView.hasHierarchy()) {
			simpleDraweeView.setHierarchy(getHierarchyWithVerticalHolderWithCenterInside(context));
		}
		showThumb(simpleDraweeView, realUrl, context, iwidth, iheight);
	}

	public static void showPictureWithHorizontalPlaceHolder(final Context context, String url,
                                                            SimpleDraweeView simpleDraweeView, int iwidth, int iheight) {
		if (context instanceof BaseActivity) {
			if (((BaseActivity)context).isFinishing()) {
				return;
			}
		}
		url = TextUtils.isEmpty(url) ? "" : url;
		// Requests the b_ variant and leaves the view's existing hierarchy as it is.
		showThumb(simpleDraweeView, getB(url), context, iwidth, iheight);
	}

	public static void showPictureWithHorizontalPlaceHolderNoCut(final Context context, String url, SimpleDraweeView simpleDraweeView,
                                                                 int iwidth, int iheight) {
		if (context instanceof BaseActivity) {
			if (((BaseActivity)context).isFinishing()) {
				return;
			}
		}
		url = TextUtils.isEmpty(url) ? "" : url;
		// Same path as showPictureWithHorizontalPlaceHolder: the b_ variant through showThumb with
		// no hierarchy change.
		showThumb(simpleDraweeView, getB(url), context, iwidth, iheight);
	}

	public static void showPictureWithSquarePlaceHolder(final Context context, String url,
                                                        SimpleDraweeView simpleDraweeView, int iwidth, int iheight) {
		if (context instanceof BaseActivity) {
			if (((BaseActivity)context).isFinishing()) {
				return;
			}
		}
		url = TextUtils.isEmpty(url) ? "" : url;
		// Same path again; the square placeholder builder is not installed here.
		showThumb(simpleDraweeView, getB(url), context, iwidth, iheight);
	}

	public static void showPictureNoFradeAndFitCenter(final Context context, String url,
                                                      SimpleDraweeView simpleDraweeView, int iwidth, int iheight) {
		if (context instanceof BaseActivity) {
			if (((BaseActivity)context).isFinishing()) {
				return;
			}
		}
		url = TextUtils.isEmpty(url) ? "" : url;
		// The URL is passed without any size-marker rewrite, and the hierarchy is left unchanged.
		showThumb(simpleDraweeView, url, context, iwidth, iheight);
	}

	public static void showPictureWithTVIconBlur(final Context context, String url, ImageView imageView) {
		if (context instanceof BaseActivity) {
			if (((BaseActivity)context).isFinishing()) {
				return;
			}
		}
		// The application context is used so the request is not tied to the activity, and a fixed
		// blur radius of 2 is applied. The same logo drawable serves as placeholder and error
		// image, and dontAnimate skips the fade-in.
		Glide.with(context.getApplicationContext()).load(url).centerCrop().placeholder(R.drawable.ic_tv_logo_default)
				.bitmapTransform(new Transformation[] { new BlurTransformation(context.getApplicationContext(),
						Glide.get(context.getApplicationContext()).getBitmapPool(), 2) }).error(R.drawable.ic_tv_logo_default).dontAnimate().into(imageView);
	}

	public static void showPictureWithPosterBlurWithHorizontalPlaceHolder(final Context context, String url,
                                                                          ImageView imageView, int blurRadius) {
		if (context instanceof BaseActivity) {
			if (((BaseActivity)context).isFinishing()) {
				return;
			}
		}
		// getB returns null or "" unchanged, so an empty URL reaches Glide as is and falls to the
		// error drawable.
		url = getB(url);
		Glide.with(context.getApplicationContext()).load(url).centerCrop()
				.bitmapTransform(new Transformation[] { new BlurTransformation(context.getApplicationContext(),
						Glide.get(context.getApplicationContext()).getBitmapPool(), blurRadius) }).placeholder(R.drawable.ic_poster_place_holder_horizontal)
				.error(R.drawable.ic_poster_place_holder_horizontal).dontAnimate().into(imageView);
	}

	public static void showPicture(final Context context, String url, ImageButton btn) {
		if (context instanceof BaseActivity) {
			if (((BaseActivity)context).isFinishing()) {
				return;
			}
		}
		url = getB(url);
		Glide.with(context.getApplicationContext()).load(url).centerCrop().dontAnimate().into(btn);
	}

	public static void showPictureNoOperation(final Context context, String url,
                                              SimpleDraweeView simpleDraweeView) {
		if (context instanceof BaseActivity) {
			if (((BaseActivity)context).isFinishing()) {
				return;
			}
		}
		url = TextUtils.isEmpty(url) ? "" : url;
		// Unlike showThumb, this sets no ResizeOptions, so Fresco decodes the image at its full
		// size.
		simpleDraweeView.setImageURI(Uri.parse(getB(url)));
	}

	public static void showPictureNoOperation(final Context context, String url, ImageButton btn) {
		if (context instanceof BaseActivity) {
			if (((BaseActivity)context).isFinishing()) {
				return;
			}
		}

		url = getB(url);
		Glide.with(context.getApplicationContext()).load(url).dontAnimate().into(btn);
	}

	/**
	 * Rewrites every occurrence of o_, s_ or m_ anywhere in the string, not just in the file name.
	 * For example "news_1/o_a.jpg" becomes "newb_1/b_a.jpg". Because b_ is never a source pattern,
	 * the order of the three replacements does not change the result.
	 */
	public static String getB(String url) {
		if (!TextUtils.isEmpty(url)) {
			if (url.contains("o_")) {
				url = url.replace("o_", "b_");
			}
			if (url.contains("s_")) {
				url = url.replace("s_", "b_");
			}
			if (url.contains("m_")) {
				url = url.replace("m_", "b_");
			}
		}
		return url;
	}

	/**
	 * Same rule as getB with o_ as the target; for example "m_x.png" gives "o_x.png".
	 */
	public static String getO(String url) {
		if (!TextUtils.isEmpty(url)) {
			if (url.contains("b_")) {
				url = url.replace("b_", "o_");
			}
			if (url.contains("m_")) {
				url = url.replace("m_", "o_");
			}
			if (url.contains("s_")) {
				url = url.replace("s_", "o_");
			}
		}

		return url;
	}

	/**
	 * Same rule with m_ as the target; null and "" are returned unchanged.
	 */
	public static String getM(String url) {
		if (!TextUtils.isEmpty(url)) {
			if (url.contains("o_")) {
				url = url.replace("o_", "m_");
			}
			if (url.contains("b_")) {
				url = url.replace("b_", "m_");
			}
			if (url.contains("s_")) {
				url = url.replace("s_", "m_");
			}
		}
		return url;
	}

	/**
	 * Same rule with s_ as the target, replacing o_, b_ and m_ wherever they occur.
	 */
	public static String getS(String url) {
		if (!TextUtils.isEmpty(url)) {
			if (url.contains("o_")) {
				url = url.replace("o_", "s_");
			}
			if (url.contains("b_")) {
				url = url.replace("b_", "s_");
			}
			if (url.contains("m_")) {
				url = url.replace("m_", "s_");
			}
		}
		return url;
	}

	/**
	 * 计算2的幂次采样率
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		// options must already hold outWidth and outHeight, normally from a decode with
		// inJustDecodeBounds set.
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Worked case: a 1000x2000 source with a 480x800 request gives halves of 500 and 1000. The
		// loop doubles once to 2, because 1000/1 exceeds 800 and 500/1 exceeds 480, then stops
		// because 1000/2 does not exceed 800. The result is 2, decoding to 500x1000.
		if (height > reqHeight || width > reqWidth) {
			// 宽高各取一半
			final int heightRatio = height / 2;
			final int widthRatio = width / 2;
			// 取最大的2的幂，保证最终图片的宽和高一定都会大于等于目标的宽和高。
			while (heightRatio / inSampleSize > reqHeight && widthRatio / inSampleSize > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/**
	 * True only when FileUtils.getSuffix yields exactly "jpeg" or "jpg"; an empty suffix gives
	 * false.
	 */
	public static boolean isJpeg(String file) {
		String end = FileUtils.getSuffix(file);
		if (!TextUtils.isEmpty(end) && (end.equals("jpeg") || end.equals("jpg"))) {
			return true;
		}
		return false;
	}

	/**
	 * Writes the ORIENTATION column through the ContentResolver and returns true if at least one
	 * row was updated; exceptions from update are not caught.
	 */
	public static boolean setOrientation(Uri uri, int orientation, Context context) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.ImageColumns.ORIENTATION, orientation);
		int result = context.getContentResolver().update(uri, values, null, null);
		return result > 0;
	}


	/**
	 * Performs a bounds-only decode, then a subsampled decode toward 480x800, and writes the
	 * result through NativeUtil into the app's external cache directory. Any exception, including
	 * a null path or a null cache dir when storage is unavailable, yields "".
	 */
	public static String compressPicture(Activity context, String path) {
		String finalFile = "";
		try {
			// A path without "/" gives lastIndexOf of -1, so the whole path becomes the name.
			String name = path.substring(path.lastIndexOf("/") + 1);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			opts.inSampleSize = ImageUtil.calculateInSampleSize(opts, 480, 800);
			// This must be reset before the second decode; with it still true, decodeFile returns
			// no bitmap.
			opts.inJustDecodeBounds = false;
			Bitmap bmp = BitmapFactory.decodeFile(path, opts);
			File pictureFolder = context.getExternalCacheDir();
			if (!pictureFolder.exists()) {
				pictureFolder.mkdirs();
			}
			// The output keeps the source file name, so compressing the same name again overwrites
			// the earlier cached copy.
			File compressJpegPic = new File(pictureFolder, name);
			NativeUtil.compressBitmap(bmp, compressJpegPic.getAbsolutePath());
			finalFile = compressJpegPic.getAbsolutePath();
		} catch (Exception e) {
		}
		return finalFile;
	}

	/**
	 * v1 and v2 are the target width and height in dp, converted to pixels for Fresco's resize.
	 * Passing the old controller lets Fresco reuse it for the same view.
	 */
	public static void showThumb(SimpleDraweeView view, String imageUrl,
			Context context, float v1, float v2) {
		// Uri.parse throws on a null URL, so such a call lands in the catch block and only
		// replaces the hierarchy.
		try {
		    ImageRequest imageRequest =
		        ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
		            .setResizeOptions(new ResizeOptions(dip2px(context, v1), dip2px(context, v2)))
		            .build();
		    // BaseControllerListener implements every callback as a no-op.
		    ControllerListener<ImageInfo> baselistener=new BaseControllerListener<>();
		    DraweeController controller = Fresco.newDraweeControllerBuilder()
		            .setImageRequest(imageRequest)
		            .setAutoPlayAnimations(true).setOldController(view.getController())
		            .setControllerListener(baselistener)
		            .build();
		    view.setController(controller);
	    } catch (Exception e) {
		    e.getMessage();
		    // wider than tall uses the horizontal placeholder as background
		    view.setHierarchy(new GenericDraweeHierarchyBuilder(CApplication.getInstance().getResources()).setFadeDuration(300)
				    .setBackground(v1 > v2 ? CApplication.getInstance().getResources().getDrawable(R.drawable.ic_poster_place_holder_horizontal)
						    : CApplication.getInstance().getResources().getDrawable(R.drawable.ic_poster_place_holder_vertical))
				    .build());
	    }
	}
	/**
	 * Density comes from the application instance, not from the context argument. Adding 0.5
	 * before truncating rounds positive results to the nearest integer; for example 45 dp at
	 * density 1.5 gives 67.5 + 0.5 = 68 pixels.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = CApplication.getInstance().getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
