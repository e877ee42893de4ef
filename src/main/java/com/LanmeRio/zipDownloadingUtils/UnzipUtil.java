/*
 * Walks the entries of the archive at zipFile and recreates each one under location: directory
 * entries become folders, and file entries are streamed to disk through a 4 KB buffer once their
 * parent folders exist. The constructor only stores the two paths; unzip() does all the work and
 * closes the archive in its finally block even when a copy throws.
 */
package com.LanmeRio.zipDownloadingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts every entry of a zip file, with its contents, under a folder.
 */
public class UnzipUtil {

	private String zipFile;
	private String location;

	public UnzipUtil(String zipFile, String location) {
		this.zipFile = zipFile;
		this.location = location;
	}

	public void unzip() throws IOException {
		ZipFile zip = new ZipFile(zipFile);
		try {
			for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				File out = new File(location, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// A file entry can come before any entry for its folder, or with none at all, so
				// its parents are made here too.
				out.getParentFile().mkdirs();
				InputStream input = zip.getInputStream(entry);
				OutputStream output = new FileOutputStream(out);
				byte[] buffer = new byte[4096];
				int length;
				while ((length = input.read(buffer)) != -1) {
					output.write(buffer, 0, length);
				}
				output.close();
				input.close();
			}
		} finally {
			zip.close();
		}
	}
}
