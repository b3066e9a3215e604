/*
 * Posts the comment input's text off the UI thread and hands the result to SearchSuccessTask or
 * SearchFailTask on the page's handler. Reply targeting comes from the reply id and reply user id
 * stored on the page view; this task resets them to 0 when they no longer apply.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopDetailPageView;

final class SearchTask implements Runnable {
	final SearchClickListener2 listener;

	SearchTask(SearchClickListener2 listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			// drop the reply target when its prefix is no longer in the input
			if ((WeShopDetailPageView.getReplyPrefix(this.listener.view) == null) || (WeShopDetailPageView.getCommentInput(this.listener.view).getText().toString().indexOf(WeShopDetailPageView.getReplyPrefix(this.listener.view)) == -1)) {
				WeShopDetailPageView.setReplyId(this.listener.view, 0L);
				WeShopDetailPageView.setReplyUserId(this.listener.view, 0L);
			}
			// Sends the target, text, reply user id, reply id and shop id, plus two empty strings;
			// the reply ids are 0 when they were cleared above.
			CommentPostResult result = ApiClient.postComment(WeShopDetailPageView.getActivity(this.listener.view),
					WeShopDetailPageView.getCommentTarget(this.listener.view),
					WeShopDetailPageView.getCommentInput(this.listener.view).getText().toString(),
					WeShopDetailPageView.getReplyUserId(this.listener.view),
					WeShopDetailPageView.getReplyId(this.listener.view),
					WeShopDetailPageView.getDetail(this.listener.view).shop.shopId,
					"", "");
			if (result.status.success)
				WeShopDetailPageView.getUiHandler(this.listener.view).post(new SearchSuccessTask(this, result));
			else
				WeShopDetailPageView.getUiHandler(this.listener.view).post(new SearchFailTask(this, result));
			WeShopDetailPageView.getProgressDialog(this.listener.view).dismiss();
		} catch (Exception e) {
			// On an exception, the message is shown through ActionLauncher and the dialog is
			// dismissed; neither UI runnable is posted.
			e.printStackTrace();
			ActionLauncher.showError(WeShopDetailPageView.getActivity(this.listener.view), e.getMessage(), null);
			WeShopDetailPageView.getProgressDialog(this.listener.view).dismiss();
		}
	}
}
