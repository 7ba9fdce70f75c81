// Stand-in for the billing partner's cell check (outside code, not to be had here).
package com.LCSDK;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

public class CheckLacTool {
	/** The area code of the phone's cell when it is known, else 0. */
	public static int isGoodLac(Context context, int type) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		CellLocation location = tm.getCellLocation();
		int lac = -1;
		if (location instanceof GsmCellLocation) {
			lac = ((GsmCellLocation) location).getLac();
		} else if (location instanceof CdmaCellLocation) {
			lac = ((CdmaCellLocation) location).getNetworkId();
		}
		return lac > 0 ? lac : 0;
	}
}
