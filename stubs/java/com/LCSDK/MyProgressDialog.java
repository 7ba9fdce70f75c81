// Stand-in for the billing partner's dialog (outside code, not to be had here).
package com.LCSDK;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog extends ProgressDialog {
	public MyProgressDialog(Context context) {
		super(context);
	}
}
