package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

/**个人中心的下拉菜单上部的滑动动画
 * 
 */
public final class SlideAnimationTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopPersonalCenterView view;

	SlideAnimationTask(WeShopPersonalCenterView paramAppView) {
		this.view = paramAppView;
	}

	/**动画的参数
	 * ARG1 目标高度
	 * ARG2 单次循环循环改变的渐变值
	 * */
	@Override
	protected final Void doInBackground(Integer[] args) {
		return animate(args);
	}

	/**
	 * 在动画显示过程中的事件
	 */
	@Override
	protected final void onProgressUpdate(Integer[] paramArrayOfInteger) {
		// Every step moves by the full step except the last, which moves only the remainder.
		// Target 255, step -10: on step 26, i=260, j=-5, so k=-5 and the total is 255.
		int i = Math.abs(paramArrayOfInteger[1])
				* paramArrayOfInteger[2];
		 
		int j = paramArrayOfInteger[0] - i;
		
		int k;
		if (j > 0) {
			k = paramArrayOfInteger[1];
		} else if (paramArrayOfInteger[1] < 0) {
			k = -(Math.abs(paramArrayOfInteger[1]) - Math.abs(j));
		} else {
			k = Math.abs(paramArrayOfInteger[1]) - Math.abs(j);
		}

		WeShopPersonalCenterView.scrollHeaderBy(view, k);
	}

	/**
	 * 在动画开始前,提升了线程的调度优先级
	 */
	@Override
	protected final void onPreExecute() {
		// onPreExecute runs on the UI thread, so this priority applies to that thread.
		Process.setThreadPriority(-19);
		super.onPreExecute();
	}

	/**动画的参数
	 * ARG1 目标高度
	 * ARG2 单次循环循环改变的渐变值
	 * */
	private Void animate(Integer[] paramArrayOfInteger) {
		
		int count=0;
		// The step count rounds up. A target of 250 with step -10 gives 25 steps; 255 gives 26.
		// The step must not be zero.
		int i = paramArrayOfInteger[0] / Math.abs(paramArrayOfInteger[1]);
		if (paramArrayOfInteger[0] % Math.abs(paramArrayOfInteger[1]) !=0)
			i+=1;
		
		while(count<i)
		{
			 
			// Each step publishes (target, step, step number) and then sleeps 10ms.
			publishProgress(new Integer[]{
					paramArrayOfInteger[0],
					paramArrayOfInteger[1],
					count+1
					});
			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} 
			count++;
		}
		return null;
	}
}
