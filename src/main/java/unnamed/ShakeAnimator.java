/*
 * Plays the reaction to a shake on a CShakeView: an animation on the view, then a sound scaled to
 * the current music volume.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import cn.zhui.client844777.view.CShakeView;

/**
 * 摇一摇时播放动画与音效。
 */
public class ShakeAnimator {

	public final CShakeView view;
	public ShakeAnimator(CShakeView view) {		//新实例
		this.view=view;
	}

	// 摇动处理
	public void onShake() {
		// Shakes that arrive while the view is running are ignored.
		if (CShakeView.isRunning(view))return;
		
		//内容隐藏时开始摇动
		if (CShakeView.getResultLayout(view).getVisibility() == View.GONE) {
			view.startShake();		//执行摇动
		} else {
			// The layout that plays the shake animation depends on the shake type; types other
			// than 11, 12, 18 and 19 animate nothing but still call endShake.
			switch(CShakeView.getShakeType(view)) {
			case 11:
				CShakeView.getFirstLayout(view).startAnimation(CShakeView.getShakeAnimation(view));		//摇曳动画
				break;
			case 12:
				CShakeView.getSecondLayout(view).startAnimation(CShakeView.getShakeAnimation(view));		//摇曳动画
				break;
			case 18:
				CShakeView.getThirdLayout(view).startAnimation(CShakeView.getShakeAnimation(view));		//摇曳动画
				break;
			case 19:
				CShakeView.getFourthLayout(view).startAnimation(CShakeView.getShakeAnimation(view));		//摇曳动画
				break;
			}
			view.endShake();
		}
		
		CShakeView.getMaskView(view).setVisibility(View.INVISIBLE);
		
		//播放音效
		SoundPlayer soundPlayer = CShakeView.getSoundPlayer(view);
		float audioMaxVolumn = soundPlayer.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float volumnCurrent = soundPlayer.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The volume is the current-to-max ratio of the music stream, for example 6 of 15 giving
		// 0.4 on both channels, played at priority 1 with no loop at normal rate.
		volumnCurrent = volumnCurrent / audioMaxVolumn;
		soundPlayer.soundPool.play((Integer) soundPlayer.soundIds.get(1), volumnCurrent, volumnCurrent, 1, 0, 1.0f);
		
	}
}
