// Stand-in for ShareSDK's one-key share dialog (cn.sharesdk.onekeyshare.OnekeyShare): an AlertDialog with the share entry and the custom entries.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {

	private final Platform.ShareParams params = new Platform.ShareParams();
	private String platform;
	private final List<String> labels = new ArrayList<String>();
	private final List<View.OnClickListener> actions = new ArrayList<View.OnClickListener>();

	/** rows and columns size the real platform grid; the stand-in lists its entries in one column. */
	public OnekeyShare(int rows, int columns) {
		labels.add(null);
		actions.add(null);
	}

	public void setTitle(String title) {
		params.set("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.set("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.set("text", text);
	}

	public void setBitmapToShare(Bitmap bitmap) {
		params.set("bitmap", bitmap);
	}

	public void setImagePath(String imagePath) {
		params.setImagePath(imagePath);
	}

	public void setUrl(String url) {
		params.set("url", url);
	}

	public void setComment(String comment) {
		params.set("comment", comment);
	}

	public void setSite(String site) {
		params.set("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.set("siteUrl", siteUrl);
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/** Adds an entry labelled label at position (or last) that runs listener when chosen. */
	public void setCustomerLogo(int position, Bitmap logo, String label, View.OnClickListener listener) {
		int at = Math.min(position, labels.size());
		labels.add(at, label);
		actions.add(at, listener);
	}

	// The stand-in shows no notification, edit page or client login: these settings change nothing.
	public void setNotification(int icon, String title) {
	}

	public void setSilent(boolean silent) {
	}

	public void setDialogMode() {
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeDemo callback) {
	}

	public void setEditPageBackground(View background) {
	}

	/** The share entry is labelled with the platform set, or "分享" when none is. */
	public void show(final Context context) {
		String[] items = labels.toArray(new String[0]);
		int shareAt = actions.indexOf(null);
		items[shareAt] = platform != null ? platform : "分享";
		new AlertDialog.Builder(context).setItems(items, (dialog, which) -> {
			View.OnClickListener action = actions.get(which);
			if (action == null) {
				new Platform(context.getApplicationContext(), platform).share(params);
			} else {
				action.onClick(((AlertDialog) dialog).getListView());
			}
		}).show();
	}
}
