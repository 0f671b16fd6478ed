/*
 * Shows a frameless dialog that the user cannot cancel, holding a progress bar and a message line.
 * The constructor inflates the layout and caches both views. show() resets the message to
 * "Loading", while show(String) uses the given text. Both make the bar visible each time because
 * detaching from the window hides it again.
 */
package com.cyvivo.driverconsole.customviews;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvivo.driverconsole.R;

public class TransparentProgressDialog extends Dialog {
    private TextView txt_pregress;
    private ProgressBar progressBar1;

    public TransparentProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setingWindow(context);
    }

    @SuppressLint("InflateParams")
    private void setingWindow(Context context) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.trasperant_progress_dialog, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        try {

            txt_pregress = view.findViewById(R.id.txt_progress_text);
            progressBar1 = view.findViewById(R.id.progressBar1);
            // With cancelling disabled, a back press or an outside tap leaves the dialog open, so
            // callers must dismiss it themselves.
            setCancelable(false);
            addContentView(view, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Changes the message of an already built dialog. It depends on the text view having been
     * found during construction, which can fail silently inside the try block.
     */
    public void setText(String msg) {
        txt_pregress.setText(msg);

    }


    @Override
    public void show() {

        super.show();
        txt_pregress.setText("Loading");
        progressBar1.setVisibility(View.VISIBLE);
    }

    public void show(String msg) {
        super.show();
        txt_pregress.setText(msg);
        progressBar1.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bar is hidden on detach, which is why both show methods make it visible again.
        progressBar1.setVisibility(View.GONE);
    }

}
