/*
 * Loads one image in the background and shows it in a view. decodeBitmap gets the bitmap from a
 * media-store thumbnail, from a local file, or by downloading into a private cache file.
 * onPostExecute then caches the result, starts tasks waiting in the loader's queue and sets the
 * bitmap on the view. imageUrl and loadMode are written in the background step and read back in
 * onPostExecute, so the cache key is the url after any resolution. A failed load shows a bitmap
 * from a fixed drawable resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.provider.MediaStore;

import android.widget.ImageView;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.RejectedExecutionException;

/**
 * Loads one image in the background and shows it in an ImageView. Params are context, url,
 * cache key, width, height and load mode, in that order.
 */
final class ImageLoadTask3 extends AsyncTask<Object, Void, Bitmap> {

	/* 任务 */
	private final WeakReference<ImageView> targetRef;
	private ImageLoader loader;				//加载器
	private int loadMode;					//4,5=媒体库缩略图编号,6=文件路径,2=不缩放
	/**
	 * Holds the url after mode 1 resolution and serves as the memory cache key.
	 */
	String imageUrl;						//图片地址
	
	
	/* 初始化 */
	public ImageLoadTask3(ImageLoader loader, ImageView target) {
		this.loader = loader;
		// Held through a weak reference, so the task does not keep the view from being garbage
		// collected.
		targetRef = new WeakReference<ImageView>(target);		//目标控件
	}
	
	
	/* 处理 */
	@Override
	protected final Bitmap doInBackground(Object... params) {
		return decodeBitmap(params);
	}
	
	@Override
	protected final void onPostExecute(Bitmap bitmap) {
		
		// 取消判断
		if (isCancelled()) bitmap = null;		
		
		// 回调结果
		if (bitmap != null) {	
			
			// 模式4不缓存
			if (loadMode != 4) {
			
				// 加入缓存区
				synchronized (loader.cache) {		//缓存区-线程同步
					// Mode 4 results are never put in the cache; every other mode is stored under
					// imageUrl.
					loader.cache.put(imageUrl, bitmap);
				}
				
			}
			
			// 执行排队的任务
			for (int i = 0; i < loader.queue.size(); i++) {
				
				// 获取队列
				QueuedImageTask queued = loader.queue.get(i);
				// Only queued tasks that are neither running nor finished are started and removed;
				// i-- keeps the index on the next entry after a removal. Any exception stops the
				// loop and leaves the remaining entries queued.
				try {
					
					// 是否符合执行条件
					if (queued.task.getStatus() != Status.RUNNING && queued.task.getStatus() != Status.FINISHED) {
						
						// 执行
						queued.task.execute(queued.context, queued.imageUrl, queued.cacheKey, queued.width, queued.height, queued.loadMode);
						
						// 移除队列
						loader.queue.remove(i--);
					}
					
				} catch (RejectedExecutionException e) {
					e.printStackTrace();
					break;				//拒绝执行的异常-终止
				} catch (IllegalStateException e) {
					e.printStackTrace();
					break;				//非法状态的异常-终止
				} catch (Exception e) {
					e.printStackTrace();
					break;				//异常-总则
				}
				
			}
			
		} else {
			
			// logcat
			ApiClient.log("ImageDownload ERROR", "bitmap = null");
			ApiClient.log("ImageDownload ERROR", "bitmapURL =" + imageUrl);
			
			// 默认图片
			try {
				// The fallback bitmap comes from a fixed drawable resource; if that runs out of
				// memory, the view gets null.
				bitmap = ((BitmapDrawable) loader.context.getResources().getDrawable(2130837656)).getBitmap();
			} catch (OutOfMemoryError e) {
				// 忽略
			}
			
		}
		
		// 显示结果
		if (targetRef != null) {			//目标对象
			
			ImageView target = targetRef.get();
			// The view is updated only when ImageLoader.taskFor returns this task for it.
			if (this == ImageLoader.taskFor(target)) {
				
				// 显示图片
				target.setImageBitmap(bitmap);
				
			}
			
		}
		
	}
	
	
	/* 图片内容 */
	private Bitmap decodeBitmap(Object... params) {		//可变参数
		
		Bitmap bitmap = null;		//位图
		
		// 设置Options
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		// RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves decode
		// memory.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		
		// 参数
		Context context = (Context) params[0];
		imageUrl = (String) params[1];
		String cacheKey = (String) params[2];
		int width = 0; if (params.length > 2) width = (Integer) params[3];
		int height = 0; if (params.length > 3) height = (Integer) params[4];
		loadMode = (Integer) params[5];
		// A url without the image host string and with a mode below 4 is forced to mode 2, which
		// decodes at full size.
		if (imageUrl.indexOf("img.zhui.cn") < 0 && loadMode < 4) loadMode = 2;		//第三方图源-2=不缩放
		// An empty url returns null, and onPostExecute turns that into the default image.
		if (imageUrl.equals("")) return bitmap;		//空路径
		
		// 地址处理
		if (loadMode == 1) {
			// Only mode 1 rewrites the url through ApiClient.resolveUrl with the cache key.
			imageUrl = ApiClient.resolveUrl(context, imageUrl, cacheKey);
		}
		
		// 图片流
		try {
			
			// 本地图片
			switch (loadMode) {
			case 4:
			case 5:
				// Modes 4 and 5 read the url as a numeric media-store image id; a non-numeric
				// value throws NumberFormatException, which the outer catch logs, and the method
				// returns null.
				return MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), Long.parseLong(imageUrl), MediaStore.Images.Thumbnails.MINI_KIND, options);
			case 6:
				// Mode 6 decodes a file path directly and does not use the RGB_565 options.
				return BitmapFactory.decodeFile(imageUrl);
			}
			
			/* 硬盘缓存处理 */
			
			//准备
			String fileName = "ZHUI_ICONCACHE_" + DisplayUtil.hash(imageUrl);		//缓存文件名
			if (context == null) {
				ApiClient.log("ImageDownload ERROR", "UrlMD5FileName = " + fileName);
				ApiClient.log("ImageDownload ERROR", "context = null");
			}
			// The cache file name is built from a hash of the url; MODE_PRIVATE creates the file
			// or truncates an existing one.
			FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);		
			boolean isSuccess = false;
			
			//下载,失败后最多重试三次
			try {
				HttpClient.download(context, imageUrl, fos);
				isSuccess = true;
			} catch (Exception e) {
				// After the first failure up to three more attempts are made, so there are at most
				// four downloads in all.
				for (int i = 0; i < 3; i++) {
					try {
						ApiClient.log("ImageDownload ERROR", "retry");
						ApiClient.log("ImageDownload ERROR", "retry imageUrl = " + imageUrl);
						HttpClient.download(context, imageUrl, fos);
						isSuccess = true;
						break;
					} catch (Exception e1) {
					}
				}
			}
			/* 下载失败-删除缓存文件 */
			if (!isSuccess) {
				// A failed download deletes the cache file, so the decodes below find no file and
				// return null.
				context.deleteFile(fileName);	//删除文件
			}
			fos.close();
			
			// bitmap对象
			switch (loadMode) {
			case 2:
				return BitmapFactory.decodeFile(context.getFileStreamPath(fileName).getAbsolutePath(), options);	//原尺寸输出
			default:
				// Every mode except 2 first reads only the image size; this decode returns null
				// and fills outWidth and outHeight.
				options.inJustDecodeBounds=true;
				bitmap = BitmapFactory.decodeFile(context.getFileStreamPath(fileName).getAbsolutePath(), options);				//仅解码尺寸
				break;
			}
			
			//初始化
			int widthRatio = 1;
			int heightRatio = 1;

	        //判断-取较大的缩放比例
			try {
				
				widthRatio = options.outWidth/200;
				heightRatio = options.outHeight/200;
				// The larger of the two ratios to 200 pixels becomes the sample size. For example,
				// 800x450 gives 4 and 2, so 4, and the image decodes at about 200x112. An image
				// under 200 pixels on both sides gives 0, which the decoder treats as 1.
				options.inSampleSize = (widthRatio > heightRatio) ? widthRatio : heightRatio;			//指定缩放比例-用于压缩bitmap
				options.inJustDecodeBounds=false;		//计算完成
				bitmap = BitmapFactory.decodeFile(context.getFileStreamPath(fileName).getAbsolutePath(), options);
				
			} catch (OutOfMemoryError e) {
				
				//忽略
				
			}
			
		} catch (OutOfMemoryError e) {
			//内存不足
		} catch (Exception e) {
			// Any other failure is logged with the url, and the bitmap returned stays null.
			ApiClient.log("ImageDownload ERROR", "imageUrl = " + imageUrl);
			e.printStackTrace();
		}

		// 结束
		return bitmap;
		
	}

}
