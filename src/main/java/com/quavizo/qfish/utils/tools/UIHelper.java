/*
 * Shows toasts from any thread by posting messages to a single Handler instance, which shows them
 * on its own thread. It reuses one Toast and turns common network exception text into Chinese
 * hints. init must run first, on a thread with a Looper; before that, both showToast calls throw
 * IllegalArgumentException.
 */
package com.quavizo.qfish.utils.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

public class UIHelper extends Handler {

	private static Toast mToast;

	/**
	 * Created once by init; later init calls keep it and only replace context.
	 */
	private static UIHelper instance;

	private static final int TYPE_SHOW_TOAST_STRING = 0;

	private static final int TYPE_SHOW_TOAST_RES = 1;
	private static final int TYPE_PRODIALOG_SHOW = 2;
	private static final int TYPE_PRODIALOG_DISMISS = 3;

	private static Context context;
	
	public static void showToast(int resId) {
		if(instance == null){
			throw new IllegalArgumentException("UIHelper还未初始化....");
		}
		 
		// The resource id travels in arg1 and is resolved to text on the handler's thread.
		instance.sendMessage(instance.obtainMessage(UIHelper.TYPE_SHOW_TOAST_RES, resId, 0));
	}

	public static void showToast(CharSequence text) {
		if(instance == null){
			throw new IllegalArgumentException("UIHelper还未初始化....");
		}
		 
		instance.sendMessage(instance.obtainMessage(UIHelper.TYPE_SHOW_TOAST_STRING, 0, 0, text));
	}
	 
	@Override
	public void handleMessage(Message msg) { 

		super.handleMessage(msg);

		switch(msg.what){
		case TYPE_SHOW_TOAST_STRING:
			// Null text is dropped.
			if(msg != null && msg.obj != null)
				inShowToast(msg.obj.toString());
			break;
		case TYPE_SHOW_TOAST_RES:
			inShowToast(msg.arg1);
			break;
		default:
			break;
		}
	}
	 
	private void inShowToast(int resId) {
		inShowToast(context.getResources().getString(resId));
	}

	private void inShowToast(CharSequence text) {
		
		String s = text.toString(); 
		s = filterMessage(s); 
		if (!TextUtils.isEmpty(s)) {
			
			// Reusing one Toast makes a new message replace the one on screen instead of queueing
			// behind it.
			if (mToast == null)
				mToast = Toast.makeText(context
						, s, Toast.LENGTH_SHORT);
			else {
				mToast.setText(s);
				mToast.setDuration(Toast.LENGTH_SHORT);
			}

			mToast.show();
		}

	}

	public static void init(Context pContext) {
		if(instance == null)
			instance = new UIHelper();
		
		context = pContext;
	}
	
	// 将常见的网络异常信息替换为提示文字
	private String filterMessage(String s){
		// Checks run in order, so the first matching exception name wins; any other text passes
		// through unchanged.
		if (s.contains("UnknownHostException")) {
			s = "您的网络连接还未连接...";
		} else if (s.contains("SocketException")
				|| s.contains("ConnectException")
				|| s.contains("ConnectException")) {
			s = "您的网络连接不稳定，请检查网络...";
		} else if (s.contains("ConnectTimeoutException")) {
			s = "网络连接超时，请稍后再试";
		} else if (s.contains("JSONException")) {
			s = "服务器数据错误，请稍后再试...";
		}

		return s;
	}
}
