package it.zalrotia.andlib.util;

import android.content.Context;

public class Units {

	public static int dip2Pixel(int dip, Context ctx) {
		return Math.round(dip * ctx.getResources().getDisplayMetrics().density);
	}
}
