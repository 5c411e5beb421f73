package com.torbenia.cektagihanlistrikpln;

import android.app.ProgressDialog;
import android.content.Context;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The progress dialog that LoadDataActivity shows while it fetches, and the rupiah amount format.
 */
public class JatengUtils {
    private static ProgressDialog mProgressDialog;

    public static void showSimpleProgressDialog(Context context) {
        mProgressDialog = ProgressDialog.show(context, null, "Mohon tunggu...", true, false);
    }

    public static void removeSimpleProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    /** Groups thousands with dots, as rupiah amounts are written: "1250000" gives "1.250.000". */
    public static String getFormatedNumber(String number) {
        if (number.equals("")) {
            return "";
        }
        return NumberFormat.getNumberInstance(new Locale("in", "ID")).format(Double.parseDouble(number));
    }
}
