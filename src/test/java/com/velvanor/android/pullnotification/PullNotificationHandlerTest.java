package com.velvanor.android.pullnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.velvanor.android.notification.NotificationMessage;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullNotificationHandlerTest {
	final List<Long> asked = new ArrayList<Long>();

	@Test
	public void showsANoticeOncePerSequence() {
		PullNotificationHandler handler = PullNotificationHandler.create(
				Robolectric.buildActivity(Activity.class).setup().get(), new PullNotificationListener() {
			@Override
			public boolean shouldShow(PullNotificationHandler handler, NotificationMessage message) {
				asked.add(message.getSequence());
				return message.getSequence() == 5;
			}

			@Override
			public void onAccept(PullNotificationHandler handler, NotificationMessage message) {
			}

			@Override
			public void onDecline(PullNotificationHandler handler, NotificationMessage message) {
			}
		});

		handler.onNotice(notice(3));
		handler.onNotice(notice(3)); // not shown yet: still new
		handler.saveSequence(notice(3));
		handler.onNotice(notice(3));
		handler.onNotice(notice(2));
		handler.onNotice(notice(5)); // the handler shows it and saves its sequence
		handler.onNotice(notice(5));
		assertEquals(Arrays.asList(3L, 3L, 5L), asked);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("notice 5", shadowOf(dialog).getMessage().toString());
	}

	static NotificationMessage notice(final long sequence) {
		return (NotificationMessage) Proxy.newProxyInstance(NotificationMessage.class.getClassLoader(),
				new Class<?>[] { NotificationMessage.class }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("getSequence")) {
					return sequence;
				}
				return method.getName().equals("getMessage") ? "notice " + sequence : null;
			}
		});
	}
}
