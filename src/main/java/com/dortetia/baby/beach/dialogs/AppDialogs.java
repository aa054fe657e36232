/*
 * Shows the app's alert dialogs and starts companion apps. editBabyName round-trips one string
 * through Preferences under the key "EXTRA_BABY_NAME" and copies the confirmed value into a
 * caller-supplied TextView. Each launch method tries to start a fixed activity in another package
 * with an explicit intent. If that launch throws, it falls back to a non-cancelable dialog whose
 * positive button calls AppUtils.openMarket with that package's store page. Every method is static
 * and nothing is kept between calls, so they can be called in any order.
 */
package com.dortetia.baby.beach.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetia.baby.beach.R;
import com.dortetia.baby.beach.prefs.Preferences;
import com.dortetia.baby.beach.util.AppUtils;

/**
 * Holds only static helpers and no fields, so any call uses only its own arguments and the shared
 * preferences.
 */
public final class AppDialogs {

	/**
	 * Opens a one-field dialog pre-filled with the stored name. Only the OK button writes
	 * anything: it saves the text and updates nameView. There is no negative button, so closing
	 * the dialog any other way leaves both the preference and the label unchanged.
	 */
	public static void editBabyName(final ContextWrapper context, final TextView nameView) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.app_name);
		builder.setMessage(R.string.dialog_baby_name_message);

		final LinearLayout innerLayout = new LinearLayout(context);
		innerLayout.setOrientation(LinearLayout.VERTICAL);
		// setPadding takes raw pixels, so this 30-pixel side inset looks narrower on dense screens
		// than on low-density ones.
		innerLayout.setPadding(30, 0, 30, 0);

		final EditText input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_TEXT);
		input.setSingleLine();
		// Caps typed or pasted input at 12 characters. For example, pasting a 15-character name
		// keeps only the first 12.
		input.setFilters(new InputFilter[] { 
			new InputFilter.LengthFilter(12)
		});
		innerLayout.addView(input);

		builder.setView(innerLayout);

		// The key here must match the one used in onClick below, or the dialog would open without
		// the last saved name.
		input.setText(Preferences.getString(context, "EXTRA_BABY_NAME"));

		builder.setPositiveButton(R.string.dialog_button_ok, new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(DialogInterface dialog, int which) {
				// An empty field is saved and shown as-is, so confirming a blank field clears both
				// the stored name and the label.
				final String value = input.getText().toString();
				Preferences.saveString(context, "EXTRA_BABY_NAME", value);
				nameView.setText(value);
			}
		});

		builder.show();
	}

	/**
	 * Offers to open the store page for packageId. Because cancel is disabled, the user has to
	 * pick one of the two buttons.
	 */
	public static void showDownloadPrompt(final ContextWrapper context, final String packageId) {
		final AlertDialog.Builder adb = new AlertDialog.Builder(context);

		adb.setTitle(R.string.dialog_download_title);
		adb.setMessage(R.string.dialog_download_text);

		adb.setPositiveButton(R.string.dialog_download_button_download, new OnClickListener() {
			public final void onClick(final DialogInterface dialog, final int which) {
				// The id is appended verbatim. For example, packageId "a.b" yields a URL ending in
				// "?id=a.b". A null packageId makes concat throw a NullPointerException when the
				// button is tapped.
				AppUtils.openMarket(context, "http://market.android.com/details?id=".concat(packageId));
			}
		});

		adb.setNegativeButton(R.string.dialog_download_button_cancel, new OnClickListener() {
			public final void onClick(final DialogInterface dialog, final int which) {
				dialog.dismiss();
			}
		});

		// With cancel disabled, Back and outside touches do not close the dialog, so only the two
		// buttons end it.
		adb.setCancelable(false);
		adb.show();
	}

	/**
	 * Starts the other app through activity. The fallback dialog is built from context, which
	 * therefore has to be able to show a window, for example an Activity.
	 */
	public static void launchLadyBaby(final ContextWrapper context, final Activity activity) {
		try {
			final Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// An explicit package and class name bypasses intent resolution. If that component is
			// not installed, startActivity throws ActivityNotFoundException, which the catch below
			// handles.
			intent.setClassName("com.sampledev.ladybaby", "com.unity3d.player.UnityPlayerProxyActivity");
			// NEW_TASK runs the other app in its own task instead of stacking it on this app's
			// back stack. RESET_TASK_IF_NEEDED makes it open as a launcher icon would when that
			// task already exists.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			activity.startActivity(intent);
		}
		catch (Exception e) {
			AlertDialog.Builder adb = new AlertDialog.Builder(context);

			adb.setTitle(R.string.dialog_title_my_lady_baby);
			adb.setMessage(R.string.dialog_text_my_lady_baby);

            	adb.setPositiveButton(R.string.dialog_download_airball, new OnClickListener() {
				public final void onClick(final DialogInterface dialog, final int which) {
					AppUtils.openMarket(context, "http://market.android.com/details?id=com.sampledev.ladybaby");
				}
			});

			adb.setNegativeButton(R.string.dialog_cancel_airball, new OnClickListener() {
				public final void onClick(final DialogInterface dialog, final int which) {
					dialog.dismiss();
				}
			});

			// Like showDownloadPrompt, the fallback can only be closed with its buttons. This line
			// and the matching ones in the methods below follow the same rule.
			adb.setCancelable(false);
			adb.show();
		}
	}

	/**
	 * Follows launchLadyBaby step for step. Only the target package, the store id and the dialog
	 * strings differ.
	 */
	public static void launchRoom(final ContextWrapper context, final Activity activity) {
		try {
			final Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setClassName("com.sampledev.room", "com.unity3d.player.UnityPlayerProxyActivity");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			activity.startActivity(intent);
		}
		catch (Exception e) {
			AlertDialog.Builder adb = new AlertDialog.Builder(context);

			adb.setTitle(R.string.dialog_title_mybaby3);
			adb.setMessage(R.string.dialog_text_mybaby3);

            	adb.setPositiveButton(R.string.dialog_download_airball, new OnClickListener() {
				public final void onClick(final DialogInterface dialog, final int which) {
					AppUtils.openMarket(context, "http://market.android.com/details?id=com.sampledev.room");
				}
			});

			adb.setNegativeButton(R.string.dialog_cancel_airball, new OnClickListener() {
				public final void onClick(final DialogInterface dialog, final int which) {
					dialog.dismiss();
				}
			});

			adb.setCancelable(false);
			adb.show();
		}
	}

	/**
	 * Same launch-or-offer-download flow as the methods above, with its own package and its own
	 * cow-farm strings.
	 */
	public static void launchCowFarm(final ContextWrapper context, final Activity activity) {
		try {
			final Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setClassName("com.demostudio.cowfarm", "com.unity3d.player.UnityPlayerProxyActivity");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			activity.startActivity(intent);
		}
		catch (Exception e) {
			AlertDialog.Builder adb = new AlertDialog.Builder(context);

			adb.setTitle(R.string.dialog_title_cow_farm);
			adb.setMessage(R.string.dialog_text_cow_farm);

            	adb.setPositiveButton(R.string.dialog_download_cow_farm, new OnClickListener() {
				public final void onClick(final DialogInterface dialog, final int which) {
					AppUtils.openMarket(context, "http://market.android.com/details?id=com.demostudio.cowfarm");
				}
			});

			adb.setNegativeButton(R.string.dialog_cancel_cow_farm, new OnClickListener() {
				public final void onClick(final DialogInterface dialog, final int which) {
					dialog.dismiss();
				}
			});

			adb.setCancelable(false);
			adb.show();
		}
	}

	/**
	 * Same launch-or-offer-download flow. Its dialog title, text and buttons use the dino string
	 * resources.
	 */
	public static void launchDino(final ContextWrapper context, final Activity activity) {
		try {
			final Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setClassName("com.sampledev.dino", "com.unity3d.player.UnityPlayerProxyActivity");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			activity.startActivity(intent);
		}
		catch (Exception e) {
			AlertDialog.Builder adb = new AlertDialog.Builder(context);

			adb.setTitle(R.string.dialog_title_dino);
			adb.setMessage(R.string.dialog_text_dino);

            	adb.setPositiveButton(R.string.dialog_download_dino, new OnClickListener() {
				public final void onClick(final DialogInterface dialog, final int which) {
					AppUtils.openMarket(context, "http://market.android.com/details?id=com.sampledev.dino");
				}
			});

			adb.setNegativeButton(R.string.dialog_cancel_dino, new OnClickListener() {
				public final void onClick(final DialogInterface dialog, final int which) {
					dialog.dismiss();
				}
			});

			adb.setCancelable(false);
			adb.show();
		}
	}

	/**
	 * Same launch-or-offer-download flow. Its title, text and both buttons use the my_princess
	 * string resources.
	 */
	public static void launchMyPrincess(final ContextWrapper context, final Activity activity) {
		try {
			final Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setClassName("com.sampledev.princess", "com.unity3d.player.UnityPlayerProxyActivity");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			activity.startActivity(intent);
		}
		catch (Exception e) {
			AlertDialog.Builder adb = new AlertDialog.Builder(context);

			adb.setTitle(R.string.dialog_title_my_princess);
			adb.setMessage(R.string.dialog_text_my_princess);

            	adb.setPositiveButton(R.string.dialog_download_my_princess, new OnClickListener() {
				public final void onClick(final DialogInterface dialog, final int which) {
					AppUtils.openMarket(context, "http://market.android.com/details?id=com.sampledev.princess");
				}
			});

			adb.setNegativeButton(R.string.dialog_cancel_my_princess, new OnClickListener() {
				public final void onClick(final DialogInterface dialog, final int which) {
					dialog.dismiss();
				}
			});

			adb.setCancelable(false);
			adb.show();
		}
	}

	/**
	 * Same flow. The title and text come from the space-baby strings, but both buttons reuse the
	 * my_princess resources, so changing those labels changes both dialogs.
	 */
	public static void launchSpaceBaby(final ContextWrapper context, final Activity activity) {
		try {
			final Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setClassName("com.sampledev.spacebaby", "com.unity3d.player.UnityPlayerProxyActivity");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			activity.startActivity(intent);
		}
		catch (Exception e) {
			AlertDialog.Builder adb = new AlertDialog.Builder(context);

			adb.setTitle(R.string.dialog_title_my_space_baby);
			adb.setMessage(R.string.dialog_text_my_space_baby);

            	adb.setPositiveButton(R.string.dialog_download_my_princess, new OnClickListener() {
				public final void onClick(final DialogInterface dialog, final int which) {
					AppUtils.openMarket(context, "http://market.android.com/details?id=com.sampledev.spacebaby");
				}
			});

			adb.setNegativeButton(R.string.dialog_cancel_my_princess, new OnClickListener() {
				public final void onClick(final DialogInterface dialog, final int which) {
					dialog.dismiss();
				}
			});

			adb.setCancelable(false);
			adb.show();
		}
	}

	/**
	 * Same launch-or-offer-download flow, using the mybaby2 package and its matching string
	 * resources for every label.
	 */
	public static void launchMyBaby2(final ContextWrapper context, final Activity activity) {
		try {
			final Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setClassName("com.demostudio.mybaby2", "com.unity3d.player.UnityPlayerProxyActivity");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			activity.startActivity(intent);
		}
		catch (Exception e) {
			AlertDialog.Builder adb = new AlertDialog.Builder(context);

			adb.setTitle(R.string.dialog_title_mybaby2);
			adb.setMessage(R.string.dialog_text_mybaby2);

            	adb.setPositiveButton(R.string.dialog_download_mybaby2, new OnClickListener() {
				public final void onClick(final DialogInterface dialog, final int which) {
					AppUtils.openMarket(context, "http://market.android.com/details?id=com.demostudio.mybaby2");
				}
			});

			// As in the other fallbacks, Cancel only dismisses the dialog and records nothing, so
			// the next call tries the launch again.
			adb.setNegativeButton(R.string.dialog_cancel_mybaby2, new OnClickListener() {
				public final void onClick(final DialogInterface dialog, final int which) {
					dialog.dismiss();
				}
			});

			adb.setCancelable(false);
			adb.show();
		}
	}
}
