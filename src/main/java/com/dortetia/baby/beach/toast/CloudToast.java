/*
 * Builds and shows custom toasts from the cloud_toast layout, placing an image and a text in it
 * and centering the toast vertically. showToast takes resource ids for both; showMilkToast takes a
 * literal text beside a fixed milk image.
 */
package com.dortetia.baby.beach.toast;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dortetia.baby.beach.R;

/**
 * Toast message shown with the cloud_toast layout
 */
public final class CloudToast {

	public static void showToast(Activity activity, int stringText, int drawableImage, int time) {
		LayoutInflater inflater = activity.getLayoutInflater();
		// The image and text views are looked up on the inflated layout, not on the activity.
		View layout = inflater.inflate(R.layout.cloud_toast, (ViewGroup) activity.findViewById(R.id.toast_layout_root));
		ImageView image = (ImageView) layout.findViewById(R.id.toast_image);
		image.setImageResource(drawableImage);
		TextView text = (TextView) layout.findViewById(R.id.toast_text);
		text.setText(stringText);
		// The toast is created on the application context while the layout comes from the
		// activity. time goes straight to setDuration, so callers pass Toast.LENGTH_SHORT or
		// LENGTH_LONG.
		Toast toast = new Toast(activity.getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(time);
		toast.setView(layout);
		toast.show();
	}

	public static void showMilkToast(Activity activity, String score, int time) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.cloud_toast, (ViewGroup) activity.findViewById(R.id.toast_layout_root));
		ImageView image = (ImageView) layout.findViewById(R.id.toast_image);
		image.setImageResource(R.drawable.milk);
		TextView text = (TextView) layout.findViewById(R.id.toast_text);
		text.setText(score);
		Toast toast = new Toast(activity.getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(time);
		toast.setView(layout);
		toast.show();
	}

}
