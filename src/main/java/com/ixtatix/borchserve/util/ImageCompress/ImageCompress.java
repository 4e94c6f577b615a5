/*
 * Shrinks images: each source is decoded at a power-of-two sample size chosen against 480 by 800,
 * encoded as JPEG at falling quality until it fits under maxSize kilobytes, and written to a
 * temporary file. Callers chain get(), then target() with one image or a list, optionally
 * maxSize(), and then compress() with a listener. The target list and maxSize are static, so every
 * caller of the single instance shares them.
 */
package com.ixtatix.borchserve.util.ImageCompress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ixtatix.borchserve.app.BaseApplication;
import com.ixtatix.borchserve.base.BaseSubscriber;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * description:图片压缩
 */

public class ImageCompress {

    private static volatile ImageCompress INSTANCE;

    /**
     * Size limit in kilobytes for each output image, shared by all later compressions.
     */
    private static int maxSize = 150;
    /**
     * Static list: target() replaces it, compress() takes the list set last and clears that list
     * once it is compressed.
     */
    private static List<PicInfo> pathList = new ArrayList<>();
    private static String Tag = ImageCompress.class.getSimpleName();
    private ImageCompress() {
    }

    public static ImageCompress get() {
        if (INSTANCE == null) {
            INSTANCE = new ImageCompress();
        }
        return INSTANCE;
    }

    /**
     * 源list
     *
     * @param pathList
     * @return
     */
    public ImageCompress target(List<PicInfo> pathList) {
        this.pathList = pathList;
        return INSTANCE;
    }

    /**
     * 源
     *
     * @param path
     * @return
     */
    public ImageCompress target(PicInfo path) {
        List<PicInfo> tmp = new ArrayList<>();
        tmp.add(path);
        this.pathList = tmp;
        return INSTANCE;
    }

    /**
     * 压缩回调
     *
     * @param onCompressListener
     * @return
     */
    public ImageCompress compress(final OnCompressListener onCompressListener) {

        // Compression runs on an io thread and the listener is called on the main thread, with
        // output paths in input order. The list is taken now, so a later target() cannot change
        // what this call compresses or deletes.
        final List<PicInfo> sources = pathList;
        Observable.just(sources)
                .map(new Func1<List<PicInfo>, List<String>>() {
                    @Override
                    public List<String> call(List<PicInfo> tmp) {

                        // An empty list is only logged; the loop then produces nothing and
                        // onSuccess receives an empty list.
                        if (tmp.size() == 0) {
                            try {
                                throw new Exception("图片列表不能为空");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        List<String> newList = new ArrayList<>();

                        for (PicInfo s : tmp) {
                            newList.add(compressImage(s));
                        }
                        // If compressImage throws, this line is skipped and sources keeps its
                        // entries for onFail.
                        tmp.clear();
                        return newList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        //删除源文件
                        for (PicInfo s : sources) {
                            File file = new File(s.getPath());
                            if (file.exists()) {
                                file.delete();
                            }
                        }

                        // A null listener is allowed; the result is then dropped.
                        if (onCompressListener != null) {
                            onCompressListener.onError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<String> strings) {
                        if (onCompressListener != null) {
                            onCompressListener.onSuccess(strings);
                        }
                    }
                });


        return INSTANCE;
    }

    private static String compressImage(PicInfo srcPath) {


        BitmapFactory.Options option = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        option.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(srcPath.getPath(), option);


        int actualWidth = option.outWidth;
        int actualHeight = option.outHeight;
        int desiredWidth = 480;
        int desiredHeight = 800;


        option.inJustDecodeBounds = false;
        option.inSampleSize = findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
        Bitmap tempBitmap = BitmapFactory.decodeFile(srcPath.getPath(), option);
        // An unreadable or non-image file ends here and fails the whole batch.
        if (tempBitmap == null) {
            throw new IllegalArgumentException("图片无法读取");
        }


        //压缩好比例大小后再进行质量压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 90;
        Log.e(Tag,"Before："+ srcPath+"\n"+new File(srcPath.getPath()).length()+"/////"+baos.size());
        // Integer division lets up to 1023 bytes over the limit pass. Quality steps 90, 80 and so
        // on down to 0, so there are at most ten re-encodings, and the result at 0 is kept even if
        // it is still too large. Example: 400 KB at 100, 210 KB at 90 and 140 KB at 80 stops at
        // quality 80.
        while(baos.size()/1024 > maxSize && quality >= 0){	//循环判断如果压缩后图片是否大于maxSizekb,大于继续压缩
            baos.reset();//重置baos即清空baos
            tempBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩quality%，把压缩后的数据存放到baos中
            quality-=10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        byte[] buf = new byte[2048];

        FileOutputStream fos = null;
        File file = null;
        try {
            // Output goes to a Cache folder under the application's picture path, which is created
            // on first use.
            File dir = new File(BaseApplication.getInstance().getPicPath()+ File.separator+"Cache");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // createTempFile adds a unique part to the name, so compressions that run at the same
            // time (a submit starts several) never write to the same file.
            String prefix = new SimpleDateFormat("yyMd_Hms", Locale.getDefault()).format(new Date()) + "_";

            file = File.createTempFile(prefix, ".png", dir);

            fos = new FileOutputStream(file);

            int len;
            while ((len = isBm.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            Log.e(Tag,"== After："+ srcPath+"\n"+file.length());
            fos.flush();

            // The finally block still runs, closing both streams and recycling the bitmap after
            // its bytes are written.
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(Tag, e.getMessage());
        } finally {
            try {
                if (isBm != null) {
                    isBm.close();
                }
                if (fos != null) {
                    fos.close();
                }

                if (tempBitmap != null) {
                    tempBitmap.recycle();
                }
            } catch (IOException e) {
            }
        }
        // Reached only after an IOException: the file is missing or partial, so the batch fails.
        throw new IllegalStateException("图片保存失败");
    }

    private static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        // Using the smaller ratio keeps n at or below both ratios, so sampling never takes either
        // decoded side below its desired size.
        double wr = (double) actualWidth / desiredWidth;
        double hr = (double) actualHeight / desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        // Produces the largest power of two that is not above ratio, or 1 when ratio is below 2,
        // as after a failed bounds decode. Example: 3000 by 4000 gives wr 6.25 and hr 5.0, so
        // ratio is 5 and n goes 1, 2, 4.
        while ((n * 2) <= ratio) {
            n *= 2;
        }

        return (int) n;
    }

    /**
     * The value is read on the io thread while images compress, so set it before calling
     * compress().
     */
    public ImageCompress maxSize(int size) {
        maxSize = size;
        return INSTANCE;
    }

    /**
     * onSuccess receives the absolute paths of the compressed files, and onError receives the
     * error that stopped the batch.
     */
    public interface OnCompressListener {
        void onSuccess(List<String> pathList);

        void onError(Throwable e);
    }

}
