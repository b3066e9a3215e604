/*
 * WebView client for module pages. It logs page starts and refuses pages with certificate errors.
 * When a page finishes it reveals the web view and clears the page's loading flag. Link clicks go
 * either to system apps or through ApiClient.handleUrl.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client844777.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient
{
	private ModulePageView view;

	public ModulePageWebViewClient(ModulePageView view)
	{
		this.view = view;
	}

	@Override
	public final void onPageStarted(WebView webView, String url, Bitmap favicon)
	{
		ApiClient.log("AppDebug", "onPageStarted:" + url);
	}

	@Override
	public final void onReceivedSslError(WebView paramWebView,SslErrorHandler handler, SslError error)
	{
		handler.cancel();
	}

	@Override
	public final void onPageFinished(WebView webView, String url)
	{
		ApiClient.log("AppDebug", "onPageFinished");
		super.onPageFinished(webView, url);
		// Unblocks network images and turns on automatic image loading once the page's text is in
		// place.
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.setVisibility(View.VISIBLE);
		// Ends the HTML load started by ModulePageLoadRunnable, so the next load or retry is not
		// skipped.
		ModulePageView.setLoading(this.view, false);
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url)
	{
		boolean handled = true;
		// These schemes go straight to whichever app handles ACTION_VIEW, and true keeps the
		// WebView from loading them. If no app handles the intent, startActivity throws
		// ActivityNotFoundException.
		if ((url.startsWith("mailto:")) || (url.startsWith("geo:")) || (url.startsWith("tel:")))
		{
			Intent intent = new Intent("android.intent.action.VIEW", 	 Uri.parse(url));
			ModulePageView.getActivity(this.view).startActivity(intent);
		}
		else
		{
			UrlAction urlAction = ApiClient.handleUrl(ModulePageView.getActivity(this.view), url);
			if (urlAction.loadInWebView)
			{
				super.shouldOverrideUrlLoading(webView, url);
				handled = false;
			}
			else if (urlAction.type == UrlActionType.ACTIONGROUP)
			{
				// The value must parse as an integer or NumberFormatException escapes; for example
				// "7" becomes "actionitems:7".
				int id = Integer.parseInt(urlAction.value);
				ApiClient.handleUrl(ModulePageView.getActivity(this.view), "actionitems:" + id);
				handled = true;
			}
			else
			{ handled = true; }
		}
		return handled;
	}
}
