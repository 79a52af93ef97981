/*
 * Builds and manages an overlay window that names a just-installed app, offers to launch it, and
 * shows up to four recommended apps. The constructor inflates the layout, wires the launch, close
 * and item listeners, and prepares the window parameters. canShow must run before show, because it
 * loads the recommendation list and fills the slots through bindItems. Item clicks reach onClick,
 * which opens the link stored in the clicked view's tag and then sends the close broadcast that
 * the service handles.
 */
package com.s8.s8launcher.galaxys8.newrecommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.R;
import com.lib.ch.ChargingVersionService;
import com.s.ad.AdAppInfo;
import com.s.ad.AdAppRecommendActivity;
import com.s8.s8launcher.galaxys8.util.BitmapUtils;
import com.s8.s8launcher.galaxys8.util.CacheUtils;
import com.s8.s8launcher.galaxys8.util.ThemeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class RecommendPanel implements View.OnClickListener {
	/**
	 * Package-visible so the listener classes can start activities and send broadcasts with it.
	 */
	Context context;
	private View rootView;
	private LayoutInflater layoutInflater;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;

	private TextView titleText;
	private TextView percentText;
	private View launchButton;

	private TextView item1Title;
	private TextView item2Title;
	private TextView item3Title;
	private TextView item4Title;
	private ImageView item1Icon;
	private ImageView item2Icon;
	private ImageView item3Icon;
	private ImageView item4Icon;

	private View item1Button;
	private View item2Button;
	private View item3Button;
	private View item4Button;
	private View closeButton;

	private ArrayList recommendations = new ArrayList();

	@SuppressLint({ "NewApi", "RtlHardcoded" })
	public RecommendPanel(Context context, String packageName) {
		// 初始化基础数据
		this.context = context;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		layoutInflater = LayoutInflater.from(context);

		// 获取根视图，并绑定控件
		rootView = layoutInflater.inflate(R.layout.new_install_notify_service_main_layout, null, false);
		titleText = (TextView) rootView.findViewById(R.id.new_install_notify_title);
		percentText = (TextView) rootView.findViewById(R.id.new_install_notify_bottom_percent_text);
		// 修改title为已经安装的应用名称
		String appName = "";
		// An unknown or null package name throws here, and the title is then formatted with an
		// empty name.
		try {
			appName = (String) context.getPackageManager().getApplicationInfo(packageName, 0).loadLabel(context.getPackageManager());
		} catch (Exception e) {
		}
		titleText.setText(String.format(context.getString(R.string.new_install_notify_title), appName));
		// nextInt(20) yields 0 to 19, so the shown figure is 70 to 89; for example, 70 + 12 gives
		// "82%".
		int percent = 70 + new Random().nextInt(20);
		percentText.setText(String.format(context.getString(R.string.new_install_notify_launch_percent), percent + "%"));
		// 设置启动按钮监听器
		launchButton = rootView.findViewById(R.id.new_install_notify_bottom_launch_text);
		launchButton.setOnClickListener(new LaunchClickListener(this, packageName));

		// 初始化推广应用
		item1Title = (TextView) rootView.findViewById(R.id.new_install_notify_recommend_item_1_name_text);
		item2Title = (TextView) rootView.findViewById(R.id.new_install_notify_recommend_item_2_name_text);
		item3Title = (TextView) rootView.findViewById(R.id.new_install_notify_recommend_item_3_name_text);
		item4Title = (TextView) rootView.findViewById(R.id.new_install_notify_recommend_item_4_name_text);
		item1Icon = (ImageView) rootView.findViewById(R.id.new_install_notify_recommend_item_1_icon_view);
		item2Icon = (ImageView) rootView.findViewById(R.id.new_install_notify_recommend_item_2_icon_view);
		item3Icon = (ImageView) rootView.findViewById(R.id.new_install_notify_recommend_item_3_icon_view);
		item4Icon = (ImageView) rootView.findViewById(R.id.new_install_notify_recommend_item_4_icon_view);
		item1Button = rootView.findViewById(R.id.new_install_notify_recommend_item_1);
		item2Button = rootView.findViewById(R.id.new_install_notify_recommend_item_2);
		item3Button = rootView.findViewById(R.id.new_install_notify_recommend_item_3);
		item4Button = rootView.findViewById(R.id.new_install_notify_recommend_item_4);
		item1Button.setOnClickListener(this);
		item2Button.setOnClickListener(this);
		item3Button.setOnClickListener(this);
		item4Button.setOnClickListener(this);

		// 关闭按钮增加点击事件
		closeButton = rootView.findViewById(R.id.new_install_notify_top_close_button);
		closeButton.setOnClickListener(new DismissClickListener(this));

		// 设置窗口属性
		layoutParams = new WindowManager.LayoutParams();
		// The overlay is pinned to the top-left at full width, with TYPE_PHONE placing it above
		// applications and a translucent pixel format.
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Flags are reset before OR-ing, so only FLAG_NOT_TOUCH_MODAL is set: touches outside the
		// window pass to windows behind it, and because FLAG_NOT_FOCUSABLE is absent the window
		// can take key focus, which lets NewRecommendView see Back presses.
		layoutParams.flags = 0;
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.format = PixelFormat.TRANSLUCENT;
	}
	
	// 显示
	public final void show() {
		// A view that already has a parent is attached, so repeated show calls add the window only
		// once; errors from addView are swallowed and leave nothing shown.
		if (rootView.getParent() == null) {
			try {
				windowManager.addView(rootView, layoutParams);
			} catch (Exception e) {
			}
		}
	}

	// 隐藏
	public final void hide() {
		// removeView throws when the view is not attached, and the catch makes a second hide a
		// no-op. That happens when DismissClickListener hides the panel and CloseReceiver then
		// hides it again.
		try {
			windowManager.removeView(rootView);
		} catch (Exception e) {
		}
	}
	
	// 检查是否可以显示
	public final boolean canShow() {
		// Returns false without loading anything when recommendations are disabled. Otherwise the
		// result only says whether the loaded list had entries, and the slots are filled as a side
		// effect.
		if (ChargingVersionService.isRecommendEnabled(context)) {
			return bindItems(AdAppRecommendActivity.loadRecommendApps(context));
		}
		return false;
	}

	// 将数据绑定到控件
	private boolean bindItems(final ArrayList list) {
		// Fills up to four slots from list and returns true when the list was non-empty. With more
		// than four entries, every Play link is kept and other entries top the list up to four;
		// with one to four entries, the list is used as given. The caller's list is consumed as
		// picks are made.
		ArrayList googlePlayList = new ArrayList();
		ArrayList otherList = new ArrayList();
		if (list.size() > 0) {
			// Example: 7 entries, 2 Play and 5 others, become the 2 Play entries plus 2 random
			// others; with 6 Play entries, all 6 stay and no others are added.
			if (list.size() > 4) {
				Iterator iterator = list.iterator();
				while (iterator.hasNext()) {
					final AdAppInfo info = (AdAppInfo) iterator.next();
					final String linkUrl = info.linkUrl;
					if (!linkUrl.contains("play.google.com") && !linkUrl.startsWith("market://")) {
						otherList.add(info);
					} else {
						googlePlayList.add(info);
					}
				}
				// The caller's list is rewritten in place, holding the Play entries first in their
				// original order.
				list.clear();
				list.addAll(googlePlayList);

				// Random non-Play entries are added until four are present or none is left,
				// skipping ids already taken; each drawn entry leaves otherList.
				if (list.size() < 4) {
					final Random random = new Random();
					final StringBuilder builder = new StringBuilder();
					while (list.size() < 4 && otherList.size() > 0) {
						final AdAppInfo info = (AdAppInfo) otherList.get(random.nextInt(otherList.size()));
						if (!new String(builder).contains(info.id)) {
							builder.append(info.id + ";");
							list.add(info);
						}
						otherList.remove(info);
					}
				}
			}

			// 位数足够，开始随机显示到界面上
			final Random random = new Random();
			final StringBuilder builder = new StringBuilder();
			int counter = 0;
			while (counter < 4 && list.size() > 0) {
				final int nextRandom = random.nextInt(list.size());
				final AdAppInfo info = (AdAppInfo) list.get(nextRandom);
				// Ids are matched as substrings of the ';'-joined history, so an id contained in
				// an earlier one also counts as taken; for example, "12" is found in "123;".
				if (!new String(builder).contains(info.id)) {
					if (counter == 0) {
						// 设置文字
						item1Title.setText(info.title);
						// 设置标签
						item1Button.setTag(info);
						// 去缓存中取图标
						if (CacheUtils.exists(info.iconPath)) {
							// A cached icon is decoded synchronously here, on the main thread
							// inside onStartCommand.
							item1Icon.setImageBitmap(BitmapUtils.decodeFile(info.iconPath));
						} else {
							item1Icon.setImageResource(R.string.common_google_play_services_enable_text);
							// Each uncached slot starts its own download task, and its result
							// replaces the placeholder once onPostExecute runs.
							ImageLoadTask task = new ImageLoadTask(this);
							task.setTarget(item1Icon);
							task.execute(new String[] { info.iconUrl, info.id });
						}
					} else if (counter == 1) {
						// 设置文字
						item2Title.setText(info.title);
						// 设置标签
						item2Button.setTag(info);
						// 去缓存中取图标
						if (CacheUtils.exists(info.iconPath)) {
							item2Icon.setImageBitmap(BitmapUtils.decodeFile(info.iconPath));
						} else {
							item2Icon.setImageResource(R.string.common_google_play_services_enable_text);
							ImageLoadTask task = new ImageLoadTask(this);
							task.setTarget(item2Icon);
							task.execute(new String[] { info.iconUrl, info.id });
						}
					} else if (counter == 2) {
						// 设置文字
						item3Title.setText(info.title);
						// 设置标签
						item3Button.setTag(info);
						// 去缓存中取图标
						if (CacheUtils.exists(info.iconPath)) {
							item3Icon.setImageBitmap(BitmapUtils.decodeFile(info.iconPath));
						} else {
							item3Icon.setImageResource(R.string.common_google_play_services_enable_text);
							ImageLoadTask task = new ImageLoadTask(this);
							task.setTarget(item3Icon);
							task.execute(new String[] { info.iconUrl, info.id });
						}
					} else if (counter == 3) {
						// 设置文字
						item4Title.setText(info.title);
						// 设置标签
						item4Button.setTag(info);
						// 去缓存中取图标
						if (CacheUtils.exists(info.iconPath)) {
							item4Icon.setImageBitmap(BitmapUtils.decodeFile(info.iconPath));
						} else {
							item4Icon.setImageResource(R.string.common_google_play_services_enable_text);
							ImageLoadTask task = new ImageLoadTask(this);
							task.setTarget(item4Icon);
							task.execute(new String[] { info.iconUrl, info.id });
						}
					}

					// Recording the id before the pick is removed keeps later duplicates out of
					// the remaining slots.
					builder.append(info.id + ";");
					// Removal is by index, so exactly the picked position is dropped.
					list.remove(nextRandom);
					counter++;
				} else {
					list.remove(nextRandom);
					continue;
				}
			}
			// Returns true even when fewer than four slots were filled; a one-entry list fills
			// only the first slot.
			return true;
		}
		// An empty list leaves every slot unbound, and the service then never calls show.
		return false;
	}

	@Override
	public final void onClick(final View clicked) {
		final AdAppInfo info = (AdAppInfo) clicked.getTag();
		// A slot left without a recommendation has no tag.
		if (info == null) {
			return;
		}
		// The link goes to ThemeUtils.openUrl first; the close broadcast then removes the panel
		// and stops the service.
		ThemeUtils.openUrl(context, info.linkUrl);
		NewInstallNotifyService.sendCloseBroadcast(context);
	}
}
