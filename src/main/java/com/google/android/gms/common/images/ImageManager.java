/*
 * Declares a final class that only holds state: a static lock and set shared by all instances,
 * plus per-instance context, handler, executor, cache, map and loader fields, none of which is
 * used here.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.km;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {

    static final Object lock = new Object();
	static HashSet uriSet = new HashSet<>();
	
	Context context;
	Handler handler;
	ExecutorService executor;
    km bitmapCache;
    Map receiverMap;
    Map pendingImageViews;
    b loader;
    Map loadingMap;
	
	
}
