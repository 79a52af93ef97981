/*
 * Fetches one recommendation icon off the UI thread: doInBackground loads a bitmap from an icon
 * URL and item id, and onPostExecute puts it on the target image view on the UI thread. setTarget
 * must be called before the task finishes, because onPostExecute reads the reference it creates.
 */
package com.s8.s8launcher.galaxys8.newrecommend;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.s.ad.BatMobiAdService;

import java.lang.ref.WeakReference;

final class ImageLoadTask extends AsyncTask {
	final RecommendPanel panel;
	WeakReference imageViewRef;

	ImageLoadTask(final RecommendPanel panel) {
		this.panel = panel;
	}

	@Override
	protected final Object doInBackground(final Object[] params) {
		// Expects the two-element array built in RecommendPanel, with the icon URL first and the
		// item id second.
		final String[] param = (String[]) params;

		final String iconUrl = param[0];
		final String id = param[1];
		return BatMobiAdService.loadIcon(iconUrl, id);
	}

	@Override
	protected final void onPostExecute(final Object result) {
		Bitmap bitmap = (Bitmap) result;
		super.onPostExecute(bitmap);

		// The view is held weakly so a pending download does not keep a removed panel alive; a
		// cleared reference or a null bitmap leaves the placeholder shown.
		ImageView image = (ImageView) imageViewRef.get();
		if (image != null) {
			if (bitmap != null) {
				image.setImageBitmap(bitmap);
			}
		}
	}

	public final void setTarget(final ImageView imageView) {
		imageViewRef = new WeakReference(imageView);
	}
}
