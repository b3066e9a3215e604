/*
 * Handles the confirm button of an exit dialog: nothing happens until the holder's settings report
 * ready, then the host's launch mode picks how to leave, and any mode other than 1, 6, 7 or 8 does
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client844777.main;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	
	/* 初始化 */
	private ExitDialogHolder owner;
	ExitDialogListener(ExitDialogHolder holder) {	//新实例
		this.owner = holder;
	} 

	/* 执行 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {		//确定执行-按钮
		
		// 安全控制
		if (!owner.state.settings.ready) return;
		
		// 按启动模式处理
		switch (owner.host.config.launchMode)
		{
			
		// 1-结束
		case 1:
			owner.host.activity.finish();	//退出
			break;
			
		// 6-返回结果并结束
		case 6:
			// Result code 2 is set before finish so the activity that started this one receives
			// it.
			owner.host.activity.setResult(2);
			owner.host.activity.finish();
			break;
			
		// 7-回到主页
		case 7: {	//局部变量
			Intent intent = new Intent(owner.host.activity, main.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// CLEAR_TOP together with SINGLE_TOP reuses an existing main instance below this
			// activity instead of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			owner.host.activity.startActivity(intent);
			break;
		}
			
		// 8-回到主页并重载
		case 8: {	//局部变量
			Intent intent = new Intent(owner.host.activity, main.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Unlike mode 7 there is no SINGLE_TOP here; main is started with the RELOAD extra set
			// to true.
			intent.putExtra("RELOAD", true);
			owner.host.activity.startActivity(intent);
			break;
		}
		}
		
	}
	
}
