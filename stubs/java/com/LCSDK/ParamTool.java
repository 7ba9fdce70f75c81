// Stand-in for the billing partner's dialog dressing (outside code, not to be had here).
package com.LCSDK;

import android.app.Dialog;

public class ParamTool {
	public static void e(Dialog dialog) {
		dialog.setCanceledOnTouchOutside(false);
	}
}
