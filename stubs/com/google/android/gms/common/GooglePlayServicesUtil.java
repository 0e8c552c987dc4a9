/*
 * Stand-in for Google Play services' GooglePlayServicesUtil, which no registry here serves. The
 * stand-in services are always present, so the check answers SUCCESS; the error dialog is a plain
 * dialog that names the status.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("Google Play services unavailable (" + errorCode + ")")
				.create();
	}
}
