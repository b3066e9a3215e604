/*
 * Keeps the evaluation view's word-count label current. After each edit it subtracts the text
 * length from 140 and puts the result in place of "#" in a resource string. The other two watcher
 * callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client844777.view.WeShopEvaluationView;

public final class WordCountWatcher implements TextWatcher {
	private WeShopEvaluationView view;

	public WordCountWatcher(final WeShopEvaluationView view) {
		this.view = view;
	}

	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}

	public final void afterTextChanged(final Editable s) {
		// The value goes negative past the limit: 150 characters show -10.
		final int left = 140 - s.length();
		WeShopEvaluationView
				.getWordCountView(this.view)
				.setText(WeShopEvaluationView.getActivity(this.view).getString(2131165614).replace("#",
						String.valueOf(left)));
	}
}
