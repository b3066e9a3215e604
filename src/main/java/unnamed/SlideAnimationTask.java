package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client844777.view.WeShopPersonalCenterView;

/**个人中心的下拉菜单上部的滑动动画
 * 
 */
public final class SlideAnimationTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopPersonalCenterView view;

	SlideAnimationTask(WeShopPersonalCenterView view) {
		this.view = view;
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
	protected final void onProgressUpdate(Integer[] args) {
		// Every step moves by the full step except the last, which moves only the remainder.
		// Target 255, step -10: on step 26, amount=260, last=-5, so current=-5 and the total is 255.
		int amount = Math.abs(args[1])
				* args[2];
		 
		int last = args[0] - amount;
		
		int current;
		if (last > 0) {
			current = args[1];
		} else if (args[1] < 0) {
			current = -(Math.abs(args[1]) - Math.abs(last));
		} else {
			current = Math.abs(args[1]) - Math.abs(last);
		}

		WeShopPersonalCenterView.scrollHeaderBy(view, current);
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
	private Void animate(Integer[] args) {
		
		int count=0;
		// The step count rounds up. A target of 250 with step -10 gives 25 steps; 255 gives 26.
		// The step must not be zero.
		int steps = args[0] / Math.abs(args[1]);
		if (args[0] % Math.abs(args[1]) !=0)
			steps+=1;
		
		while(count<steps)
		{
			 
			// Each step publishes (target, step, step number) and then sleeps 10ms.
			publishProgress(new Integer[]{
					args[0],
					args[1],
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
