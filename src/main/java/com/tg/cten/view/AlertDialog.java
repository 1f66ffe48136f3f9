/*
 * Wraps a platform alert dialog in a custom layout. The constructor creates and shows it at once,
 * sizes its window to three quarters of the screen width and a quarter of its height, and keeps
 * the message view and two button views that the setters then fill. dismiss closes it.
 */
package com.tg.cten.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tg.cten.R;

/**
 *
 * 描述:自定义alertDialog
 *
 */
public class AlertDialog  {
	
	Context context;
	android.app.AlertDialog alertDialog;
	TextView messageView;
	WindowManager wm;
	TextView tvOk,tvCancel;
	private int width;
	private int height;
	public AlertDialog(Activity context){
		this.context=context;
        alertDialog = new android.app.AlertDialog.Builder(context).create();
        // The dialog is shown before its layout is set, so callers never call show themselves, and
        // the setters update a dialog that is already visible.
        alertDialog.show();
		WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog);
		wm=context.getWindowManager();
        // The division happens first and rounds down, so a 1080x1920 display gives 135*6=810 wide
        // and 240*2=480 high.
        width = wm.getDefaultDisplay().getWidth()/8*6;
        height = wm.getDefaultDisplay().getHeight()/8*2;
		params.width = width;
		params.height = height;
		params.alpha = 1f;
		window.setAttributes(params);
		messageView=window.findViewById(R.id.message);
		tvOk=window.findViewById(R.id.ok);
		tvCancel=window.findViewById(R.id.cancel);
	}
	
	public void setMessage(int textResourceId){
		messageView.setText(textResourceId);
	}
	
	public void setMessage(String message){
		messageView.setText(message);
	}
	
	public void setPositiveButton(String text,View.OnClickListener onClickListener){
		tvOk.setText(text);
		tvOk.setOnClickListener(onClickListener);
	}
	
	public void setNegativeButton(String text,View.OnClickListener onClickListener){
		tvCancel.setText(text);
		tvCancel.setOnClickListener(onClickListener);
	}

	public void dismiss() {
		alertDialog.dismiss();
	}

}
