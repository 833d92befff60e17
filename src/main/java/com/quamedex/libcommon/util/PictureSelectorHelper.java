/*
 * Wraps the picture selector library for image picking. openGallery and openGalleryFromFragment
 * rebuild the shared pictureStyle with applyPictureStyle, then launch the gallery with
 * GlideImageEngine, and results come back under PictureConfig.CHOOSE_REQUEST. getSelectedFiles and
 * showMedia turn chosen LocalMedia into local paths with one order of preference: compressed path
 * first, then the Android Q copy path, then the original path, with content URIs resolved through
 * FileUtils.getRealPathFromUri. clearCache removes the library's cached image files.
 */
package com.quamedex.libcommon.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quamedex.libbase.context.DFContextPotion;
import com.quamedex.libcommon.R;
import com.quamedex.libcommon.widget.GridImageAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorHelper {

    /**
     * The shared instance handed out by getInstance; being public, it can also be read or replaced
     * directly.
     */
    public static PictureSelectorHelper instance;
    /**
     * Rebuilt by applyPictureStyle on every gallery launch and read by setPictureStyle right
     * after.
     */
    private PictureParameterStyle pictureStyle;

    public static PictureSelectorHelper getInstance() {
        if (instance == null) {
            synchronized (PictureSelectorHelper.class) {
                instance = new PictureSelectorHelper();
            }
        }
        return instance;
    }

    /**
     * Builds a new style object each call, replacing the previous one; resource colors are
     * resolved through the given context, and the status and title bars are set to #FFFFFF.
     */
    private void applyPictureStyle(Context context) {
        pictureStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        pictureStyle.isChangeStatusBarFontColor = true;
        // 是否开启右下角已完成(0/9)风格
        pictureStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        pictureStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        pictureStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 相册列表标题栏背景色
        pictureStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 设置相册Activity标题文字向上icon
        pictureStyle.pictureTitleUpResId = R.drawable.ic_orange_arrow_up;
        // 设置相册Activity标题文字向下icon
        pictureStyle.pictureTitleDownResId = R.drawable.ic_orange_arrow_down;
        // 相册文件夹列表选中圆点样式
        pictureStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册标题栏左边返回箭头
        pictureStyle.pictureLeftBackIcon = R.drawable.ic_arrow_back_black;
        // 相册标题栏文字颜色
        pictureStyle.pictureTitleTextColor = ContextCompat.getColor(context, R.color.black);
        // 相册标题栏右边"取消"文字颜色
        pictureStyle.pictureCancelTextColor = ContextCompat.getColor(context, R.color.black);
        // 相册外层父布局背景色
        pictureStyle.pictureAlbumStyle = R.style.Style_Picture_Select_bg;
        // 图片勾选框样式
        pictureStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        //相册列表底部背景色
        pictureStyle.pictureBottomBgColor = ContextCompat.getColor(context, R.color.color_fafafa);
        //选择图片数字背景样式
        pictureStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表底部预览按钮可用时文字颜色
        pictureStyle.picturePreviewTextColor = ContextCompat.getColor(context, R.color.color_fa632d);
        // 相册列表底部预览按钮不可用时文字颜色
        pictureStyle.pictureUnPreviewTextColor = ContextCompat.getColor(context, R.color.color_9b9b9b);
        // 相册列表底部已完成按钮文字颜色
        pictureStyle.pictureCompleteTextColor = ContextCompat.getColor(context, R.color.color_fa632d);
        // 相册列表未完成按钮字体颜色
        pictureStyle.pictureUnCompleteTextColor = ContextCompat.getColor(context, R.color.color_9b9b9b);
        // 预览界面底部背景色
        pictureStyle.picturePreviewBottomBgColor = ContextCompat.getColor(context, R.color.white);
        // 原图按钮勾选样式
        pictureStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        // 原图文字颜色
        pictureStyle.pictureOriginalFontColor = ContextCompat.getColor(context, R.color.color_53575e);
        // 外部预览界面删除按钮样式
        pictureStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        // 外部预览界面是否隐藏删除按钮
        pictureStyle.pictureExternalPreviewGonePreviewDelete = true;
    }

    /**
     * 清除缓存
     */
    public void clearCache(Activity activity) {
        // 清除Library中的缓存
        if (PermissionChecker
                .checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Runs only when WRITE_EXTERNAL_STORAGE is granted; otherwise the cache is left
            // untouched.
            PictureFileUtils.deleteCacheDirFile(activity, PictureMimeType.ofImage());
        }
    }

    public List<File> getSelectedFiles(GridImageAdapter mAdapter) {
        // A null adapter or one with no data gives an empty list; items whose resolved path is
        // empty are skipped, so the list can be shorter than the selection.
        List<File> result = new ArrayList<>();
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            for (LocalMedia localMedia : mAdapter.getData()) {
                String path;
                // A compressed item uses its compress path even if an Android Q copy path is set;
                // an uncompressed item with a non-empty copy path uses that; only otherwise is the
                // original path used.
                if (localMedia.isCompressed()) {
                    path = localMedia.getCompressPath();
                } else if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                    path = localMedia.getAndroidQToPath();
                } else {
                    path = localMedia.getPath();
                    // A path beginning with "content" is a content URI string and is resolved with
                    // the application context held in DFContextPotion.currentApplication, because
                    // this method receives no context.
                    if (path.startsWith("content")){
                        path = FileUtils.getRealPathFromUri(DFContextPotion.currentApplication, path);
                    }
                }
                if (TextUtils.isEmpty(path)){
                    continue;
                }
                result.add(new File(path));
            }
        }
        return result;
    }

    public String showMedia(Context context, LocalMedia media, ImageView ivAdd) {
        // Returns "" for null media; when the resolved path is empty or null that value is
        // returned without touching the ImageView, so callers can test the result first.
        if (media == null){
            return "";
        }
        String path;
        // Same path preference as getSelectedFiles, but content URIs are resolved with the
        // caller's context.
        if (media.isCompressed()) {
            path = media.getCompressPath();
        } else if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            path = media.getAndroidQToPath();
        } else {
            path = media.getPath();
            if (path.startsWith("content")){
                path = FileUtils.getRealPathFromUri(context, path);
            }
        }
        if (TextUtils.isEmpty(path)){
            return path;
        }
        // An uncompressed path that PictureMimeType.isContent accepts is handed to Glide as a
        // parsed Uri, any other as the plain string; DiskCacheStrategy.ALL keeps both the source
        // and the cropped result on disk.
        Glide.with(context)
                .load((PictureMimeType.isContent(path) && !media.isCompressed())
                        ?(Object) Uri.parse(path):(Object) path)
                .centerCrop()
                .placeholder(R.color.color_f6f6f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivAdd);
        return path;
    }

    /**
     * 开始图片选择
     */
    public void openGallery(Activity activity, int maxSelectNum, int selectionMode,
                             List<LocalMedia> selectionMedias) {
        // The style must be rebuilt before setPictureStyle reads the field; the activity supplies
        // its colors.
        applyPictureStyle(activity);
        // With minSelectNum 1 and isReturnEmpty false the picker cannot be confirmed with nothing
        // chosen; selectionMedias pre-marks earlier picks so reopening keeps them, and with
        // isCompress the returned items can carry the compress paths that getSelectedFiles and
        // showMedia prefer.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideImageEngine.getInstance())// 外部传入图片加载引擎，必传项
                .setPictureStyle(pictureStyle)// 动态自定义相册主题
                .isWithVideoImage(false)//图片和视频是否可以同选,只在ofAll模式下有效
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数 int
                .isReturnEmpty(false)// returnEmpty为true时，若未选择任何资源，直接点击确定按钮返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                .selectionMode(selectionMode)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isSingleDirectReturn(false)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)// 是否裁剪 true or false
                .isCompress(true)// 是否压缩 true or false
                .compressQuality(60)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .isGif(false)// 是否显示gif图片 true or false
                .selectionData(selectionMedias)// 是否传入已选图片 List<LocalMedia> list
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    /**
     * 开始图片选择
     */
    public void openGalleryFromFragment(Fragment fragment, Context context, int maxSelectNum, int selectionMode,
                                        List<LocalMedia> selectionMedias) {
        // Same configuration as openGallery, but launched through the fragment so CHOOSE_REQUEST
        // comes back to the fragment's onActivityResult; the separate context only supplies the
        // style's resource colors.
        applyPictureStyle(context);
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideImageEngine.getInstance())// 外部传入图片加载引擎，必传项
                .setPictureStyle(pictureStyle)// 动态自定义相册主题
                .isWithVideoImage(false)//图片和视频是否可以同选,只在ofAll模式下有效
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数 int
                .isReturnEmpty(false)// returnEmpty为true时，若未选择任何资源，直接点击确定按钮返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                .selectionMode(selectionMode)// 多选 or 单选
                .isSingleDirectReturn(false)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)// 是否裁剪 true or false
                .isCompress(true)// 是否压缩 true or false
                .compressQuality(60)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步 or 异步 压缩 默认同步
                .isGif(false)// 是否显示gif图片 true or false
                .selectionData(selectionMedias)// 是否传入已选图片 List<LocalMedia> list
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }
}
