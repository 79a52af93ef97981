/*
 * Runs as a long-lived started service that keeps itself in the foreground and registers
 * DetailReceiver for the broadcast sent when its notification is tapped. Each start re-reads the
 * notification setting. Below Android 4.3 a blank notification is used; from 4.3 on, a
 * minimum-priority notification is used, and tapping it broadcasts the detail action. When
 * notifications are off, foreground state is dropped.
 */
package com.s8.s8launcher.galaxys8.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.R;
import com.s.notify.config.NotifyConfig;
import com.s8.s8launcher.galaxys8.setting.pref.PreferenceWriter;

public class PersistentService extends Service {
	private BroadcastReceiver receiver;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Registered in onCreate rather than onStartCommand, so repeated starts keep a single
		// registration, which onDestroy removes.
		receiver = new DetailReceiver(this);
		try {
			registerReceiver(receiver, new IntentFilter("com.s8.s8launcher.galaxys8_SHOW_DETAIL_ACTION"));
		} catch (Exception e) {
			// do nothing.
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// android 4.3以下版本，采用启动前台的方式启动
			boolean showNotification = PreferenceWriter.isShowNotification(PersistentService.this);
			if (showNotification) {
				// Every foreground call uses id 42, so a later start replaces the earlier
				// foreground notification instead of adding another.
				startForeground(42,
						new Notification());
			} else {
				// 如果之前手动关闭掉通知栏，就取消启动前台
				PersistentService.this.stopForeground(true);
			}
		} else {
			// android 4.3以上版本，采用发送通知的方式启动
			// 获取是否可以显示通知栏的标识
			boolean isNotify = NotifyConfig.canNotify;
			// 获取是否显示通知栏的设置标识
			boolean isShow = isNotify && PreferenceWriter.isShowNotification(PersistentService.this);
			// 当可以显示时并且用户设置了显示的化，显示通知栏
			if (isNotify && isShow) {
				try {
					Intent detailIntent = new Intent();
					detailIntent.setAction("com.s8.s8launcher.galaxys8_SHOW_DETAIL_ACTION");
					// With request code 0 and flags 0, every start gets the same broadcast
					// PendingIntent for this action, which DetailReceiver receives.
					PendingIntent pendingIntent = PendingIntent.getBroadcast(
							PersistentService.this, 0, detailIntent, 0);

					NotificationCompat.Builder builder = new NotificationCompat.Builder(
							PersistentService.this);
					builder.setContentIntent(pendingIntent)
							.setSmallIcon(R.string.common_google_play_services_enable_title)
							.setWhen(System.currentTimeMillis())
							.setAutoCancel(false)
							.setContentTitle(
									getResources().getString(R.string.not_charge_notify_title))
							.setContentText(getString(R.string.not_charge_notify_desc));

					Notification notification = builder.getNotification();
					// Priority is set by reflection on the public field; if the field is missing,
					// the exception goes to the catch below, which falls back to a blank
					// foreground notification.
					notification
							.getClass()
							.getField("priority")
							.setInt(notification,
									NotificationCompat.PRIORITY_MIN);
					// This assignment replaces whatever flags the builder set, leaving only
					// FLAG_FOREGROUND_SERVICE.
					notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
					startForeground(42, notification);
				} catch (Exception e) {
					e.printStackTrace();
					Notification notification = new Notification();
					notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
					startForeground(42, notification);
				}
			} else {
				// 不显示通知栏
				stopForeground(true);
			}
		}
		// Returned from every branch, including when foreground state was dropped, so the system
		// restarts the service with a null intent after killing it.
		return Service.START_STICKY;
	}
}
