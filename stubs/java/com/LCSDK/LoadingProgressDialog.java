// Stand-in for the billing partner's loading dialog (outside code, not to be had here).
package com.LCSDK;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingProgressDialog extends ProgressDialog {
	public LoadingProgressDialog(Context context) {
		super(context);
	}
}
