/*
 * Connects an InnerWebView's WebView callbacks back to that view. Load errors and page titles are
 * posted to the view's mHandler as runnables. Visited URLs are pushed onto its historyback stack,
 * certificate errors cancel the load, and link clicks go through ApiClient.handleUrl to choose
 * between loading in place, opening an external app or running an action group. The client keeps
 * only the owning view and reads its mHandler, historyback, OrgTitle and context fields.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Iterator;

import cn.zhui.client844777.view.InnerWebView;

public final class InnerWebViewClient extends WebViewClient
{
	final InnerWebView webView;

	public InnerWebViewClient(InnerWebView paramInnerWebView)
	{
		this.webView = paramInnerWebView;
	}

	public final void onReceivedError(WebView paramWebView, int paramInt, String description, String paramString2)
	{
		// Only the description is passed on; the error code and failing URL are dropped, and
		// InnerWebErrorRunnable runs on mHandler's thread.
		this.webView.mHandler.post(new InnerWebErrorRunnable(this, description));
	}

	@TargetApi(8)
	public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
	{
		// Cancelling stops the load of any page whose certificate check fails, with no prompt.
		paramSslErrorHandler.cancel();
	}

	public final void doUpdateVisitedHistory(WebView paramWebView, String paramString, boolean paramBoolean)
	{
	      // A URL is left out of the back history only when both hold: it contains "Jump.aspx?"
	      // and it begins with the configured server URL. A Jump.aspx URL on another host is still
	      // recorded.
	      if ((paramString.indexOf("Jump.aspx?") >= 0) && (paramString.startsWith(AppConfig.getServerUrl(paramWebView.getContext(), ""))))
	    	    return;  
		this.webView.historyback.push(new HistoryItem(paramString, false, true));
	}

	public final void onPageFinished(WebView paramWebView, String paramString)
	{
		// Lets the WebView fetch network images again once the page has finished.
		paramWebView.getSettings().setBlockNetworkImage(false);
		// getTitle can return null for an untitled page; it becomes an empty string before
		// InnerWebTitleRunnable is posted.
		this.webView.OrgTitle = paramWebView.getTitle();
		if (this.webView.OrgTitle == null)
			this.webView.OrgTitle = "";
		this.webView.mHandler.post(new InnerWebTitleRunnable(this));
		// Pushes cookies the page set to persistent storage so later requests can use them.
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(paramWebView, paramString);
	}

	public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
	{
		boolean handled = true;
		// handleUrl runs for every URL before a branch is chosen, so its effects also happen for
		// the redirect host below, which ignores its result.
		UrlAction localUrlAction = ApiClient.handleUrl(this.webView.context, paramString);
		// For this redirect host, the URL is started in the first installed activity whose package
		// matches the fixed name below. If none matches, nothing is launched.
		if (paramString.startsWith("http://redirect.simba.taobao.com"))
		{
			Uri localUri = Uri.parse(paramString);
			Intent localIntent = new Intent("android.intent.action.VIEW", 	 localUri);
			Iterator localIterator = 		this.webView.context.getPackageManager().queryIntentActivities(localIntent, 0).iterator();
			while (localIterator.hasNext())
			{
				ResolveInfo localResolveInfo = (ResolveInfo)localIterator.next();
				if (!localResolveInfo.activityInfo.packageName.equals("com.taobao.taobao"))
					continue;
				localIntent.setPackage(localResolveInfo.activityInfo.packageName);
				this.webView.context.startActivity(localIntent);
				break;
			}
			// Returning false also lets the WebView load the redirect URL itself, whether or not
			// an app was started.
			handled = false;
		}
		else if (localUrlAction.loadInWebView)
		{
			super.shouldOverrideUrlLoading(paramWebView, paramString);
			handled = false;
		}
		else if (localUrlAction.type == UrlActionType.ACTIONGROUP)
		{
			// The value must be a decimal integer, otherwise NumberFormatException escapes. For
			// example, "12" re-enters handleUrl as "actionitems:12", and true is returned so the
			// WebView stays put.
			int groupId = Integer.parseInt(localUrlAction.value);
			ApiClient.handleUrl(this.webView.context, "actionitems:" + groupId);
		}
		return handled;
	}
}
