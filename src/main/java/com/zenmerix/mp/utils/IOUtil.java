/*
 * Byte-array I/O helpers. readStream drains any InputStream into a growing buffer and always
 * closes it; the readFrom* methods open a stream from a URL connection, file, content Uri or
 * caller and pass it on, turning IOException into null. WriteData and readFromConnAndWrite put
 * bytes into a file.
 */
package com.zenmerix.mp.utils;

import android.content.ContentResolver;
import android.net.Uri;

import com.zenmerix.mp.application.ZhongYiBangApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Arrays;

public class IOUtil {

	/**
	 * Writes only into an existing file, overwriting it, and returns null on every path; errors
	 * are printed, not thrown.
	 */
	public static byte[] WriteData(byte[] data, File bufFile) {

		if (data == null) {

			return null;
		}

		if (bufFile == null || !(bufFile.exists())) {

			return null;
		}

		BufferedOutputStream os = null;
		try {

			os = new BufferedOutputStream(new FileOutputStream(bufFile),

					8192);

			int start = 0, bufferSize = 4096;

			int dataLenght = data.length;

			// 10000 bytes writes chunks at 0 and 4096, then 1808 bytes from 8192; exactly 4096
			// bytes skips the loop.
			while (start + bufferSize < dataLenght) {

				os.write(data, start, bufferSize);

				os.flush();
				start += bufferSize;

			}

			int endSize = dataLenght - start;

			os.write(data, start, endSize);

			os.flush();

		} catch (FileNotFoundException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} finally {

			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

		return null;
	}

	/* 扩释buffer空间 */

	public static byte[] expandBuffer(byte[] buffer) {

		int oldSize = buffer.length;

		// Grows by 32 KB, keeping the existing bytes.
		return Arrays.copyOf(buffer, oldSize + 32 * 1024);

	}

	public static byte[] readStream(InputStream is) throws IOException {
		try {

			byte[] buffer = new byte[32 * 1024];
			int cur_capacity = buffer.length;

			int total = 0;

			while (true) {

				// Each read is limited to the space left after total, so it never writes past the
				// buffer.
				int capacity = cur_capacity - total;
				int readCount = is.read(buffer, total, capacity);

				if (readCount == -1) {
					break;
				}

				total += readCount;

				// Growing as soon as the buffer is full keeps the next read's capacity above zero:
				// 40000 bytes fills 32768, grows to 65536, ends at total 40000.
				if (total >= buffer.length) {
					buffer = expandBuffer(buffer);
					cur_capacity = buffer.length;
				}

			}

			// An empty stream yields a zero-length array.
			return Arrays.copyOfRange(buffer, 0, total);

		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {

			if (is != null) {
				// The caller's stream is closed on success and failure alike.
				is.close();
			}

		}
	}

	public static byte[] readFromConn(URLConnection conn) {
		try {
			return readStream(conn.getInputStream());

		} catch (IOException e) {
			e.printStackTrace();

			return null;
		}

	}

	public static byte[] readFromConnAndWrite(URLConnection conn, File bufFile) {
		try {

			// The whole body is read before the file is opened, so a failed read never touches the
			// file.
			byte[] fileBytes = readStream(conn.getInputStream());

			BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(bufFile), 4 * 1024);

			try {
				os.write(fileBytes);
			} finally {
				os.close();
			}

			return fileBytes;

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}

	public static byte[] readFromFile(File file) {
		if (!file.exists()) {
			return null;
		}

		try {
			InputStream inputStream = new FileInputStream(file);
			return readStream(inputStream);

		} catch (IOException e) {

			e.printStackTrace();
			return null;
		}

	}

	public static byte[] readFromInputStream(InputStream is) {

		try {
			return readStream(is);

		} catch (IOException e) {

			e.printStackTrace();
			return null;
		}

	}

	public static byte[] readFromUri(Uri uri) {

		// The application-wide ContentResolver means no Context argument is needed.
		ContentResolver resolver = ZhongYiBangApplication.getInstance().getContentResolver();

		try {
			InputStream inputStream = resolver.openInputStream(uri);
			return readStream(inputStream);

		} catch (IOException e) {

			e.printStackTrace();
			return null;
		}

	}

}
