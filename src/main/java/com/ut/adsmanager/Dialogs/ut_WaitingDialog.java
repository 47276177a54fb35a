/*
 * A title-less, full-screen dialog that shows the loading layout and does not close on the back
 * button. The one-argument constructor applies the transparentDialog style. The other constructors
 * pass a theme, or cancel settings, straight to Dialog.
 */
package com.ut.adsmanager.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ut.adsmanager.R;

public class ut_WaitingDialog extends Dialog {

    public ut_WaitingDialog(@NonNull Context context) {
        super(context, R.style.transparentDialog);
    }

    public ut_WaitingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ut_WaitingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.loading_ads_layout);
    }

    /**
     * Not calling super keeps Dialog's default back handling from cancelling.
     */
    @Override
    public void onBackPressed() {
        // back press is ignored while waiting
    }
}
