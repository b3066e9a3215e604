/*
 * Posts the text in the comment input as a new comment or a reply. The item and shop ids come from
 * the view's action parameter. The outcome is passed to the UI handler as a success updater or a
 * failure toast.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopCommentListView;

public final class CommentLoadTask implements Runnable {
    final WeShopCommentListView view;

    public CommentLoadTask(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // The parameter is split on "&" and read by position. For "&p=12&q=34" the parts are
            // "", "p=12" and "q=34", so itemId is 12 and shopId is 34.
            String[] params = WeShopCommentListView.getAction(this.view).actionParam.split("&");
            // Only the text after the first "=" is parsed. A missing part or a non-numeric value
            // throws, and the exception is caught below.
            long itemId = Long.parseLong(params[1].split("=")[1]);
            long shopId = Long.parseLong(params[2].split("=")[1]);
            // The reply target only applies while the input still contains the reply prefix
            if (WeShopCommentListView.getReplyPrefix(this.view) == null
                    || WeShopCommentListView.getCommentInput(this.view).getText().toString().indexOf(
                            WeShopCommentListView.getReplyPrefix(this.view)) == -1) {
                WeShopCommentListView.setReplyCommentId(this.view, 0L);
                WeShopCommentListView.setReplyUserId(this.view, 0L);
            }
            // The two trailing arguments are always empty strings here, and the reply ids are 0
            // unless a reply target survived the check above.
            CommentPostResult result = ApiClient.postComment(WeShopCommentListView.getHostActivity(this.view),
                    itemId,
                    WeShopCommentListView.getCommentInput(this.view).getText().toString(),
                    WeShopCommentListView.getReplyUserId(this.view),
                    WeShopCommentListView.getReplyCommentId(this.view),
                    shopId,
                    "",
                    "");
            if (result.status.success) {
                WeShopCommentListView.getUiHandler(this.view).post(new CommentPostSuccessUpdater(this, result));
            } else {
                WeShopCommentListView.getUiHandler(this.view).post(new CommentPostFailureToast(this, result));
            }
        } catch (Exception e) {
            // On any exception nothing is posted, so the input keeps its text and no message
            // appears.
            e.printStackTrace();
        }
    }

}
