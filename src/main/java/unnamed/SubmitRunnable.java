/*
 * Sends the evaluation from the background thread that SubmitClickListener starts. It reads the
 * comment text and uses the item's useApi flag to pick between two paths. One posts through
 * ApiClient.postComment; the other calls the WsOrderFinish page with the order parameters, message
 * and picture ids. Each outcome, and any exception, is posted as a runnable to the view's handler,
 * so messages and finishing run there.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitRunnable implements Runnable {
	private String picIds;

	final SubmitClickListener listener;

	SubmitRunnable(final SubmitClickListener clickListener, final String ids) {
		this.listener = clickListener;
		this.picIds = ids;
	}

	public final void run() {
		try {
			String content = WeShopEvaluationView.getCommentEdit(this.listener.view).getText().toString();

			// Empty text with at least one picture id is replaced by a resource string; empty text
			// with no pictures is sent empty.
			if (content.equals("") && !this.picIds.equals("")) {
				content = WeShopEvaluationView.getActivity(this.listener.view).getString(2131165316);
			}

			if (this.listener.item.useApi) {
				final CommentPostResult commentResult = ApiClient.postComment(
						WeShopEvaluationView.getActivity(this.listener.view), 0L, content, 0L, 0L, 0L, this.picIds,
						WeShopEvaluationView.getOrderParams(this.listener.view));

				// A false success flag posts SubmitSuccessRunnable, which shows the returned
				// status message; a true flag posts FinishOkRunnable, which finishes with result
				// 222.
				if (!commentResult.status.success) {
					WeShopEvaluationView.getHandler(this.listener.view).post(new SubmitSuccessRunnable(this, commentResult));
				} else {
					WeShopEvaluationView.getHandler(this.listener.view).post(new FinishOkRunnable(this));
				}

			} else {
				// Text and ids are URL-encoded before being appended. Any failure in the request
				// or in reading StatusInfo lands in the catch below.
				final ApiResult result = new ApiResult(HttpClient.request(
						WeShopEvaluationView.getActivity(this.listener.view),
						AppConfig.getServerUrl(WeShopEvaluationView.getActivity(this.listener.view), "")
								+ "/weshop/order/WsOrderFinish." + AppConfig.pageSuffix + "?"
								+ WeShopEvaluationView.getOrderParams(this.listener.view) + "&msg=" + URLEncoder.encode(content)
								+ "&PicIds=" + URLEncoder.encode(this.picIds)
								+ AppConfig.getCommonParams(WeShopEvaluationView.getActivity(this.listener.view)), 0, true, false)
						.getJSONObject("StatusInfo"));

				if (!result.success) {
					WeShopEvaluationView.getHandler(this.listener.view).post(new SubmitErrorRunnable(this, result));
				} else {
					WeShopEvaluationView.getHandler(this.listener.view).post(new FinishCancelRunnable(this));
				}
			}

		} catch (final Exception e) {
			WeShopEvaluationView.getHandler(this.listener.view).post(new SubmitExceptionRunnable(this, e));
		}
	}
}
