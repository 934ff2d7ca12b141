package ir.altaza.kamelolzeyarat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class HelperIO {

	public static void closeStream(InputStream in) {
		if (in == null) {
			return;
		}
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void closeStream(OutputStream out) {
		if (out == null) {
			return;
		}
		try {
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike closeStream there is no null check, so a null channel throws NullPointerException.
	 */
	public static void closeChannel(FileChannel c) {
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * copy file from one directory to another in local storage of device
	 * 
	 * @param fromWhere
	 *            path of source file
	 * @param toWhere
	 *            path of destination file
	 */
	public static void copyFile(String fromWhere, String toWhere) {
		InputStream i = null;
		OutputStream o = null;
		try {
			try {
				i = new FileInputStream(fromWhere);
				// If this throws, i is already open and the finally block closes it.
				o = new FileOutputStream(toWhere);
				copyFile(i, o);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} finally {
			closeStream(i);
			closeStream(o);
		}
	}

	/**
	 * copy file from local storage of device to a stream
	 * 
	 * @param fromWhere
	 *            path of source file
	 * @param o
	 *            destination stream
	 */
	public static void copyFile(String fromWhere, OutputStream o) {
		InputStream i = null;
		try {
			try {
				i = new FileInputStream(fromWhere);
				copyFile(i, o);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} finally {
			closeStream(i);
			// o belongs to the caller but is closed even when the source file is missing.
			closeStream(o);
		}
	}

	/**
	 * copy stream to a file in local storage of device
	 * 
	 * @param i
	 *            source stream
	 * @param toWhere
	 *            path of destination file
	 */
	public static void copyFile(InputStream i, String toWhere) {
		OutputStream o = null;
		try {
			try {
				o = new FileOutputStream(toWhere);
				// A failed copy leaves no partial file behind.
				if (!copyFile(i, o))
					new File(toWhere).delete();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} finally {
			closeStream(i);
			closeStream(o);
		}
	}

	/**
	 * copy from one stream to another, closing both
	 * 
	 * @param i
	 *            source stream
	 * @param o
	 *            destination stream
	 * @return whether the whole source was copied
	 */
	public static boolean copyFile(InputStream i, OutputStream o) {
		// A 20000-byte source needs at least three reads, e.g. 8192, 8192, then 3616.
		byte[] buffer = new byte[8192];
		int length;
		try {
			while ((length = i.read(buffer)) != -1) {
				o.write(buffer, 0, length);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// Bytes written before the failure stay in o.
			return false;
		} finally {
			// Both streams close here, so the callers' own closeStream calls close them a second
			// time.
			closeStream(i);
			closeStream(o);
		}
	}
}
