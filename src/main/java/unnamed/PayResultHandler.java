/*
 * Handles payment results that arrive as messages with what 1 and the result string in obj; other
 * values only reach super.handleMessage. It hides the progress view, cuts out the braced
 * resultStatus block and verifies the whole string against the payment's verify key. A verify
 * result of 1 shows a dialog. A block of {9000} returns the pay item's result code and finishes.
 * Any other block shows a string resource named after its code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client844777.PaylistActivity;

public final class PayResultHandler extends Handler {
	private PaylistActivity activity;

	public PayResultHandler(PaylistActivity paylistActivity) {
		activity = paylistActivity;
	}

	@SuppressWarnings("deprecation")
	public final void handleMessage(Message msg) {
		String s2;
		try {
			String strRet = (String) msg.obj;
			switch (msg.what) {
			default:
				break;
			case 1:
				PaylistActivity paylistactivity = activity;
				paylistactivity.hideProgress();
				int substrStartIndex;
				
				try {
					// the status code is the "{...}" block after "resultStatus="
					String s = "resultStatus=";
					substrStartIndex = strRet.indexOf(s);
					
					// Example: for resultStatus={1234};memo={} the start moves past the
					// 13-character key, the first } after it ends the block, and substr is {1234}.
					substrStartIndex = substrStartIndex
							+ "resultStatus=".length();
					int nextIndex = strRet
							.indexOf("}", substrStartIndex);
					
					String substr = strRet.substring(substrStartIndex,
							nextIndex + 1);
					PayResult payresult = new PayResult(strRet);
					
					PaylistActivity paylistactivity2 = activity;
					
					int resultStatus = payresult.verify(PaylistActivity.getPayment(paylistactivity2).verifyKey);
					
					if (resultStatus == 1) {
						ApiClient
								.showDialog(activity,
										activity.getString(0x7f070028),
										activity
												.getResources()
												.getString(0x7f0700e8),
										0x1080027);
					}
					else if (substr.equals("{9000}")) {
						activity.setResult(activity.payItem.resultCode);
						activity.finish();
					}
					
					else {
						// The braces are stripped, so {1234} looks up the string resource
						// alpay_error_1234. An unknown name gives id 0, getString throws, and the
						// catch below shows the raw result string.
						int id = activity
								.getResources()
								.getIdentifier(
										"alpay_error_"
												+ substr.substring(1, substr
														.length() - 1),
										"string", activity.getPackageName());
						s2 = activity.getString(id);
						ApiClient
								.showDialog(activity,
										activity.getString(0x7f070028), s2,
										0x7f0200ea);
					}
				} catch (Exception exception1) {
					exception1.printStackTrace();
					ApiClient.showDialog(activity, activity
							.getString(0x7f070028), strRet, 0x7f0200ea);
				}
			}
			
			
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
