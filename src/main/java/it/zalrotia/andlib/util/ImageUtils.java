package it.zalrotia.andlib.util;

public class ImageUtils {

	// File name under which the image of an URL is stored locally.
	public static String getImageName(String url) {
		return url.replaceAll("[^A-Za-z0-9._-]", "_");
	}
}
