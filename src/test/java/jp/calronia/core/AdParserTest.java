package jp.calronia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdParserTest {
	@Test
	public void readsTheExitAdAndTurnsDownAnAnswerWithoutImage() {
		AdData ad = AdParser.parse("{\"adId\":7,\"imageUrl\":\"http://d.promo-server.example/7.png\","
				+ "\"linkUrl\":\"http://d.promo-server.example/go/7\",\"type\":\"APP\"}");
		assertEquals(7, ad.getAdId());
		assertEquals("http://d.promo-server.example/7.png", ad.getImageUrl());
		assertEquals("http://d.promo-server.example/go/7", ad.getLinkUrl());
		assertEquals("APP", ad.getType());

		assertNull(AdParser.parse("{\"adId\":8,\"linkUrl\":\"http://d.promo-server.example/go/8\"}"));
		assertNull(AdParser.parse("<html>"));
	}
}
