/*
 * Builds a launcher install-shortcut broadcast. The constructor sets the install action and a
 * "duplicate" extra of false. The chainable setters add the target intent, label and icon extras,
 * and send broadcasts the intent through the stored context. The static installers run this chain
 * with a view intent for the URI.
 */
package com.velvanor.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public class ShortcutBuilder {
	public static void installResourceShortcut(Context context, int iconID, String name, Uri uri) {
		ShortcutBuilder builder = new ShortcutBuilder(context);
		builder.setIconResource(iconID).setName(name).setUri(uri).send();
	}

	public static void installBitmapShortcut(Context context, Bitmap icon, String name, Uri uri) {
		ShortcutBuilder builder = new ShortcutBuilder(context);
		builder.setIcon(icon).setName(name).setUri(uri).send();
	}

	public static Intent createViewIntent(Uri uri) {
		// The shortcut opens the URI through ACTION_VIEW, limited to browsable handlers.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		return intent;
	}

	public ShortcutBuilder(Context aContext) {
		context = aContext;
		intent = createBaseIntent();
	}

	protected Intent createBaseIntent() {
		Intent intent = new Intent();
		intent.putExtra("duplicate", false);
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		return intent;
	}

	public Intent getIntent() {
		return intent;
	}

	public ShortcutBuilder setTargetIntent(Intent targetIntent) {
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, targetIntent);
		return this;
	}

	public ShortcutBuilder setUri(Uri uri) {
		setTargetIntent(createViewIntent(uri));
		return this;
	}

	public ShortcutBuilder setName(String name) {
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		return this;
	}

	public ShortcutBuilder setIconResource(int iconID) {
		// fromContext pairs the id with the context's package name.
		Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(context, iconID);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		return this;
	}

	public ShortcutBuilder setIcon(Bitmap icon) {
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
		return this;
	}

	public void send() {
		// The setters may run in any order before this, and the same intent can be sent again.
		context.sendBroadcast(intent);
	}

	private Context context;
	private Intent intent;
}
