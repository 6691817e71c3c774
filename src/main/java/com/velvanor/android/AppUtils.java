/*
 * Static helpers that read content URIs and streams into byte arrays, copy streams with or without
 * a byte cap, look up the app's package version, turn text into a file name and probe an intent's
 * extras. readBytes and readBytesLimited open the URI, hand the stream to readAll or readLimited,
 * and close it in a finally block. readAll and readLimited copy into a ByteArrayOutputStream
 * through copyStream or copyStreamLimited. I/O failures come back as null or false rather than
 * being thrown.
 */
package com.velvanor.android;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AppUtils {

	/**
	 * Returns the URI's full contents, or null when the resolver cannot open it or a read fails;
	 * errors on close are ignored.
	 */
	public static byte[] readBytes(Uri uri, ContentResolver resolver) {
		byte[] data = null;

		InputStream stream;
		try {
			stream = resolver.openInputStream(uri);
		} catch (FileNotFoundException e) {
			return null;
		}

		try {
			data = readAll(stream);
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}

		return data;
	}

	/**
	 * 指定された長さまでデータを読み込みます。
	 
	 @param uri URI
	 * @param limit 最大サイズ
	 * @param resolver resolver
	 * @return データ
	 */
	public static byte[] readBytesLimited(Uri uri, long limit, ContentResolver resolver) {
		byte[] data = null;

		InputStream stream;
		try {
			stream = resolver.openInputStream(uri);
		} catch (FileNotFoundException e) {
			return null;
		}

		try {
			// At most limit bytes are kept, and a shorter stream yields only what it held.
			data = readLimited(stream, limit);
		} finally {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}

		return data;
	}

	/**
	 * 指定されたストリームからストリームにデータをコピーします。
	 
	 @param from ストリームタイプ
	 * @param to ストリームタイプ
	 * @return 成功時 true、失敗時 false
	 */
	public static boolean copyStream(InputStream from, OutputStream to) {
		byte[] buf = new byte[1024];

		int length;

		try {
			// Reads up to 1024 bytes per pass until read returns -1; an IOException returns false
			// and leaves the bytes already written in the output stream.
			while ((length = from.read(buf)) != -1) {
				to.write(buf, 0, length);
			}
		} catch (IOException e) {
			return false;
		}

		return true;
	}

	/**
	 * 指定されたストレームからストレームにデータを制限付きでコピーします。
	 
	 @param from ストリームタイプ
	 * @param to ストリームタイプ
	 * @param limit 最大サイズ
	 * @return 成功時 true、失敗時 false
	 */
	public static boolean copyStreamLimited(InputStream from, OutputStream to, long limit) {
		byte[] buf = new byte[1024];

		long pos = limit;
		long remain = 0;
		int nRead = 0;

		// pos counts the bytes still allowed, and each pass asks for min(pos, 1024). With full
		// reads, a limit of 2500 gives requests of 1024, 1024 and 452. A limit of zero or less
		// skips the loop and returns true with nothing copied, and an early end of stream also
		// returns true.
		while ((remain = pos) > 0) {
			if (remain > 1024) {
				nRead = 1024;
			} else {
				nRead = (int) remain;
			}

			try {
				nRead = from.read(buf, 0, nRead);
				if (nRead == -1) {
					break;
				}
				to.write(buf, 0, nRead);
				pos -= nRead;
			} catch (IOException e) {
				return false;
			}

		}

		return true;
	}

	/**
	 * このメソッドはInputStreamの全データを読み込みbyte形式で返します。
	 
	 @param in InputStream
	 * @return データ
	 */
	public static byte[] readAll(final InputStream in) {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		boolean success = copyStream(in, out);
		if (!success) {
			return null;
		}

		return out.toByteArray();
	}

	public static byte[] readLimited(final InputStream in, long limit) {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		boolean success = copyStreamLimited(in, out, limit);
		if (!success) {
			return null;
		}

		return out.toByteArray();
	}

	public static int getVersionCode(Application application) {
		PackageInfo info = getPackageInfo2(application);
		return info.versionCode;
	}

	public static String getVersionName(Application application) {
		PackageInfo info = getPackageInfo2(application);
		return info.versionName;
	}

	/**
	 * バージョン情報を取得します。
	 
	 @return バージョン情報。取得できないと null。
	 */
	private static PackageInfo getPackageInfo2(Application application) {
		// Flag 0 asks for the basic PackageInfo fields only; a NameNotFoundException leaves the
		// result null.
		PackageInfo packageInfo = null;

		try {
			packageInfo = application.getPackageManager().getPackageInfo(
					application.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}

		return packageInfo;
	}

	public static String sanitizeFileName(String name, String replaceChar) {
		// name must be non-null. Control and undefined chars become NUL and are stripped at the
		// end, and the listed symbols become '-', ' ', '(' or ')'; for example "a/b:c?<d>" becomes
		// "a-b-c (d)".
		char[] chars = name.toCharArray();
		char c;
		for (int i = 0, len = chars.length; i < len; i++) {
			c = chars[i];
			// Drop control characters and characters that are not defined.
			if (Character.isISOControl(c) || !Character.isDefined(c)) {
				c = 0;
			} else {
				switch (c) {
					case '/':
					case '+':
					case ':':
					case '*':
						c = '-';
						break;
					case '?':
					case '"':
					case '\\':
					case '|':
						c = ' ';
						break;
					case '<':
					case '[':
						c = '(';
						break;
					case '>':
					case ']':
						c = ')';
						break;
				}
			}
			chars[i] = c;
		}

		name = new String(chars);
		return name.replace("\0", "");
	}

	public static boolean checkExtras(Intent intent) {
		// Returns true when there are no extras or the bundle can be read, and false if any
		// exception is thrown while it is unpacked.
		boolean ok = false;
		try {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Touching the bundle forces it to be unparcelled, so malformed extras fail here.
				bundle.containsKey(null);
			}
			ok = true;
		} catch (Exception ex) {
		}
		return ok;
	}
}
